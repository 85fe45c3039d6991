/*
 * Holds a device state reply as nested mutable beans whose properties mirror JSON keys, read by
 * Gson through its @SerializedName annotations. The top level carries a code, message and request
 * id plus a Result. Result nests Data (with an optional System), Location (with an optional
 * Geographic) and CurrentInfo. Every nested class implements Serializable, because serializing the
 * outer object walks the whole graph and fails on any member that is not serializable.
 */
package com.galsaza.utils.cloudRequest.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CloudDeviceStates : Serializable {
    var code = 0
    /**
     * Starts as an empty Result rather than null, so a freshly built object can be read without a
     * null check.
     */
    var result: Result? = Result()
    var requestId: String? = ""
    var message: String? = ""

    class Result : Serializable {
        var formatVersion: String? = ""
        var updateTime: String? = ""
        var updateDate: String? = ""
        var source: String? = ""
        var type: String? = ""
        /**
         * The JSON key begins with @, which a Kotlin name cannot, so the annotation maps that key
         * onto this property.
         */
        @SerializedName("@timestamp")
        var timestamp: String? = ""
        var uuid: String? = ""
        var data: Data? = Data()
        var location: Location? = Location()
        var action: String? = ""
        var suuid: String? = ""
        var project: String? = ""
        var connectStatus: String? = ""
        @SerializedName("@version")
        var version: String? = ""
        var currentInfo: CurrentInfo? = CurrentInfo()
        var currentTime: String? = ""
        var origin: String? = ""
        var projectKey: String? = ""
    }

    class Data : Serializable {
        var wlanFreq = 0
        var rssi = 0
        var routerssid: String? = ""
        var apcli0: String? = ""
        var duration = 0
        var gateway: String? = ""
        var bssid: String? = ""
        var eth2: String? = ""
        var eth0: String? = ""
        /**
         * Unlike data and location in Result, this defaults to null, so callers must check it
         * before reading its entries.
         */
        var system: System? = null
        var time: String? = ""
        var wlanSnr = 0
        var deviceName: String? = ""
        var wlanDataRate = 0
        var wlanNoise = 0
        var btMac: String? = ""
        var mac: String? = ""
    }

    class CurrentInfo : Serializable {
        var dsp: String? = ""
        var firmware: String? = ""
        var hardware: String? = ""
        var mcu: String? = ""
    }

    class Location : Serializable {
        var country: String? = ""
        var city: String? = ""
        var ip: String? = ""
        var timezone: String? = ""
        var regionName: String? = ""
        var geographic: Geographic? = null
    }

    class Geographic : Serializable {
        var lon: String? = ""
        var lat: String? = ""
    }

    class System : Serializable {
        var top13: String? = ""
        var top9: String? = ""
        var top12: String? = ""
        var top5: String? = ""
        var top6: String? = ""
        var top11: String? = ""
        var top4: String? = ""
        var top14: String? = ""
        var top1: String? = ""
        var top7: String? = ""
        var top10: String? = ""
        var top3: String? = ""
        var top2: String? = ""
        var top8: String? = ""
    }
}

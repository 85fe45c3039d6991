/*
 * A flat, serializable record of one device's identity and signal strength, with optional cloud,
 * HTTP and TCP results; reportDeviceSetup fills only the first six fields.
 */
package com.galsaza.presenter.autotrack

import com.galsaza.utils.cloudRequest.model.CloudDeviceStates

import java.io.Serializable

class CustomDeviceInfo : Serializable {
    var ssid = ""
    var uuid = ""
    var ip = ""
    var release = ""
    var project = ""
    var rssi = 0
    var cloudInfo: CloudDeviceStates? = null
    var httpcode: HttpCodeItem? = null
    var tcp8819: TCP8819Item? = null
}

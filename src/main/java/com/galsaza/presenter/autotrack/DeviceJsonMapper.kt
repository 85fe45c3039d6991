/*
 * Turns device models and cloud status responses into Gson JsonObject trees. Some mappings produce
 * flat objects with renamed keys, and one produces a nested object with a "data" child that keeps
 * the source field names. The multicast result builder wraps that nested form under "cloudinfo",
 * together with the find flag, an optional HTTP result and the ping value. No state is kept, so
 * the functions can be called in any order.
 */
package com.galsaza.presenter.autotrack

import com.google.gson.JsonObject
import com.galsaza.model.DeviceItem
import com.galsaza.utils.cloudRequest.model.CloudDeviceStates

object DeviceJsonMapper {

    /**
     * CloudDeviceStates -> CustomCloudInfo 的 JSON 结构
     */
    fun cloudStatesToJson(info: CloudDeviceStates): JsonObject {
        val json = JsonObject()
        // A missing result or data makes each chain null, and Gson then stores JsonNull, so every
        // key is still present in the output.
        json.addProperty("MAC", info.result?.data?.mac)
        json.addProperty("bssid", info.result?.data?.bssid)
        json.addProperty("connectStatus", info.result?.connectStatus)
        // Output keys differ from the source fields here: "ip" comes from apcli0 and "ssid" comes
        // from routerssid.
        json.addProperty("ip", info.result?.data?.apcli0)
        json.addProperty("name", info.result?.data?.deviceName)
        json.addProperty("rssi", info.result?.data?.rssi)
        json.addProperty("eth0", info.result?.data?.eth0)
        json.addProperty("ssid", info.result?.data?.routerssid)
        json.addProperty("uuid", info.result?.uuid)
        json.addProperty("wlanFreq", info.result?.data?.wlanFreq)
        json.addProperty("gateway", info.result?.data?.gateway)
        json.addProperty("wlanDataRate", info.result?.data?.wlanDataRate)
        return json
    }

    /**
     * CustomDeviceInfo -> CustomCloudInfo 的 JSON 结构
     */
    fun cloudInfoToJson(item: CustomDeviceInfo): Any {
        // The return type is Any, but the value is always a JsonObject, which buildMulticastResult
        // checks for. Unlike cloudStatesToJson, this mapping leaves out eth0 and gateway.
        val json = JsonObject()
        json.addProperty("connectStatus", item.cloudInfo?.result?.connectStatus)
        val data = JsonObject()
        data.addProperty("apcli0", item.cloudInfo?.result?.data?.apcli0)
        data.addProperty("bssid", item.cloudInfo?.result?.data?.bssid)
        data.addProperty("deviceName", item.cloudInfo?.result?.data?.deviceName)
        data.addProperty("mac", item.cloudInfo?.result?.data?.mac)
        data.addProperty("routerssid", item.cloudInfo?.result?.data?.routerssid)
        data.addProperty("rssi", item.cloudInfo?.result?.data?.rssi)
        data.addProperty("wlanDataRate", item.cloudInfo?.result?.data?.wlanDataRate)
        data.addProperty("wlanFreq", item.cloudInfo?.result?.data?.wlanFreq)
        json.add("data", data)
        json.addProperty("uuid", item.cloudInfo?.result?.uuid)
        return json
    }

    fun deviceItemToJson(item: DeviceItem?): Any {
        val json = JsonObject()
        // A null item or null field becomes an empty string, so each key holds a string instead of
        // JsonNull.
        json.addProperty("ssid", item?.ssidName ?: "")
        json.addProperty("uuid", item?.uuid ?: "")
        json.addProperty("ip", item?.IP ?: "")
        json.addProperty("release", item?.devStatus?.release ?: "")
        json.addProperty("project", item?.devStatus?.project ?: "")
        // A missing rssi gives "0", and the number is written as a string rather than as a JSON
        // number.
        json.addProperty("rssi", (item?.devStatus?.rssi?.toInt() ?: 0).toString())
        return json
    }

    fun deviceInfoToJson(item: CustomDeviceInfo): Any {
        val json = JsonObject()
        json.addProperty("ssid", item.ssid ?: "")
        json.addProperty("uuid", item.uuid ?: "")
        json.addProperty("ip", item.ip ?: "")
        json.addProperty("release", item.release ?: "")
        json.addProperty("project", item.project ?: "")
        // Unlike the fields above, rssi has no empty-string fallback.
        json.addProperty("rssi", item.rssi.toString())
        return json
    }

    /**
     * 组装 multicastResult
     */
    fun buildMulticastResult(
        multicastFind: Int,
        httpCode: HttpCodeItem?,
        ping: Int,
        cloudInfo: CustomDeviceInfo?
    ): Any {
        val multicastResult = JsonObject()
        multicastResult.addProperty("multicastfind", multicastFind)
        // The "httpcode" key is added only when httpCode is non-null, and a null errorstring
        // becomes "".
        httpCode?.let {
            val json = JsonObject()
            json.addProperty("errorcode", it.errorcode)
            json.addProperty("errorstring", it.errorstring ?: "")
            json.addProperty("result", it.result)
            multicastResult.add("httpcode", json)
        }
        multicastResult.addProperty("ping", ping)
        val cloudInfoJson = cloudInfo?.let { cloudInfoToJson(it) }
        // This check skips a null cloudInfo and narrows Any to JsonObject, so "cloudinfo" is left
        // out when there is no cloud data.
        if (cloudInfoJson is JsonObject) {
            multicastResult.add("cloudinfo", cloudInfoJson)
        }
        return multicastResult
    }
}

package com.galsaza.presenter.autotrack

import com.zentalia.statisticslibrary.StatisticManager
import com.galsaza.model.DeviceItem
import com.galsaza.utils.DeviceSession
import com.zentalia.wiimu.common.utils.StringUtils2
import com.galsaza.utils.device.RouterInfoHelper

object BleEventReporter {

    fun reportBleConnectSuccess(uuid: String?) {
        val data = HashMap<String, Any>().apply {
            put("action", "BLEConnectSuccess")
            put("uuid", uuid ?: "")
        }
        StatisticManager.getInstance().ReportRecord_now("INFO", "AppEventsTest", data)
    }

    fun reportBleConnectWiFiStart(uuid: String?) {
        val data = HashMap<String, Any>().apply {
            put("action", "BLEConnectWiFiStart")
            put("uuid", uuid ?: "")
        }
        StatisticManager.getInstance().ReportRecord_now("INFO", "AppEventsTest", data)
    }

    fun reportBleConnectWiFiSuccess(uuid: String?) {
        val data = HashMap<String, Any>().apply {
            put("action", "BLEConnectWiFiSuccess")
            put("uuid", uuid ?: "")
        }
        StatisticManager.getInstance().ReportRecord_now("INFO", "AppEventsTest", data)
    }

    fun reportDeviceSetup(
        item: DeviceItem?,
        result: Int,
        duration: Int,
        type: Int
    ) {
        val customDeviceInfo = CustomDeviceInfo().apply {
            // String templates turn a null item or field into the text "null", not an empty
            // string.
            ssid = "${item?.ssidName}"
            uuid = "${item?.uuid}"
            ip = "${item?.IP}"
            release = "${item?.devStatus?.release}"
            project = "${item?.devStatus?.project}"
            // A missing item or rssi falls back to 0 rather than being left out.
            rssi = item?.devStatus?.rssi?.toInt() ?: 0
        }
        reportBleSetup(customDeviceInfo, result, duration, type)
    }

    fun reportBleSetup(
        item: CustomDeviceInfo,
        result: Int,
        duration: Int,
        type: Int
    ) {
        val data = HashMap<String, Any>().apply {
            val from = DeviceSession.getSource()
            // "from" is added only when the session source is numeric; otherwise the key is
            // omitted entirely.
            if (StringUtils2.isNumeric(from)) {
                put("from", from.toInt())
            }
            put("device", DeviceJsonMapper.deviceInfoToJson(item))
            put("result", result)
            put("duration", duration)
            put("router", RouterInfoHelper.toJsonArray())
            put("type", type)
        }
        StatisticManager.getInstance().ReportRecord_now("INFO", "BLESetup", data)
    }

    /**
     * Neither constant is read anywhere in this object.
     */
    private const val deviceOnlineEvent = "DeviceOnlineRelyOnLocalSSDP"
    private const val pingFailedEvent = "PingResultAfterDeviceOnlineFailed"

}

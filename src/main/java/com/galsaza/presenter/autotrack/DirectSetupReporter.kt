/*
 * Times a direct-connect setup and reports its outcome. startDirectConnect stores the source,
 * records the start time and sends a startConnectDirect module record. reportDirectSetup then
 * sends a DirectSetup record whose duration counts from that start time, so the start call must
 * come first.
 */
package com.galsaza.presenter.autotrack

import com.zentalia.statisticslibrary.StatisticManager
import com.zentalia.statisticslibrary.bean.ActionMoudleBean
import com.galsaza.model.DeviceItem
import com.zentalia.wiimu.common.utils.StringUtils2
import com.galsaza.utils.device.RouterInfoHelper

object DirectSetupReporter {
    /** This object, as its callers name it. */
    @JvmField
    val instance: DirectSetupReporter = this


    private var from = ""
    fun reportDirectSetup(result: Int, type: Int, item: DeviceItem?) {
        val data = HashMap<String, Any>().apply {
            if (StringUtils2.isNumeric(from)) {
                put("from", from.toInt())
            }
            put("device", DeviceJsonMapper.deviceItemToJson(item))
            put("result", result)
            // The duration is in whole seconds by integer division; for example, 2500 ms elapsed
            // gives 2.
            put("duration", (System.currentTimeMillis() - (setupStartTime)) / 1000)
            put("router", RouterInfoHelper.toJsonArray())
            // A type of 0 leaves the type key out of the record.
            if (type != 0) {
                put("type", type)
            }
        }
        StatisticManager.getInstance().ReportRecord_now("INFO", "DirectSetup", data)
    }

    private var setupStartTime = 0L
    fun startDirectConnect(from: String) {
        this.from = from
        ActionMoudleBean().apply {
            module = "startConnectDirect"
            level = "INFO"
            // The start time is set before the payload is built, so the payload timestamp and the
            // later duration use the same value.
            setupStartTime = System.currentTimeMillis()
            payload = "{ \"timestamp\":\"" + setupStartTime + "\", \"from\":\"" + from + "\" }"
        }.also {
            StatisticManager.getInstance().AddMoudle_Direct(it)
        }
    }
}

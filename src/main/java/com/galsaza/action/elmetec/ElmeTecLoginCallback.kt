/*
 * Passes the device's reply to an ElmeTec login on to an optional StringPairListener. The listener
 * gets the Result entry as a string together with the device uuid. When the map or Result is
 * missing, it gets an error through onFailure instead.
 */
package com.galsaza.action.elmetec

import com.belverel.listener.StringPairListener
import com.galsaza.action.log.LogManager
import com.galsaza.model.DeviceItem
import com.galsaza.service.callback.ResultCallback

class ElmeTecLoginCallback: ResultCallback {
    private val listener: StringPairListener?
    private val item: DeviceItem?

    constructor(listener: StringPairListener?, item: DeviceItem?) {
        this.listener = listener
        this.item = item
    }

    override fun onSuccess(map: Map<*, *>?) {
        val result = if(map == null) null else map["Result"]
        if(result == null) {
            this.onFailure(Exception("elmeTecDeviceLogin error null result..."))
         } else {
            LogManager.log("LPMSElmeTecUI", "elmeTecDeviceLogin: result = $result")
            if (listener != null) {
                // The uuid is null when the item or its devStatus is missing.
                listener.onResult(result.toString(), item?.devStatus?.uuid)
            }
        }
    }

    override fun onFailure(e: Throwable?) {
        LogManager.log("LPMSElmeTecUI", "elmeTecDeviceLogin  onFailure: ${e?.localizedMessage}")
        // The Throwable becomes the cause of a new Exception, because onError takes an Exception.
        listener?.onError(Exception(e))
    }

}

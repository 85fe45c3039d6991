/*
 * Logs the outcome of the SPDIF auto-sense setting request. Failures are logged at error level
 * with the throwable's message, and successes at info level with the returned data.
 */
package com.galsaza.view.pagesdevcenter.audioinput

import com.galsaza.action.DeviceActions
import com.galsaza.action.log.LogManager.Logger

internal class SpdifAutoSenseCallback : DeviceActions.StatusCallback {
    override fun onError(throwable: Throwable?) {
        Logger.error("Device-Setting", "setSpdifAutoSenseEnable:onFailure:" + throwable?.localizedMessage)
    }

    override fun onSuccess(data: String?) {
        Logger.info("Device-Setting", "setSpdifAutoSenseEnable:onSuccess:" + data)
    }

}

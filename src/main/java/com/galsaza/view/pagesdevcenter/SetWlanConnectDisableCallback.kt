/*
 * Logs the outcome of a WLAN connect-disable request: the body text on success and the exception
 * on error. A success value that is not an HttpResult is logged as "fail". Neither override calls
 * super, so EmptyCallback's own handling never runs.
 */
package com.galsaza.view.pagesdevcenter

import com.galsaza.action.log.LogManager
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.http.HttpResult

class SetWlanConnectDisableCallback : EmptyCallback() {

    override fun onError(e: Exception?) {
        LogManager.Logger.e("MUZO-UI", "SetWlanConnectDisable e=" + e)
    }

    override fun onSuccess(result: Any?) {
        if (result is HttpResult) {
            val body = (result as HttpResult).text
            LogManager.Logger.e(
                "MUZO-UI",
                "SetWlanConnectDisable body=" + body
            )
        } else {
            onError(Exception("fail"))
        }
    }
}

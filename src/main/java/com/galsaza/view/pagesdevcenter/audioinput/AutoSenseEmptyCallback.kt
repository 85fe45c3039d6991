/*
 * Handles the reply to an auto-sense enable request by logging the returned HttpResult text. A
 * null response is sent to onError, so it is logged the same way as a failure.
 */
package com.galsaza.view.pagesdevcenter.audioinput

import com.galsaza.action.log.LogManager.Logger
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.http.HttpResult

internal class AutoSenseEmptyCallback : EmptyCallback() {
    override fun onSuccess(response: Any?) {
        if (response == null) {
            onError(Exception("response is null"))
            return
        }

        // Any non-null response is expected to be an HttpResult, because it is cast without a
        // check.
        Logger.info("AMAZON-ALEXA", "setAutoSenseEnable:onSuccess:" + (response as HttpResult).text)
    }

    override fun onError(e: Exception?) {
        Logger.info("AMAZON-ALEXA", "setAutoSenseEnable:e:$e")
    }
}

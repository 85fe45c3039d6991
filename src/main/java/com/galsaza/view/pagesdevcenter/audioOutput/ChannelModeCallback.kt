/*
 * Logs the outcome of a channel-mode request, and sends any success whose response is not an
 * HttpResult down the error path.
 */
package com.galsaza.view.pagesdevcenter.audioOutput

import com.galsaza.action.log.LogManager
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.http.HttpResult

class ChannelModeCallback internal constructor() : EmptyCallback() {
    override fun onError(error: Exception?) {
        super.onError(error)
        LogManager.logger.e("MUZO-UI", "setChannelMode e$error")
    }

    override fun onSuccess(response: Any?) {
        super.onSuccess(response)
        if (response == null || response !is HttpResult) {
            // Going through onError runs the base onError as well, so the base class sees it as a
            // failure.
            onError(Exception("fail"))
            return
        }
        val body = response.text
        LogManager.logger.e("MUZO-UI", "setChannelMode success body=$body")
    }
}

/*
 * Logs the result of a request that sets the SPDIF output switch delay. A null reply, a reply that
 * is not an HttpResult, and a reply whose text is "unknown command" in any letter case all count
 * as errors. Unlike the sibling callbacks, neither override calls the EmptyCallback base method.
 */
package com.galsaza.view.pagesdevcenter.audioOutput

import com.galsaza.action.log.LogManager
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.http.HttpResult

class SpdifSwitchCallback internal constructor() : EmptyCallback() {
    /**
     * Only logs; the base onError is not run here.
     */
    override fun onError(error: Exception?) {
        LogManager.logger.e("MUZO-UI", "SetSpdifOutSwitchDelayMs error e$error")
    }

    override fun onSuccess(response: Any?) {
        if (response == null) {
            onError(Exception("response is null"))
            return
        }
        val httpResult = response as? HttpResult
        if (httpResult == null) {
            onError(Exception("responseitem is null"))
            return
        }
        // The request went through, but the device rejected the command, so this is treated as a
        // failure.
        if (httpResult.text.equals("unknown command", ignoreCase = true)) {
            onError(Exception("unknown command"))
            return
        }
        LogManager.logger.e("MUZO-UI", "SetSpdifOutSwitchDelayMs success")
    }
}

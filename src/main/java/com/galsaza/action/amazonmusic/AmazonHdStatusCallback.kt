/*
 * Logs the device's reply to an HD status send, or its error, under the LPMSAmazonMusic tag, and
 * does nothing more.
 */
package com.galsaza.action.amazonmusic

import com.galsaza.action.log.LogManager
import com.galsaza.utils.http.EmptyCallback

class AmazonHdStatusCallback: EmptyCallback() {
    override fun onSuccess(response: Any?) {
        LogManager.log("LPMSAmazonMusic", "sendHDStatus2Device = $response")
    }

    override fun onError(e: Exception?) {
        LogManager.log("LPMSAmazonMusic", "sendHDStatus2Device error = $e")
    }

}

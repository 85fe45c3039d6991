/*
 * Logs the device's reply to an Atmos status send, or its error, under the LPMSAmazonMusic tag,
 * and does nothing more.
 */
package com.galsaza.action.amazonmusic

import com.galsaza.action.log.LogManager
import com.galsaza.utils.http.EmptyCallback

class AmazonAtmosStatusCallback: EmptyCallback() {
    override fun onSuccess(response: Any?) {
        LogManager.log("LPMSAmazonMusic", "sendAtmosStatus2Device = $response")
    }

    override fun onError(e: Exception?) {
        LogManager.log("LPMSAmazonMusic", "sendAtmosStatus2Device error = $e")
    }

}

/*
 * Logs the outcome of a request that sets the audio output, and turns a success whose response is
 * not an HttpResult into the error path.
 */
package com.galsaza.view.pagesdevcenter.audioOutput

import com.galsaza.action.log.LogManager
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.http.HttpResult

class AudioOutputCallback internal constructor() : EmptyCallback() {
    override fun onError(error: Exception?) {
        super.onError(error)
        LogManager.logger.e("UI", "SetAudioOutput:failed:${error?.localizedMessage}")
    }

    override fun onSuccess(response: Any?) {
        super.onSuccess(response)
        if (response == null || response !is HttpResult) {
            // Going through onError runs the base onError first, then logs the failure.
            onError(Exception("err"))
            return
        }
        LogManager.logger.e("UI", "SetAudioOutput:success:${response.text}")
    }
}

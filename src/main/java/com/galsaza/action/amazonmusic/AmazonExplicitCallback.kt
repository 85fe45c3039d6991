/*
 * Forwards the result of an explicit-content setting request to an optional CompletionCallback and
 * logs only errors; with a null callback, success does nothing.
 */
package com.galsaza.action.amazonmusic

import com.belverel.listener.CompletionCallback
import com.galsaza.action.log.LogManager
import com.galsaza.utils.http.EmptyCallback

class AmazonExplicitCallback(private val callback: CompletionCallback?) : EmptyCallback() {
    override fun onSuccess(response: Any) {
        if(callback != null) callback.onSuccess()
    }

    override fun onError(e: Exception?) {
        LogManager.log("LPMSAmazonMusic", "setMusicExplicit result  e=$e")
        if(callback != null) callback.onError(e)
    }
}

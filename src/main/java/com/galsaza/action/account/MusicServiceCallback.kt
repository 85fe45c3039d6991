/*
 * Reports a music-service result to the ActionCallback, clearing PandoraAccountStore's cached user
 * info before signalling success; failures are wrapped and passed on with nothing cleared.
 */
package com.galsaza.action.account

import com.galsaza.action.pandora2.PandoraAccountStore
import com.galsaza.action.musicservice.result.ActionCallback
import com.galsaza.service.callback.ResultCallback

class MusicServiceCallback(private val callback: ActionCallback?) : ResultCallback {
    override fun onSuccess(callbackData: Map<*, *>?) {
        PandoraAccountStore.clearUserInfo()
        callback?.onSuccess()
    }

    override fun onFailure(error: Throwable?) {
        callback?.onError(Exception(error))
    }
}

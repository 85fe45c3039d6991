/*
 * Turns a finished device logout into an ActionCallback result, which succeeds only once the
 * device's DLNA helper has also run the "newTuneIn" queue command.
 */
package com.galsaza.action.account

import com.k.i.callback.CompletionCallback
import com.galsaza.action.musicservice.result.ActionCallback
import com.galsaza.model.DeviceItem
import com.galsaza.service.DlnaServiceProviderPool

class DeviceLogoutCallback(private val device: DeviceItem?, private val callback: ActionCallback?) : CompletionCallback {
    override fun onSuccess() {
        DlnaServiceProviderPool.getInstance().getDlnaHelper(device?.uuid)?.also {
            it.sendQueueCommand("newTuneIn", object : com.galsaza.service.callback.ResultCallback {
                override fun onSuccess(callbackData: MutableMap<*, *>?) {
                    callback?.onSuccess()
                }

                override fun onFailure(error: Throwable?) {
                    callback?.onError(Exception(error))
                }

            })
        } ?: let {
            // Reached when the pool returns no helper for device?.uuid, so no command is sent.
            callback?.onError(Exception("Logout error"))
        }
    }

    override fun onCancel() {
        callback?.onError(Exception("Logout error"))
    }
}

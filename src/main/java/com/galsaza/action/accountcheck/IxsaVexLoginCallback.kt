/*
 * Turns a device login reply into a stored account. onSuccess reads the map's "Result" entry as
 * JSON user info, saves it under the device uuid, refreshes the favorite menu and then hands the
 * raw JSON and uuid to the listener. Every unusable reply is routed through onFailure, which logs
 * the problem and passes it on.
 */
package com.galsaza.action.accountcheck

import android.text.TextUtils
import com.belverel.listener.StringPairListener
import com.ixsavex.IxsaVexAccountStore
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmssoundmachine.bean.IxsaVexUserInfo
import com.galsaza.action.log.LogManager
import com.galsaza.action.ixsavex.IxsaVexManager
import com.galsaza.model.DeviceItem
import com.galsaza.service.callback.ResultCallback
import com.galsaza.view.pagesmsccontent.menu_favorite.FavoriteMenuObservable

internal class IxsaVexLoginCallback(
    private val device: DeviceItem?,
    private val callback: StringPairListener?
) : ResultCallback {
    override fun onFailure(throwable: Throwable?) {
        LogManager.log("LPMSIxsaVexUI", "ixsaVexDeviceLogin  onFailure: " + throwable?.localizedMessage)
        // Only the message is carried over, so a null throwable yields an Exception with a null
        // message.
        callback?.onError(Exception(throwable?.message))
    }

    override fun onSuccess(map: Map<*, *>?) {
        if (map != null) {
            val result = (map as Map<Any?, Any?>)["Result"]
            if (result != null) {
                LogManager.log("LPMSIxsaVexUI", "ixsaVexDeviceLogin: result received")
                val info = GsonUtils.fromJson(result.toString(), IxsaVexUserInfo::class.java)
                // A missing Result, a failed parse or a blank access_token all fall through to the
                // failure below.
                if (info != null && !TextUtils.isEmpty(info.access_token)) {
                    // The app secret is only kept for devices that support it
                    if (!IxsaVexManager.isIxsaVexSupported(device)) {
                        info.app_secret = ""
                    }
                    val uuid = device?.devStatus?.uuid
                    IxsaVexAccountStore.saveUserInfo(info, uuid)
                    FavoriteMenuObservable.getInstance().notifyRefresh()
                    callback?.onResult(result.toString(), uuid)
                    return
                }
            }
        }
        onFailure(Exception("ixsaVexDeviceLogin error null result..."))
    }
}

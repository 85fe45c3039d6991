/*
 * Once a third-party service logout succeeds, clears the app's locally cached account for that
 * service and then reports success to the ActionCallback. The cache to clear is picked by an
 * exact, case-sensitive match of serviceName against seven fixed names. Any other name clears
 * nothing but still reports success. A failure clears nothing and forwards the error wrapped in an
 * Exception.
 */
package com.galsaza.action.account

import com.zentalia.lpmssoundcloud.auth.LPSoundCloudTokenManager
import com.belverel.amazon.auth.AmazonAuthStore
import com.elmetec.manager.ElmeTecAccountHelper
import com.garlemex.DeezerAccountManager
import com.ixsavex.IxsaVexAccountStore
import com.spotify.sdk.auth.SpotifyAuth
import com.k.w.tidal.TidalSessionManager
import com.galsaza.action.musicservice.result.ActionCallback
import com.galsaza.service.callback.ResultCallback

//需要清除客户端应用内缓存用户信息的第三方服务
class ServiceLogoutCallback(private val serviceName: String, private val callback: ActionCallback?) : ResultCallback {
    override fun onSuccess(callbackData: Map<*, *>?) {
        // Branches are tested in order and at most one runs; for example "tidal" matches none
        // because ignoreCase is false.
        when {
            serviceName.equals("ZentaliaSpotify", ignoreCase = false) -> {
                SpotifyAuth.clearLoginInfo()
            }
            serviceName.equals("ElmeTec", ignoreCase = false) -> {
                ElmeTecAccountHelper.clearUserInfo()
            }
            serviceName.equals("Tidal", ignoreCase = false) -> {
                TidalSessionManager.clearCachedAccount()
            }
            serviceName.equals("Prime", ignoreCase = false) -> {
                AmazonAuthStore.clearSession()
            }
            serviceName.equals("IxsaVex", ignoreCase = false) -> {
                IxsaVexAccountStore.clearUserInfo()
            }
            serviceName.equals("SoundCloud", ignoreCase = false) -> {
                LPSoundCloudTokenManager.instance.clearAccount()
            }
            serviceName.equals("Deezer2", ignoreCase = false) -> {
                DeezerAccountManager.clearUserInfo()
            }
        }
        // Runs after whichever branch matched, or after none, so success is reported for every
        // service name.
        callback?.onSuccess()
    }

    override fun onFailure(error: Throwable?) {
        callback?.onError(Exception(error))
    }


}

/*
 * Reads the Amazon login that the device reports and mirrors it locally. The Result entry is
 * parsed as JSON into an AmazonMusicUserInfoBean. A usable token is encrypted with the device uuid
 * and saved through AmazonAuthStore, after which ensureUserInfo refreshes the favorites menu and
 * reports success. An empty or "null" token clears the session and reports failure. A missing map,
 * Result or bean goes to onFailure, which reports onError to the caller.
 */
package com.galsaza.action.amazonmusic

import android.text.TextUtils
import com.belverel.amazon.auth.AmazonAuthStore
import com.k.f.callback.TaskCallback
import com.app.playkit.callback.RequestCallback
import com.k.state.MusicManager
import com.zentalia.linkplayamazonmusicsdk.model.AMTokenInfo
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmdpkit.utils.LPStringUtils
import com.galsaza.action.log.LogManager
import com.galsaza.action.lpmslib.amazonmusic.bean.AmazonMusicUserInfoBean
import com.galsaza.model.DeviceItem
import com.galsaza.service.callback.ResultCallback
import com.galsaza.view.pagesmsccontent.menu_favorite.FavoriteMenuObservable

class AmazonUserInfoCallback(private val callback: RequestCallback?, private val item: DeviceItem?) : ResultCallback {
    override fun onSuccess(map: Map<*, *>?) {
        val result = if (map == null) null else map["Result"]
        if(result == null) {
            this.onFailure(Exception("null result"))
        } else {
            LogManager.log("LPMSAmazonMusic", "getUserInfo: result received")
            val bean = GsonUtils.fromJson<AmazonMusicUserInfoBean>(result.toString(), AmazonMusicUserInfoBean::class.java)
            if (bean != null) {
                // The literal string "null" counts as no token, the same as an empty or null
                // token.
                if (!TextUtils.isEmpty(bean.token) && "null" != bean.token) {
                    val tokenInfo = AMTokenInfo()
                    // uuid is null when the item or its devStatus is missing, and it is passed to
                    // encryptToken as is.
                    val uuid = item?.devStatus?.uuid
                    tokenInfo.setAccess_token(LPStringUtils.encryptToken(uuid, bean.token, MusicManager.context))
                    tokenInfo.setRefresh_token(LPStringUtils.encryptToken(uuid, bean.refresh_token, MusicManager.context))
                    // Both tokens are stored encrypted; expires_in is copied unchanged.
                    tokenInfo.setExpires_in(bean.expires_in)
                    AmazonAuthStore.saveLogin(tokenInfo, bean.username)
                    AmazonAuthStore.ensureUserInfo(object : TaskCallback {
                        override fun onStart() {
                            throw NotImplementedError("An operation is not implemented: Not yet implemented");
                        }

                        override fun onCancel() {
                            throw NotImplementedError("An operation is not implemented: Not yet implemented");
                        }

                        override fun onError() {
                            throw NotImplementedError("An operation is not implemented: Not yet implemented");
                        }

                        // Only this path reports success to the caller, so success waits until
                        // ensureUserInfo completes.
                        override fun onSuccess() {
                            FavoriteMenuObservable.getInstance().notifyRefresh()
                            if(callback != null) callback.onSuccess("");
                        }
                    })
                } else {
                    AmazonAuthStore.clearSession()
                    FavoriteMenuObservable.getInstance().notifyRefresh()
                    if(callback != null) callback.onFailure("");
                }
            } else {
                this.onFailure(Exception("null result"))
            }
        }
    }

    override fun onFailure(e: Throwable?) {
        LogManager.log("LPMSAmazonMusic", "getUserInfo  onFailure: " + e?.localizedMessage)
        // The Throwable becomes the cause of a new Exception, because RequestCallback.onError
        // takes an Exception.
        if(callback != null) callback.onError(Exception(e));
    }
}

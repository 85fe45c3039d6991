/*
 * Parses the Result entry of a device reply as JSON into ElmeTecUserInfo and reports the ElmeTec
 * login state to an optional RequestCallback. A "not login" msg clears the account data, refreshes
 * the favorites menu and reports onFailure. Otherwise, a successful checkLicense refreshes the
 * menu and reports onSuccess. A missing map, Result or parsed info reports onError through
 * onFailure.
 */
package com.galsaza.action.elmetec

import com.elmetec.manager.ElmeTecAccountHelper
import com.app.playkit.callback.RequestCallback
import com.elmetec.manager.callback.MusicListCallback
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmscalmradio.bean.ElmeTecUserInfo
import com.galsaza.action.log.LogManager
import com.galsaza.model.DeviceItem
import com.galsaza.service.callback.ResultCallback
import com.galsaza.view.pagesmsccontent.menu_favorite.FavoriteMenuObservable

/**
 * Checks the device's ElmeTec login: logged-out replies clear stored info, others have their
 * license checked.
 */
class ElmeTecUserInfoCallback(private val repeat: Boolean, private val callback: RequestCallback?, private val item: DeviceItem?) : ResultCallback {
    override fun onSuccess(map: Map<*, *>?) {
        val result = if(map === null) null else map["Result"]
        if(result === null) {
            this.onFailure(Exception("null result"))
        } else {
            LogManager.log("LPMSElmeTecUI", "getUserInfo: result = $result")
            val info = GsonUtils.fromJson<ElmeTecUserInfo>(result.toString(), ElmeTecUserInfo::class.java)
            if(info == null) {
                this.onFailure(Exception("null result"))
            } else {
                // With ignoreCase false the match is case-sensitive, so "Not Login" counts as
                // logged in.
                val notLoggedIn: Boolean = "not login".equals(info.msg, false)
                if(notLoggedIn) {
                    ElmeTecAccountHelper.clearUserInfo()
                    FavoriteMenuObservable.getInstance().notifyRefresh()
                    if(callback != null) callback.onFailure("");
                } else {
                    // The uuid is null when the item or its devStatus is missing.
                    ElmeTecAccountHelper.checkLicense(info, item?.devStatus?.uuid, object : MusicListCallback {
                        override fun onSuccess(list: List<LPPlayMusicList>?) {
                            FavoriteMenuObservable.getInstance().notifyRefresh()
                            if(callback != null) callback.onSuccess("");
                        }

                        override fun onError(e: Exception?) {

                        }
                    });
                }
            }
        }
    }

    override fun onFailure(e: Throwable?) {
        LogManager.log("LPMSElmeTecUI", "getUserInfo  onFailure: ${e?.localizedMessage}")
        // Only the message is kept, and the original Throwable is not attached as cause, unlike in
        // ElmeTecLoginCallback.
        if(callback != null) callback.onError(Exception(e?.localizedMessage));
    }

}

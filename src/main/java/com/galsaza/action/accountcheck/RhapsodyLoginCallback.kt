/*
 * Chains a Rhapsody login with a user info fetch for the same device, so the caller learns of
 * success only after fetchUserInfo answers. Only a reply whose msg is "Auto_Define" is saved and
 * refreshes the favorite menu. Any other reply, and errors from either step, go to the wrapped
 * callback's onError.
 */
package com.galsaza.action.accountcheck

import com.galsaza.action.rhapsody.RhapsodyLoginManager
import com.galsaza.action.rhapsody.UserLoginStore
import com.galsaza.model.DeviceItem
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem
import com.galsaza.model.rhapsody.RhapsodyLoginBaseItem
import com.galsaza.view.pagesmsccontent.menu_favorite.FavoriteMenuObservable

internal class RhapsodyLoginCallback(
    private val item: DeviceItem?,
    private val callback: RhapsodyLoginManager.LoginCallback?
) : RhapsodyLoginManager.LoginCallback {
    override fun onSuccess(b: RhapsodyLoginBaseItem?) {
        RhapsodyLoginManager.getInstance().fetchUserInfo(item?.uuid, "Rhapsody", object : RhapsodyLoginManager.UserInfoCallback {
            override fun onSuccess(itemBean: RhapsodyGetUserInfoItem) {
                if ("Auto_Define" == itemBean.msg) {

                    UserLoginStore.getInstance().saveUserInfo(itemBean, "", "Rhapsody")
                    FavoriteMenuObservable.getInstance().notifyRefresh()
                    // The caller gets the original login item b, not the fetched user info.
                    callback?.onSuccess(b)
                    return
                }
                // This resolves to the anonymous object's onError below, which forwards to the
                // wrapped callback.
                onError(Exception("get user info error"))
            }

            override fun onError(e: Throwable) {
                callback?.onError(e)
            }
        })
    }

    override fun onError(e: Throwable?) {
        callback?.onError(e)
    }
}

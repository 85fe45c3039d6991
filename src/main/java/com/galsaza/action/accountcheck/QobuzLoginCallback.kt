/*
 * Completes a Qobuz login. Arriving user info is stamped with the current device's UUID and the
 * constructor's credentials, then stored, and the favorite menu is refreshed before the wrapped
 * callback hears of it. Errors are forwarded unchanged.
 */
package com.galsaza.action.accountcheck

import com.galsaza.action.qobuz.QobuzAlbumLoader
import com.galsaza.action.qobuz.QobuzSessionManager
import com.galsaza.app.WAApplication
import com.galsaza.model.qobuz.QobuzGetUserInfoItem
import com.galsaza.view.pagesmsccontent.menu_favorite.FavoriteMenuObservable

class QobuzLoginCallback(
    private val password: String,
    private val username: String,
    private val callback: QobuzAlbumLoader.UserInfoCallback?
) : QobuzAlbumLoader.UserInfoCallback {
    override fun onError(e: Throwable) {
        callback?.onError(e)
    }

    override fun onUserInfo(info: QobuzGetUserInfoItem) {
        val deviceUUId = WAApplication.applicationInstance.currentDevice.devInfoExt.deviceUUID
        info.guid = deviceUUId
        info.password = password
        info.username = username
        // The info is stored before the caller is notified.
        QobuzSessionManager.getInstance().setUserInfo(info)
        FavoriteMenuObservable.getInstance().notifyRefresh()
        callback?.onUserInfo(info)
    }
}

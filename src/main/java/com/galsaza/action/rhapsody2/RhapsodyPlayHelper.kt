/*
 * Starts Napster/Rhapsody playback on a device and keeps the device's Rhapsody login in the local
 * store. playRhapsodyList builds a NapsterSourceItem from a list header, attaches any stored login
 * and a streaming quality, and queues it through DlnaPlaybackHelper. Its search URL is either a
 * station URL built from the first track or the header's own URL. loadUserInfo resets shared
 * Rhapsody query and mode state, then asks RhapsodyLoginManager for the device's user.
 * RhapsodyUserInfoCallback stores the answer in UserLoginStore and refreshes the favorites menu.
 */
package com.galsaza.action.rhapsody2

import android.app.Activity

import androidx.fragment.app.FragmentActivity

import com.app.playkit.callback.RequestCallback
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.log.LogManager
import com.galsaza.action.lpmsdblib.bean.napster.NapsterPlayItem
import com.galsaza.action.qobuz.QobuzSessionManager as QobuzSharedPreference
import com.galsaza.action.rhapsody.ApiUrls as RhapsodyConstants
import com.galsaza.action.rhapsody.RhapsodyLoginManager
import com.galsaza.action.rhapsody.UserLoginStore
import com.galsaza.adapter.rhapsody.RhapsodyBaseAdapter
import com.galsaza.model.AlbumInfo
import com.galsaza.model.DeviceItem
import com.galsaza.model.rhapsody.NapsterSourceItem
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem
import com.galsaza.model.rhapsody.Tracks
import com.galsaza.service.DlnaPlaybackHelper
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.view.pagesmsccontent.FragMenuContentCT
import com.galsaza.view.pagesmsccontent.menu_favorite.FavoriteMenuObservable
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyBase

import org.teleal.cling.playlist.xml.builder.PlaylistXmlBuilder
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase

object RhapsodyPlayHelper {
    /**
     * Returns "" unless the item is a NapsterPlayItem whose converted form is Tracks. That track
     * is wrapped as a one-element album list tagged "Rhapsody" before the playlist is built.
     */
    fun buildTrackUrl(sitem: SourceItemBase?, item: LPPlayItem): String {
        if (item is NapsterPlayItem) {
            var real = item.convertToRealItem()
            if (real is Tracks)
                return PlaylistXmlBuilder.buildDurationAlbumPlaylist(sitem, arrayListOf<AlbumInfo>(RhapsodyAlbumInfo.convert(real, "Rhapsody")))
        }
        return ""
    }

    fun loadUserInfo(item: DeviceItem?, callback: RequestCallback?) {
        // When no helper is found for the device uuid, the callback gets an error and the state
        // resets below are skipped.
        val dispatcher = DlnaServiceProviderPool.getInstance().getDlnaHelper(item?.uuid)
        if (dispatcher == null) {
            callback?.onError(Exception("null service provider"))
            return
        }

        // The query string and both mode flags are reset before the fetch, so later
        // Rhapsody pages start from a fresh state.
        RhapsodyConstants.queryString = ""
        FragRhapsodyBase.setRhapsodyMode(true)
        RhapsodyBaseAdapter.setRhapsodyMode(true)
        // The RequestCallback is not passed on, so it is called only on the missing-provider path;
        // the fetch result is handled by RhapsodyUserInfoCallback alone.
        RhapsodyLoginManager.getInstance().fetchUserInfo(item?.uuid, "Rhapsody", RhapsodyUserInfoCallback())
    }

    fun playRhapsodyList(activity: Activity?, musicList: LPPlayMusicList?) {
        if (musicList != null) {
            val header: LPPlayHeader? = musicList.header
            if (header != null) {
                val nitem = NapsterSourceItem()
                nitem.Source = header.mediaSource
                // Login is looked up by the header's media source. Without a stored user, isLogin
                // and the name fields keep their defaults.
                val loginuser = UserLoginStore.getInstance().loadUserInfo("", header.mediaSource)
                if (loginuser != null) {
                    nitem.loginUserName = loginuser.username
                    nitem.userID = loginuser.username
                    nitem.isLogin = 1
                }
                val index: Int
                // Example: headType 4 with title "Top Hits" and first track "Song" gives name
                // "Song Station", a station URL formatted with its trackId, and index 1. The exact
                // title "napster top tracks", or any other headType, uses the header URL and
                // musicList.index + 1, so list index 2 becomes 3.
                if (header.headType == 4 && "napster top tracks" != header.headTitle) {
                    index = 1
                    // With an empty list, index is still 1 but Name and SearchUrl stay unset.
                    val item = musicList.list.firstOrNull()
                    if (item != null) {
                        nitem.Name = item.trackName + " Station"
                        val surl = RhapsodyConstants.getStationTracksUrl()
                        val url = String.format(surl, item.trackId)
                        nitem.SearchUrl = url
                    }
                } else {
                    index = musicList.index + 1
                    nitem.Name = header.headTitle
                    nitem.SearchUrl = header.searchUrl
                }
                // Quality is read from the Qobuz session store's streamingQuality and converted to
                // text.
                val q = QobuzSharedPreference.getInstance().streamingQuality
                nitem.Quality = "" + q
                DlnaPlaybackHelper.playSourceQueue(nitem, index);
                FragMenuContentCT.setSlidingPanelExpanded(activity as FragmentActivity?, true)
                FragMenuContentCT.showTuneInPlayControl(activity)
            }
        }
    }

    class RhapsodyUserInfoCallback : RhapsodyLoginManager.UserInfoCallback {
        override fun onSuccess(userInfoItem: RhapsodyGetUserInfoItem?) {
            // Only msg "Auto_Define" is stored as a logged-in user; any other answer, including
            // null, saves null in its place. The favorites menu refreshes in both cases.
            if (userInfoItem?.msg == "Auto_Define") {
                UserLoginStore.getInstance().saveUserInfo(userInfoItem, "", "Rhapsody")
            } else {
                UserLoginStore.getInstance().saveUserInfo(null, "", "Rhapsody")
            }
            FavoriteMenuObservable.getInstance().notifyRefresh()
        }

        override fun onError(e: Throwable) {
            // A failure is only logged: the stored user stays as it was and no refresh is sent.
            LogManager.e("MUZO-UI", "RHAPSODY 从盒子获取用户信息失败！！！")
        }
    }
}

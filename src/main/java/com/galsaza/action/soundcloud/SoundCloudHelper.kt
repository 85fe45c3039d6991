/*
 * Connects the SoundCloud screens to a speaker. It logs in and out on the device, reads the
 * device's account reply to set up the local token manager, and starts playback or alarm picks
 * from a SoundCloud music list. Device requests go through the DlnaServiceProvider that
 * DlnaServiceProviderPool holds for the device's uuid. Replies arrive in the nested callback
 * classes, which read the "Result" entry of the reply map. A confirmed, successful logout leads
 * back to the login page, whose opening is throttled by a shared flag that is reset one second
 * later.
 */
package com.galsaza.action.soundcloud

import android.app.Activity
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.belverel.listener.StringPairListener
import com.app.playkit.callback.RequestCallback
import com.k.state.MusicManager
import com.k.util.UiUtils
import com.zentalia.baseui.FragmentUtils
import com.zentalia.baseui.LoadingBaseFragment
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmdpkit.utils.LogUtils
import com.zentalia.lpmdpkit.utils.LPStringUtils
import com.zentalia.lpmssoundcloud.auth.LPSoundCloudTokenManager
import com.zentalia.lpmssoundcloud.bean.SoundCloudHeader
import com.zentalia.lpmssoundcloud.bean.SoundCloudUserInfo
import com.zentalia.lpmssoundcloudui.page.FragSoundCloudLogin
import com.galsaza.Stream.R
import com.galsaza.action.log.LogManager
import com.galsaza.action.account.AccountStatusManager
import com.galsaza.action.musicservice.result.ActionCallback as ActionResultCallback
import com.galsaza.action.prime.PrimeCommands
import com.galsaza.app.WAApplication
import com.galsaza.model.AlbumInfo
import com.galsaza.model.DeviceItem
import com.galsaza.model.SourceItemAlbums
import com.galsaza.model.alarm.AlarmContextItem
import com.galsaza.service.DlnaPlaybackHelper
import com.galsaza.service.DlnaServiceProvider
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.service.callback.ResultCallback
import com.galsaza.view.alarm.AlarmMusicSelectActivity
import com.galsaza.view.pagesmsccontent.FragMenuContentCT
import com.galsaza.view.pagesmsccontent.menu_favorite.FavoriteMenuObservable
import org.teleal.cling.playlist.xml.builder.PlaylistXmlBuilder
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase
import java.util.Collections

object SoundCloudHelper {

    /**
     * Source tag put into the SoundCloud sources and device requests built here.
     */
    private const val SOURCE = "SoundCloud"
    private const val MODULE = "LPMSSoundCloudUI"

    /**
     * Sends the login through sendQueueItem, with the device status uuid and the user name as
     * login parameters; the answer arrives later in LoginCallback.
     */
    fun login(userName: String?, callback: StringPairListener?) {
        // The remote device is used once MusicManager is ready, otherwise the locally selected
        // one; LogoutCallback picks its device the same way.
        val device =
                if (MusicManager.ready)
                        WAApplication.applicationInstance.selectedRemoteDevice
                else WAApplication.applicationInstance.selectedDevice
        val deviceId: String? = device?.devStatus?.uuid
        // The device's own uuid finds the provider, while its status uuid goes into the login
        // parameters and back to the caller.
        if (device != null && deviceId != null) {
            val provider =
                    DlnaServiceProviderPool.getInstance().getDlnaHelper(device.uuid)
            if (provider != null) {
                provider.sendQueueItem(
                                SOURCE,
                                "",
                                LPStringUtils.createLoginParams(
                                        deviceId,
                                        userName,
                                        MusicManager.context
                                ),
                                LoginCallback(deviceId, device, userName, callback)
                        )
                return
            }
        }
        // Reached when the device, its status uuid or its provider is missing, so the caller still
        // hears of the failure.
        callback?.onError(java.lang.Exception("null service provider"))
    }

    /**
     * Only asks for confirmation; the logout itself runs in LogoutCallback.onConfirm.
     */
    fun logout(fragment: Fragment) {
        val title =
                MusicManager.getStringRes(R.string.Sound_Cloud_Logout)
        val message =
                MusicManager
                        .getStringRes(
                                R.string.Sound_Cloud_Would_you_like_to_log_out_
                        )
        val cancel = MusicManager.getStringRes(R.string.Sound_Cloud_Cancel)
        val confirm = MusicManager.getStringRes(R.string.Sound_Cloud_Logout)
        PrimeCommands.showDialog(fragment.getActivity(), title, message, cancel, confirm, LogoutCallback(fragment))
    }

    fun createPlayQueueXml(
            source: SourceItemBase?,
            header: LPPlayHeader?,
            item: LPPlayItem?,
    ): String {
        // The single item is wrapped in a one-element list for the playlist builder.
        return PlaylistXmlBuilder.buildSoundCloudPlaylist(source, listOf(item))
    }

    /**
     * Asks the device for its SoundCloud account through setQueueRepeat, passing the profile flag
     * along; UserInfoCallback turns the reply into token manager state and reports to the
     * callback.
     */
    @JvmStatic
    fun fetchUserInfo(
            selectedDevice: DeviceItem?,
            autoSelectProfile: Boolean,
            callback: RequestCallback?
    ) {
        val provider: DlnaServiceProvider? =
                DlnaServiceProviderPool.getInstance().getDlnaHelper(selectedDevice?.uuid)
        if (provider != null) {
            provider.setQueueRepeat(
                    SOURCE,
                    autoSelectProfile,
                    UserInfoCallback(autoSelectProfile, callback, selectedDevice)
            )
            return
        }
        // With no provider for the device, the callback fails at once.
        callback?.onError(java.lang.Exception("null service provider"))
    }

    /**
     * Shared guard against opening the login page twice in quick succession.
     */
    private var loginInProgress = false
    @Synchronized
    fun showLoginPage(fragment: Fragment?) {
        // For example, calls at 0 ms and 400 ms open one page, while a call at 1200 ms opens
        // another because the delayed reset has run by then.
        if (loginInProgress) {
            return;
        }
        loginInProgress = true
        // Clear the guard a second later so the login page can be opened again.
        UiUtils.postOnMainDelayed(
                Runnable {
                    loginInProgress = false
                },
                1000L
        )
        // The login fragment is swapped in on the main thread through
        // FragmentUtils.popAllAndReplace.
        UiUtils.postOnMain {
            val f = FragSoundCloudLogin()
            FragmentUtils.popAllAndReplace(fragment, f, true)
        }
    }

    /**
     * Plays the list from its current index as a SoundCloud source built from the header's title
     * and search URL and the account's user id; a null header plays nothing.
     */
    fun playMusicList(activity: Activity?, playMusicList: LPPlayMusicList?) {
        if (playMusicList != null) {
            val header = playMusicList.header
            if (header != null) {
                val source = SourceItemBase()
                source.Name = header.headTitle
                source.Source = SOURCE
                source.SearchUrl = header.searchUrl
                source.userID = playMusicList.account.userId
                DlnaPlaybackHelper.playSourceFromIndex(source, playMusicList.index)
                // The host must be a FragmentActivity or null for this cast to succeed.
                FragMenuContentCT.setSlidingPanelExpanded(activity as FragmentActivity?, true)
            }
        }
    }

    /**
     * Saves the list as an alarm source instead of playing it; only a SoundCloudHeader is
     * accepted, and the host must be AlarmMusicSelectActivity for the pick to be kept.
     */
    fun pickForAlarm(fragment: Fragment?, playMusicList: LPPlayMusicList?) {
        if (playMusicList != null) {
            val header = playMusicList.header
            if (header != null && header is SoundCloudHeader) {
                val source = SourceItemBase()
                source.Name = header.headTitle
                source.Source = SOURCE
                source.SearchUrl = header.searchUrl
                source.userID = playMusicList?.account?.userId
                // The source is flagged as logged in; for list index 3, LastPlayIndex becomes "3".
                source.isLogin = 1
                source.LastPlayIndex = playMusicList.index.toString()
                val list = SourceItemAlbums(source, Collections.singletonList(AlbumInfo()));
                val contextItem = AlarmContextItem(SOURCE, list)
                contextItem.name = source.Name
                fragment?.getActivity()?.let {
                    if (it is AlarmMusicSelectActivity) {
                        it.saveContextAndFinish(contextItem)
                    }
                }
            }
        }
    }

    /**
     * Passes the device's login reply to the caller together with the device status uuid; any
     * failure, including a missing result, reaches the caller as an exception.
     */
    class LoginCallback(val uuid: String, val item: DeviceItem, val name: String?, val callback: StringPairListener?): ResultCallback {
        override fun onFailure(e: Throwable?) {
            e?.printStackTrace()
            LogUtils.logDebug(MODULE, "UPNP Login error : ${e?.message}")
            callback?.onError(java.lang.Exception("UPNP Login error : ${e?.message}"))
        }

        override fun onSuccess(result: MutableMap<*, *>) {
            val loginResult = result.get("Result")
            if (loginResult != null) {
                LogUtils.logDebug(MODULE, "deviceLogin : $loginResult")
                callback?.onResult(loginResult.toString(), uuid)
            } else {
                // A reply without Result goes through onFailure, so the caller receives "UPNP
                // Login error : UPNP Login null result...".
                onFailure(java.lang.Exception("UPNP Login null result..."))
            }
        }
    }

    /**
     * Runs the logout once the confirmation dialog is accepted; cancelling does nothing.
     */
    class LogoutCallback(val fragment: Fragment): PrimeCommands.ActionCallback {
        /**
         * The loading indicator shows only for LoadingBaseFragment hosts and is hidden on both
         * outcomes.
         */
        override fun onConfirm() {
            val selectedDevice =
                    if (MusicManager.ready)
                            WAApplication.applicationInstance.selectedRemoteDevice
                    else WAApplication.applicationInstance.selectedDevice
            (fragment as? LoadingBaseFragment)?.showLoading()
            AccountStatusManager.logoutSource(
                    selectedDevice,
                    SOURCE,
                    object : ActionResultCallback {
                        override fun onSuccess() {
                            (fragment as? LoadingBaseFragment)?.hideLoading()
                            // After a successful logout the login page opens, subject to the
                            // one-second guard.
                            showLoginPage(fragment)
                        }

                        override fun onError(e: Exception?) {
                            LPStringUtils.showToast(MusicManager.context, "Logout error")
                            (fragment as? LoadingBaseFragment)?.hideLoading()
                        }
                    }
            )
        }

        override fun onCancel() {}
    }

    /**
     * Turns the device's account reply into token manager state, then refreshes the favourite menu
     * and reports success or failure to the callback.
     */
    class UserInfoCallback(val autoSelectProfile: Boolean, val callback: RequestCallback?, val item: DeviceItem?): ResultCallback {
        override fun onFailure(e: Throwable?) {
            LogManager.log(MODULE, "getUserInfo  onFailure: ${e?.localizedMessage}")
            callback?.onError(java.lang.Exception(e?.localizedMessage));
        }

        override fun onSuccess(result: MutableMap<*, *>?) {
            // The Result entry holds JSON for SoundCloudUserInfo.
            result?.get("Result")?.let {
                LogManager.log(MODULE, "getUserInfo: result = $it")
                val userInfo =
                        GsonUtils.fromJson(it.toString(), SoundCloudUserInfo::class.java)
                if (userInfo != null) {
                    val manager = LPSoundCloudTokenManager.instance
                    // Credentials are set before the user id check, so the client id and redirect
                    // URL are stored even when the device has no signed-in user.
                    manager.setCredentials(
                            userInfo.clientId,
                            "",
                            userInfo.redirectUrl
                    )
                    // An empty or missing user id clears the local account, and the callback gets
                    // onFailure with an empty message.
                    if (TextUtils.isEmpty(userInfo?.userId)) {
                        manager.clearAccount()
                        FavoriteMenuObservable.getInstance().notifyRefresh()
                        callback?.onFailure("");
                    } else {
                        val uuid: String? = item?.devStatus?.uuid
                        // Otherwise the token is applied for the device's status uuid, which is
                        // null when the device or its status is null.
                        manager.applyToken(userInfo, uuid)
                        FavoriteMenuObservable.getInstance().notifyRefresh()
                        callback?.onSuccess("");
                    }
                    return
                }
            }
            // A null map, a missing Result or a parse that yields null all end here.
            onFailure(java.lang.Exception("null result"))
        }
    }
}

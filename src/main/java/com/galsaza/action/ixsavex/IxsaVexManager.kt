/*
 * Connects the app's screens to the IxsaVex music source running on the currently chosen DLNA
 * device. That device is the selected remote device when MusicManager.ready is true and otherwise
 * the selected device. requestUserInfo is the hub: it asks the device for its login state, parses
 * the JSON "Result" into IxsaVexUserInfo, updates IxsaVexAccountStore and the favorite menu, then
 * reports through one of three RequestCallback channels. checkLoginAndNavigate and the competition
 * dialog in showPlayError build on it, and confirmLogout re-enters checkLoginAndNavigate after a
 * logout. The play and alarm methods turn the first IxsaVexPlayItem of a list into a
 * SourceItemBase, while loginDevice stores the account the device returns.
 */
package com.galsaza.action.ixsavex

import android.app.Activity
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.version.compare.SemanticVersion
import com.k.util.UiUtils
import com.belverel.listener.StringPairListener
import com.app.playkit.callback.RequestCallback
import com.k.state.MusicManager
import com.zentalia.baseui.FragmentUtils
import com.zentalia.baseui.LoadingBaseFragment
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmdpkit.utils.LPStringUtils
import com.zentalia.lpmssoundmachine.bean.IxsaVexPlayItem
import com.zentalia.lpmssoundmachine.bean.IxsaVexUserInfo
import com.zentalia.lpmssoundmachineui.page.FragIxsaVexIndex
import com.zentalia.lpmssoundmachineui.page.FragIxsaVexLogin
import com.ixsavex.IxsaVexAccountStore
import com.ixsavex.network.IxsaVexApi
import com.galsaza.Stream.R
import com.galsaza.action.log.LogManager
import com.galsaza.action.account.AccountStatusManager
import com.galsaza.action.musicservice.result.ActionCallback as OperationCallback
import com.galsaza.action.lpmslib.ixsavex.bean.IxsaVexErrorNotify
import com.galsaza.action.prime.PrimeCommands
import com.galsaza.app.WAApplication
import com.galsaza.model.AlbumInfo
import com.galsaza.model.DeviceItem
import com.galsaza.model.SourceItemAlbums
import com.galsaza.model.alarm.AlarmContextItem
import com.galsaza.service.DlnaPlaybackHelper
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.service.callback.ResultCallback
import com.galsaza.view.alarm.AlarmMusicSelectActivity
import com.galsaza.view.pagesmsccontent.FragMenuContentCT
import com.galsaza.view.pagesmsccontent.menu_favorite.FavoriteMenuObservable
import java.util.Collections
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase

/**
 * Entry points for the IxsaVex source: querying and storing the device's login, navigating to
 * login or index pages, playing, alarm selection, error dialogs and logout. All state lives in the
 * single requesting flag.
 */
object IxsaVexManager {
    /** The object itself, under the name the Java callers use. */
    @JvmField
    val instance = this


    // 防止重复请求，1秒后重置
    private var requesting = false

    /**
     * 请求设备当前登录用户的信息
     ***/
    @JvmStatic
    fun requestUserInfo(item: DeviceItem?, repeat: Boolean, callback: RequestCallback?) {
        // The provider is looked up by item.uuid; a null item gives a null uuid, and when no
        // provider comes back the callback receives onError("null service provider") further down.
        val provider = DlnaServiceProviderPool.getInstance().getDlnaHelper(item?.uuid)
        if (provider != null) {
            // The user-info query travels through setQueueRepeat with the "IxsaVex" source
            // name; the repeat argument is forwarded unchanged, false from navigation and true
            // after a competition prompt.
            provider.setQueueRepeat(
                "IxsaVex",
                repeat,
                object : ResultCallback {

                    // Three outcomes reach the caller: a stored token gives onSuccess, an empty
                    // token gives onFailure, and a missing or unparseable Result gives onError.
                    override fun onSuccess(t: MutableMap<Any?, Any?>?) {
                        val result = t?.get("Result")
                        if (result != null) {
                            LogManager.logger.log("LPMSIxsaVexUI", "getUserInfo: result = $result")
                            val userInfo = GsonUtils.fromJson(result.toString(), IxsaVexUserInfo::class.java)
                            if (userInfo != null) {
                                // An empty token means the device has no logged-in user, so any
                                // stored user is cleared and callers see onFailure;
                                // checkLoginAndNavigate treats that as a route to the login page.
                                if (TextUtils.isEmpty(userInfo.access_token)) {
                                    IxsaVexAccountStore.clearUserInfo()
                                    FavoriteMenuObservable.getInstance().notifyRefresh()
                                    callback?.onFailure("")
                                } else {
                                    // Devices whose IxsaVex plugin is older than 1.1, or that
                                    // report no version, get their app_secret blanked before it is
                                    // stored.
                                    if (!isIxsaVexSupported(item)) {
                                        userInfo.app_secret = ""
                                    }
                                    // The store is keyed by devStatus.uuid, not by the item.uuid
                                    // used above for the provider lookup.
                                    IxsaVexAccountStore.saveUserInfo(userInfo, item?.devStatus?.uuid)
                                    FavoriteMenuObservable.getInstance().notifyRefresh()
                                    callback?.onSuccess("")
                                }
                                return
                            }
                        }
                        // This is reached when Result is absent or parses to null; calling this
                        // object's own onFailure sends it to callback.onError, so navigating
                        // callers stay on the current page.
                        onFailure(Exception("null result"))
                    }

                    override fun onFailure(t: Throwable?) {
                        val msg = t?.localizedMessage
                        LogManager.logger.log("LPMSIxsaVexUI", "getUserInfo  onFailure: $msg")
                        // Only the message is carried into the new Exception, so the original
                        // stack trace is not passed on.
                        callback?.onError(Exception(t?.localizedMessage))
                    }
                })
            return
        }
        callback?.onError(Exception("null service provider"))
    }

    /***
     * 检查当前Streampath的插件版本是否支持SoundMachine
     * */
    fun isIxsaVexSupported(musicItem: DeviceItem?): Boolean {
        // A null device, a null capability object or no reported "IxsaVex" version all lead to
        // false.
        val version = musicItem?.servicesCapability?.getStreamServiceVersion("IxsaVex")
        if (version != null) {
            // For example, "1.0" gives false, while "1.1" or "1.2.3" gives true.
            return SemanticVersion(version).isAtLeast("1.1")
        }
        return false
    }


    /***
     * 判断是否登录SoundMachine，未登录则跳转Login页面
     * */
    fun checkLoginAndNavigate(fragment: Fragment?) {
        synchronized(requesting) {
            // A second call within one second returns at once, with no loading and no navigation;
            // the flag is cleared by a delayed post rather than by the request finishing.
            if (requesting) return
            requesting = true
            UiUtils.postOnMainDelayed(Runnable { requesting = false }, 1000)
            if (fragment is LoadingBaseFragment) {
                fragment.showLoading()
            }
            // Device choice follows MusicManager.ready, the same rule used by showPlayError,
            // loginDevice and confirmLogout.
            val item = if (MusicManager.ready) {
                val remote = WAApplication.applicationInstance.selectedRemoteDevice
                remote
            } else {
                WAApplication.applicationInstance.selectedDevice
            }
            // repeat is false here; only the competition dialog passes true.
            requestUserInfo(item, false, object : RequestCallback {
                // On a transport or parse error only the loading view is hidden, and the user
                // stays where they are.
                override fun onError(t: Exception?) {
                    t?.printStackTrace()
                    if (fragment is LoadingBaseFragment) {
                        fragment.hideLoading()
                    }
                }

                // A device with no logged-in user leads, on the main thread, to the back stack
                // being cleared and the login page shown.
                override fun onFailure(msg: String?) {
                    if (fragment is LoadingBaseFragment) {
                        fragment.hideLoading()
                    }
                    UiUtils.postOnMain(object : Runnable {
                        override fun run() {
                            FragmentUtils.popAllAndReplace(fragment, FragIxsaVexLogin(), true)
                        }
                    })
                }

                // A stored token leads to the index page, replacing the back stack the same way.
                override fun onSuccess(value: String?) {
                    if (fragment is LoadingBaseFragment) {
                        fragment.hideLoading()
                    }
                    UiUtils.postOnMain(object : Runnable {
                        override fun run() {
                            FragmentUtils.popAllAndReplace(fragment, FragIxsaVexIndex(), true)
                        }
                    })
                }

            })
        }
    }

    /***
     * 播放musicList
     * */
    fun playMusicList(activity: Activity?, musicList: LPPlayMusicList?) {
        // Only the first list entry is played, and only when it is a IxsaVexPlayItem;
        // anything else is ignored silently.
        val musicItem = musicList?.list?.firstOrNull()
        // The type check also rules out null, and a non-null item implies a non-null musicList, so
        // musicList.account below is reached only with a list.
        if (musicItem != null && musicItem is IxsaVexPlayItem) {
            val sourceItemBase = SourceItemBase().apply {
                Name = musicItem.trackName
                Source = "IxsaVex"
                SearchUrl = IxsaVexApi.getInstance().getPlayItemUrl(musicItem)
                isLogin = 1
                PicUrl = musicItem.trackImage
                userID = musicList.account.userId
                // The play request always declares source version "1.0" and isLogin 1, whatever
                // plugin version the device reports.
                sourceVersion = "1.0"
            }
            DlnaPlaybackHelper.playSource(sourceItemBase)
            // The activity must be a FragmentActivity or null, since the cast throws
            // ClassCastException for any other Activity.
            FragMenuContentCT.setSlidingPanelExpanded(activity as FragmentActivity?, true)
        }
    }

    /**
     * 添加歌曲到定时
     * */
    fun addAlarmMusic(fragment: Fragment?, lpPlayItem: LPPlayMusicList?) {
        // The same first-item rule as playMusicList applies; a list whose first entry is not an
        // IxsaVexPlayItem adds nothing.
        val musicItem = lpPlayItem?.list?.firstOrNull()
        if (musicItem != null && musicItem is IxsaVexPlayItem) {
            val sourceItemBase = SourceItemBase().apply {
                Name = musicItem.trackName
                Source = "IxsaVex"
                SearchUrl = IxsaVexApi.getInstance().getPlayItemUrl(musicItem)
                isLogin = 1
                // The list's index is stored as text, so index 3 becomes "3"; unlike playback, no
                // picture URL or user ID is set.
                LastPlayIndex = lpPlayItem.index.toString()
            }
            // The single item is wrapped with one empty AlbumInfo.
            val sourceItemAlbums = SourceItemAlbums(sourceItemBase, Collections.singletonList(AlbumInfo()))
            val alarmContextItem = AlarmContextItem("IxsaVex", sourceItemAlbums).apply {
                name = sourceItemBase.Name
            }
            // The alarm context is handed over only when the fragment sits in
            // AlarmMusicSelectActivity; otherwise the built item is discarded.
            if (fragment?.activity is AlarmMusicSelectActivity) {
                (fragment!!.activity as AlarmMusicSelectActivity).saveContextAndFinish(alarmContextItem)
            }
        }

    }

    /***
     * 弹窗
     * */
    fun showPlayError(activity: FragmentActivity, result: IxsaVexErrorNotify?) {
        // Defaults, which apply to any errorType other than "playback": the device's
        // error_message, Cancel/Continue buttons and an empty title.
        val playLoad = result?.playLoad
        var message = playLoad?.error_message
        var cancelText: String? = MusicManager.getStringRes(R.string.IxsaVex_Cancel)
        var confirmText: String? = MusicManager.getStringRes(R.string.IxsaVex_Continue)
        var title = ""
        var isIxsaVexCompetition = false
        // Playback errors with a non-empty skip value show the skip-limit title and message with a
        // Cancel confirm button. Without skip, the title is error_code (or "") and the message
        // stays error_message with an OK button; both cases clear the cancel text.
        if ("playback".equals(result?.errorType)) {
            val skip = result?.playLoad?.skip
            if (!TextUtils.isEmpty(skip)) {
                title = MusicManager.getStringRes(R.string.IxsaVex_Skip)
                message = MusicManager.getStringRes(R.string.IxsaVex_Skipping_is_limited_to_6_skips_per_hour)
                confirmText = MusicManager.getStringRes(R.string.IxsaVex_Cancel)
            } else {
                title = result?.playLoad?.error_code ?: ""
                confirmText = MusicManager.getStringRes(R.string.IxsaVex_OK)
            }
            cancelText = null
        } else if ("competition".equals(result?.errorType)) {
            isIxsaVexCompetition = true
            title = MusicManager.getStringRes(R.string.IxsaVex_Do_you_need_to_reply_to_play__)
        }
        PrimeCommands.showDialog(activity, title, message, cancelText, confirmText, object : PrimeCommands.ActionCallback {
            override fun onConfirm() {
                if (isIxsaVexCompetition) {
                    val currDevice = if (MusicManager.ready) {
                        WAApplication.applicationInstance.selectedRemoteDevice
                    } else {
                        WAApplication.applicationInstance.selectedDevice
                    }
                    // Loading is shown for up to 10000 ms and is dismissed on each of the three
                    // outcomes; the account store itself is updated inside requestUserInfo.
                    UiUtils.showLoading(activity, 10000)
                    // repeat true is forwarded to setQueueRepeat, unlike the false used when
                    // navigating.
                    requestUserInfo(currDevice, true, object : RequestCallback {

                        override fun onSuccess(msg: String?) {
                            UiUtils.dismissLoading(activity)
                        }

                        override fun onFailure(msg: String?) {
                            UiUtils.dismissLoading(activity)
                        }

                        override fun onError(t: Exception?) {
                            t?.printStackTrace()
                            UiUtils.dismissLoading(activity)
                        }

                    })
                }
            }

            // Cancel only closes the dialog; nothing is requested.
            override fun onCancel() {

            }
        })
    }

    /**
     * 用账号登录设备上的SoundMachine
     * */
    fun loginDevice(account: LPAccount, listener: StringPairListener?) {
        val currDevice: DeviceItem?
        if (MusicManager.ready) {
            currDevice = WAApplication.applicationInstance.selectedRemoteDevice
        } else {
            currDevice = WAApplication.applicationInstance.selectedDevice
        }
        val provider = DlnaServiceProviderPool.getInstance().getDlnaHelper(currDevice?.uuid)
        // The password is encrypted with the device's devStatus.uuid before it is sent with the
        // user name; when no provider exists, no call is made and the listener is not invoked.
        provider?.sendQueueItemWithParams("IxsaVex", account.userName, LPStringUtils.encryptPassword(
            currDevice?.devStatus?.uuid, account.userPassword, MusicManager.context), "", object : ResultCallback {

            override fun onSuccess(t: MutableMap<Any?, Any?>?) {
                val result = t?.get("Result")
                if (result != null) {
                    LogManager.logger.log("LPMSIxsaVexUI", "ixsaVexDeviceLogin: result = $result")
                    val userInfo = GsonUtils.fromJson(result.toString(), IxsaVexUserInfo::class.java)
                    // Here an empty token counts as failure and goes to onError. Unlike
                    // requestUserInfo, the favorite menu is not refreshed and the stored user is
                    // not cleared.
                    if (userInfo != null && !TextUtils.isEmpty(userInfo.access_token)) {
                        if (!isIxsaVexSupported(currDevice)) {
                            userInfo.app_secret = ""
                        }
                        IxsaVexAccountStore.saveUserInfo(userInfo, currDevice?.devStatus?.uuid)
                        // The listener receives the raw Result JSON and the devStatus.uuid under
                        // which it was stored.
                        listener?.onResult(result.toString(), currDevice?.devStatus?.uuid)
                        return
                    }
                }
                // A missing Result, a null parse or an empty token all reach the listener as
                // onError through this call.
                onFailure(Exception("ixsaVexDeviceLogin error null result..."))
            }

            override fun onFailure(t: Throwable?) {
                LogManager.logger.log("LPMSIxsaVexUI", "ixsaVexDeviceLogin  onFailure: ${t?.localizedMessage}")
                // The throwable becomes the cause of the new Exception, so its stack trace is
                // kept.
                listener?.onError(Exception(t))
            }

        })
    }

    /**
     * 确认后登出SoundMachine
     * */
    fun confirmLogout(fragment: Fragment?) {
        val message = MusicManager.getStringRes(R.string.IxsaVex_Would_you_like_to_log_out_)
        val cancel = MusicManager.getStringRes(R.string.IxsaVex_Cancel)
        val confirm = MusicManager.getStringRes(R.string.IxsaVex_Logout)

        // The logout dialog has no title, and a null fragment passes a null activity.
        PrimeCommands.showDialog(fragment?.activity, null, message, cancel, confirm, object : PrimeCommands.ActionCallback {
            override fun onConfirm() {
                val item = if (MusicManager.ready) {
                    WAApplication.applicationInstance.selectedRemoteDevice
                } else {
                    WAApplication.applicationInstance.selectedDevice
                }
                if (fragment is LoadingBaseFragment) {
                    fragment.showLoading()
                }
                AccountStatusManager.logoutSource(item, "IxsaVex", object : OperationCallback {

                    override fun onSuccess() {
                        if (fragment is LoadingBaseFragment) {
                            fragment.hideLoading()
                        }
                        // After logout the login check is run again, which normally opens the
                        // login page. If a check ran within the last second, the guard returns
                        // early and the page does not change.
                        checkLoginAndNavigate(fragment)
                    }

                    override fun onError(error: Exception?) {
                        // A failed logout shows a toast and leaves the current page and the stored
                        // user as they were.
                        val cmd = MusicManager.getStringRes(R.string.IxsaVex_Log_out_failed)
                        LPStringUtils.showToast(MusicManager.context, cmd)
                        if (fragment is LoadingBaseFragment) {
                            fragment.hideLoading()
                        }
                    }

                })
            }

            override fun onCancel() {

            }
        })
    }
}

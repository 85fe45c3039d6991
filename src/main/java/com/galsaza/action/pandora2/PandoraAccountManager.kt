/*
 * Handles Pandora sign-in and sign-out on the selected playback device, and turns Pandora queue
 * entries into playback or alarm choices. Login sends the account to the device's DLNA helper as
 * backup-queue XML. DeviceLoginCallback then starts checkLoginResult, which browses the Pandora
 * queue through LoginCheckCallback and re-posts itself on the main thread every second until the
 * device reports completion or the check object reports a timeout. A successful login or user-info
 * fetch stores the user info in PandoraAccountStore and notifies FavoriteMenuObservable, while a
 * failed fetch clears it. Logout asks for confirmation, signs out through AccountStatusManager and
 * then opens the login page, with logoutPending blocking a second page for one second.
 */
package com.galsaza.action.pandora2

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.belverel.listener.StringPairListener
import com.app.playkit.callback.RequestCallback
import com.k.state.MusicManager
import com.k.util.UiUtils
import com.zentalia.baseui.FragmentUtils
import com.zentalia.baseui.LoadingBaseFragment
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmdpkit.utils.LPStringUtils
import com.galsaza.Stream.R
import com.galsaza.action.log.LogManager
import com.galsaza.action.lpmslib.pandora.bean.PandoraCheckLoginResult
import com.galsaza.action.lpmslib.pandora.bean.PandoraUserInfo
import com.galsaza.action.account.AccountStatusManager
import com.galsaza.action.musicservice.result.ActionCallback
import com.galsaza.action.pandora.PandoraPlaylistSender
import com.galsaza.action.prime.PrimeCommands
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.model.alarm.AlarmContextItem
import com.galsaza.presenter.autotrack.AutoTrackReporter
import com.galsaza.service.DlnaPlaybackHelper
import com.galsaza.service.DlnaServiceProvider
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.service.callback.ResultCallback
import com.galsaza.view.alarm.AlarmMusicSelectActivity
import com.galsaza.view.pagesmsccontent.FragMenuContentCT
import com.galsaza.view.pagesmsccontent.menu_favorite.FavoriteMenuObservable
import com.galsaza.view.pagesmsccontent.newpandora.FragPandoraLogin
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemPandora

object PandoraAccountManager {

    /**
     * Backing field read by the service getter; nothing in this object assigns it.
     */
    private var pandoraService: PandoraPlaylistSender? = null
    /**
     * Guard for showLoginPage. It is set when a login page is scheduled and cleared by
     * ResetPendingRunnable one second later.
     */
    private var logoutPending = false

    /**
     * Returns pandoraService when it is set. Otherwise it builds a new PandoraPlaylistSender on
     * each access and does not store it.
     */
    private val service: PandoraPlaylistSender
        get() {
            return pandoraService ?: PandoraPlaylistSender()
        }

    /**
     * Uses the remote selected device when MusicManager is ready and the local one otherwise. It
     * hands the XML to that device's DLNA helper, and the rest of the login continues
     * asynchronously in DeviceLoginCallback. When no helper exists for the device's uuid, nothing
     * is sent and only the error callback fires; the listener may be null.
     */
    fun loginDevice(account: LPAccount, callback: StringPairListener?) {
        val device = if (MusicManager.ready)
            WAApplication.applicationInstance.selectedRemoteDevice
        else
            WAApplication.applicationInstance.selectedDevice

        val dlnaApi = DlnaServiceProviderPool.getInstance().getDlnaHelper(device?.uuid)


        if (dlnaApi != null) {
            val xml = service.buildPlaylistXml(account.userName, account.userPassword, "")
            dlnaApi.makeBackUpQueue(xml, DeviceLoginCallback(dlnaApi, account, callback))
        } else {
            if (callback != null) {
                callback.onError(Exception("null service provider"))
            }
            return
        }
    }

    /**
     * One polling round of the login check. The timeout test runs before any browse, so a
     * timed-out check ends the loop without contacting the device. The same check object is passed
     * into every round.
     */
    fun checkLoginResult(
        dlnaApi: DlnaServiceProvider?,
        check: PandoraCheckLoginResult,
        callback: StringPairListener?
    ) {
        if (check.isTimeOut()) {
            LogManager.log("MUZO-UI", "Pandora checkLoginResult: result TimeOut")
            if (callback != null) {
                callback.onError(Exception("Pandora Login TimeOut"))
            }
            return
        }

        if (dlnaApi != null) {
            dlnaApi.browsePandoraQueue(LoginCheckCallback(dlnaApi, callback, check))
        } else {
            if (callback != null) {
                callback.onError(Exception("null service provider"))
            }
        }


    }

    @JvmStatic
    fun fetchUserInfo(targetDevice: DeviceItem?, callback: RequestCallback?) {
        val dlnaApi = DlnaServiceProviderPool.getInstance().getDlnaHelper(targetDevice?.uuid)
        if (dlnaApi != null) {
            dlnaApi.browsePandoraQueue(UserInfoCallback(callback))
        } else {
            if (callback != null) {
                callback.onError(Exception("null service provider"))
            }
            return
        }
    }

    /**
     * Shows a confirmation dialog on the fragment's activity. Only confirming it, through
     * LogoutCallback.onConfirm, starts the logout.
     */
    fun logout(fragment: Fragment?) {
        val message = MusicManager.getStringRes(R.string.IxsaVex_Would_you_like_to_log_out_)
        val cancel = MusicManager.getStringRes(R.string.IxsaVex_Cancel)
        val ok = MusicManager.getStringRes(R.string.IxsaVex_Logout)
        PrimeCommands.showDialog(fragment?.activity, null, message, cancel, ok,
            LogoutCallback(fragment)
        )
    }

    /**
     * Whichever call arrives first within the one-second window wins, and later calls return
     * before posting anything.
     */
    fun showLoginPage(fragment: Fragment?) {
        //Ensure it would not pop login page for two times
        synchronized(logoutPending) {
            if (logoutPending) {
                return
            }
            logoutPending = true
        }
        // For example, calls at 0 ms and 300 ms post one login page, while a call at 1200 ms finds
        // the flag cleared and posts another.
        UiUtils.postOnMainDelayed(ResetPendingRunnable, 1000)
        // Posted to the main thread so the fragment swap runs on the UI thread whatever thread the
        // caller is on.
        UiUtils.postOnMain(LoginPageRunnable(fragment))
    }

    /**
     * Does nothing when the list or its header is null. Otherwise it plays the queue named by the
     * header title from index 0 and expands the sliding player panel.
     */
    fun openPlayList(activity: Activity?, musicList: LPPlayMusicList?) {
        if (musicList != null && musicList.header != null) {
            val header = musicList.header
            AutoTrackReporter.getInstance().reportUserPlayback("Pandora", "")
            DlnaPlaybackHelper.playQueueUri(header?.headTitle, 0)
            FragMenuContentCT.setSlidingPanelExpanded(activity as FragmentActivity?, true)
        }
    }

    /**
     * Builds an alarm context with source "Pandora" named after the header title. It is handed
     * over only when the fragment is hosted by AlarmMusicSelectActivity; in every other case
     * nothing is saved.
     */
    fun setAlarmSource(fragment: Fragment?, musicList: LPPlayMusicList?) {
        if (musicList == null || musicList.header == null) {
            return
        }

        val a: AlarmContextItem = AlarmContextItem("Pandora", null)
        a.name = musicList.header?.headTitle

        if (fragment != null) {
            val activity: Activity? = fragment.getActivity()
            if (activity != null && (activity is AlarmMusicSelectActivity)) {
                (activity as AlarmMusicSelectActivity).saveContextAndFinish(a)
            }
        }
    }


    /**
     * Receives the result of makeBackUpQueue. The returned "Result" value is only logged and never
     * inspected. Each successful upload starts polling with a new PandoraCheckLoginResult.
     */
    private class DeviceLoginCallback(
        private val dlnaApi: DlnaServiceProvider?,
        private val account: LPAccount,
        private val callback: StringPairListener?
    ) : ResultCallback {
        override fun onFailure(error: Throwable?) {
            LogManager.log(
                "MUZO-UI",
                "Pandora deviceLogin  onFailure: " + (error?.localizedMessage)
            )
            if (callback != null) {
                callback.onError(Exception(error))
            }
        }

        override fun onSuccess(response: MutableMap<*, *>?) {
            val result = response?.get("Result")
            LogManager.log(
                "MUZO-UI",
                "Pandora deviceLogin: result = " + result
            )
            val check = PandoraCheckLoginResult()
            checkLoginResult(dlnaApi, check, callback)
        }
    }

    /**
     * A queue that reports no successful login is routed into onFailure. As a result, both a
     * transport error and a logged-out device clear the stored user info and refresh the favorite
     * menu. The request callback receives empty strings in both outcomes.
     */
    private class UserInfoCallback(private val callback: RequestCallback?) :
        DlnaServiceProvider.PandoraQueueCallback {
        override fun onFailure(error: Throwable?) {
            LogManager.log(
                "MUZO-UI",
                "Pandora getUserInfo  onFailure: " + (error?.localizedMessage)
            )
            PandoraAccountStore.clearUserInfo()
            FavoriteMenuObservable.getInstance().notifyRefresh()
            if (callback != null) {
                callback.onFailure("")
            }
        }

        override fun onSuccess(pandora: SourceItemPandora?) {
            LogManager.log(
                "MUZO-UI",
                "Pandora getUserInfo: result = " + GsonUtils.toJson2(pandora)
            )
            if (pandora != null && pandora.isLoginOK) {
                PandoraAccountStore.setUserInfo(
                    PandoraUserInfo.covertFromSourceItemPandora(
                        pandora
                    )
                )
                FavoriteMenuObservable.getInstance().notifyRefresh()
                if (callback != null) {
                    callback.onSuccess("")
                }
            } else {
                onFailure(Exception("Pandora getUserInfo error = " + GsonUtils.toJson2(pandora)))
            }
        }

    }

    /**
     * Chooses the device with the same ready/remote rule as loginDevice. A loading indicator is
     * shown only for LoadingBaseFragment hosts and is hidden on both outcomes. On failure the user
     * sees a toast and stays on the page. On success the login page replaces the current content.
     */
    private class LogoutCallback(private val fragment: Fragment?) : PrimeCommands.ActionCallback {
        override fun onConfirm() {
            val targetDevice: DeviceItem? = if (MusicManager.ready)
                WAApplication.applicationInstance.selectedRemoteDevice
            else
                WAApplication.applicationInstance.selectedDevice

            if (fragment is LoadingBaseFragment) {
                fragment.showLoading()
            }
            AccountStatusManager.logoutSource(
                targetDevice,
                "Pandora",
                object : ActionCallback {
                    override fun onError(error: Exception?) {
                        error?.printStackTrace()
                        LPStringUtils.showToast(
                            MusicManager.context,
                            MusicManager.getStringRes(R.string.IxsaVex_Log_out_failed)
                        )
                        if (fragment is LoadingBaseFragment) {
                            fragment.hideLoading()
                        }
                    }

                    override fun onSuccess() {
                        if (fragment is LoadingBaseFragment) {
                            fragment.hideLoading()
                        }
                        showLoginPage(fragment)
                    }
                }
            )
        }

        /**
         * Cancelling closes the dialog with no further action.
         */
        override fun onCancel() {
        }

    }

    /**
     * A single shared instance, so every delayed reset clears the same flag.
     */
    private object ResetPendingRunnable : Runnable {
        override fun run() {
            logoutPending = false
        }
    }

    /**
     * Clears the fragment back stack and shows a new Pandora login fragment in its place.
     */
    private class LoginPageRunnable(private val fragment: Fragment?) : Runnable {
        override fun run() {
            FragmentUtils.popAllAndReplace(fragment, FragPandoraLogin(), true)
        }
    }

    /**
     * Carries the device helper, the caller's listener and the check object so that each round can
     * re-enter checkLoginResult with the same state. A browse failure ends polling with an error
     * built from the message only.
     */
    private class LoginCheckCallback(
        private val dlnaApi: DlnaServiceProvider?,
        private val callback: StringPairListener?,
        private val check: PandoraCheckLoginResult
    ) : DlnaServiceProvider.PandoraQueueCallback {
        override fun onFailure(error: Throwable?) {
            LogManager.log(
                "MUZO-UI",
                "Pandora checkLoginResult  onFailure: " + (error?.localizedMessage)
            )
            if (callback != null) {
                callback.onError(Exception(error?.localizedMessage))
            }
        }

        override fun onSuccess(pandora: SourceItemPandora?) {
            LogManager.log(
                "MUZO-UI",
                "Pandora checkLoginResult: result = " + GsonUtils.toJson2(pandora)
            )
            // When login is complete, user info is stored only for a successful login. The
            // listener is called either way, so callers must tell success from failure by the
            // returned code.
            if (pandora != null && pandora.isLoginComplete) {
                if (pandora.isLoginOK) {
                    PandoraAccountStore.setUserInfo(
                        PandoraUserInfo.covertFromSourceItemPandora(
                            pandora
                        )
                    )
                    FavoriteMenuObservable.getInstance().notifyRefresh()
                }
                if (callback != null) {
                    val code: String? = pandora.MarkSearch
                    // The trimmed MarkSearch value is the result code; a null value stays null.
                    callback.onResult(code?.trim(), "")
                }
            } else {
                // Login is not complete yet, so the same check runs again after one second. For
                // example, three incomplete reports followed by a complete one take about three
                // seconds, unless isTimeOut turns true first.
                val again = object : Runnable {
                    override fun run() {
                        checkLoginResult(dlnaApi, check, callback)
                    }
                }
                UiUtils.postOnMainDelayed(again, 1000)
            }
        }
    }
}

/*
 * Runs Deezer sign-in and sign-out for the selected speaker. login encrypts the password and sends
 * it through the device's DLNA helper. DeviceLoginCallback parses the JSON "Result", adds the
 * speaker's brand, hardware, firmware, name and uuid, and saves it. logout asks the speaker for
 * its user info, and UserInfoCallback either saves that record or clears the stored one,
 * refreshing the favourite menu in both cases. The logout dialog leads to LogoutCallback, which
 * signs the source out and then reopens the login page through openLoginPage, which the shared
 * loginPending flag throttles.
 */
package com.galsaza.action.deezer.login

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.garlemex.DeezerAccountManager as DeezerUserInfoManager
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
import com.zentalia.lpmsdeezer.bean.DeezerUserInfo
import com.zentalia.lpmsdeezer.bean.LPDeezerHeader
import com.zentalia.lpmsdeezerui.page.FragDeezerLogin
import com.galsaza.Stream.R
import com.galsaza.action.account.AccountStatusManager
import com.galsaza.action.musicservice.result.ActionCallback as SourceActionCallback
import com.galsaza.action.log.LogManager
import com.galsaza.action.prime.PrimeCommands
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.service.DlnaPlaybackHelper
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.service.callback.ResultCallback
import com.galsaza.view.pagesmsccontent.FragMenuContentCT
import com.galsaza.view.pagesmsccontent.menu_favorite.FavoriteMenuObservable

object DeezerAccountManager {
    /** The object itself, under the name the Java callers use. */
    @JvmField
    val instance = this


    // Keeps the login page from being opened again within one second.
    private var loginPending = false

    /**
     * The remote device is used when MusicManager.ready is true, otherwise the locally selected
     * one. If the pool has no helper for that uuid, nothing is sent and the listener is never
     * called. The password is encrypted with the device status uuid before it is sent.
     */
    fun login(account: LPAccount, listener: StringPairListener?) {
        val app = WAApplication.applicationInstance
        val device = if (MusicManager.ready) {
            app.selectedRemoteDevice
        } else {
            app.selectedDevice
        }
        DlnaServiceProviderPool.getInstance().getDlnaHelper(device?.uuid)
            ?.sendQueueItemWithParams(
                "Deezer2", account.userName,
                LPStringUtils.encryptPassword(device?.devStatus?.uuid, account.userPassword, MusicManager.context),
                "", DeviceLoginCallback(device, listener)
            )
    }

    /**
     * Logs nothing out: setQueueName sends the speaker GetUserInfo for "Deezer2". UserInfoCallback
     * saves a signed-in user and reports onSuccess, or on a "not login" reply clears the stored
     * info and reports onFailure.
     */
    fun logout(device: DeviceItem?, callback: RequestCallback?) {
        val helper = DlnaServiceProviderPool.getInstance().getDlnaHelper(device?.uuid)
        // With no helper, the caller gets onError at once instead of waiting for a reply that will
        // never come.
        if (helper != null) {
            helper.setQueueName("Deezer2", UserInfoCallback(callback, device))
        } else {
            callback?.onError(Exception("null service provider"))
        }
    }

    /**
     * The dialog's second button is the log-out action, and LogoutCallback handles the choice even
     * when observer is null.
     */
    fun showLogoutDialog(observer: Fragment?) {
        PrimeCommands.showDialog(
            observer?.getActivity(),
            null,
            MusicManager.getStringRes(R.string.deezer_Would_you_like_to_log_out_),
            MusicManager.getStringRes(R.string.deezer_Cancel),
            MusicManager.getStringRes(R.string.deezer_Log_Out),
            LogoutCallback(observer)
        )
    }

    fun openLoginPage(fragment: Fragment?) {
        synchronized(loginPending) {
            // The flag is set before either task is posted, so any call within the next 1000 ms
            // returns without opening a second login page until ResetLoginPendingTask clears it.
            if (!loginPending) {
                loginPending = true
                UiUtils.postOnMainDelayed(ResetLoginPendingTask, 1000)
                UiUtils.postOnMain(OpenLoginPageTask(fragment))
            }
        }
    }

    /**
     * A missing header, or one that is not an LPDeezerHeader, ends the call silently. Otherwise
     * playback starts at musicList.index with the account's userId, which is null when the list
     * has no account.
     */
    fun playMusicList(activity: Activity?, musicList: LPPlayMusicList?) {
        musicList ?: return
        val header = musicList.header ?: return
        if (header !is LPDeezerHeader) return
        val account = musicList.account
        DlnaPlaybackHelper.playDeezerHeader(header, account?.userId, musicList.index)
        FragMenuContentCT.setSlidingPanelExpanded(activity as FragmentActivity?, true)
    }

    /**
     * Answers the logout confirmation. The spinner is shown only when the fragment is a
     * LoadingBaseFragment, and it is hidden on both outcomes.
     */
    class LogoutCallback(private val fragment: Fragment?) : PrimeCommands.ActionCallback {

        override fun onConfirm() {
            val app = WAApplication.applicationInstance
            val device = if (MusicManager.ready) {
                app.selectedRemoteDevice
            } else {
                app.selectedDevice
            }
            if (fragment is LoadingBaseFragment) {
                fragment.showLoading()
            }
            AccountStatusManager.logoutSource(device, "Deezer2", object : SourceActionCallback {
                // Success goes straight to openLoginPage, so if a login page was opened less than
                // a second earlier, no new one appears.
                override fun onSuccess() {
                    if (fragment is LoadingBaseFragment) {
                        fragment.hideLoading()
                    }
                    openLoginPage(fragment)
                }

                // Failure only shows a toast and hides the spinner, so the user stays on the
                // current page.
                override fun onError(error: Exception?) {
                    LPStringUtils.showToast(MusicManager.context, MusicManager.getStringRes(R.string.deezer_Log_out_failed))
                    if (fragment is LoadingBaseFragment) {
                        fragment.hideLoading()
                    }
                }
            })
        }

        override fun onCancel() {}
    }

    private class OpenLoginPageTask(private val fragment: Fragment?) : Runnable {
        /**
         * Clears the fragment back stack and replaces it with a fresh FragDeezerLogin.
         * openLoginPage posts this to the main thread.
         */
        override fun run() {
            FragmentUtils.popAllAndReplace(fragment, FragDeezerLogin(), true)
        }
    }

    class UserInfoCallback(private val callback: RequestCallback?, private val device: DeviceItem?) : ResultCallback {

        override fun onSuccess(info: MutableMap<*, *>?) {
            // A missing "Result" key, or a reply Gson can't turn into DeezerUserInfo, goes to
            // onFailure, so the caller sees onError rather than onFailure.
            val result = info?.get("Result") ?: return onFailure(Exception("null result"))
            LogManager.log("LPMSDeezerUI", "getUserInfo: result = $result")
            val userInfo = GsonUtils.fromJson(result.toString(), DeezerUserInfo::class.java)
                ?: return onFailure(Exception("null result"))
            // The match is case-sensitive because ignoreCase is false. For example, msg "Not
            // Login" with userId "42" still takes the signed-in branch, while an empty userId
            // counts as signed out whatever msg says.
            if ("not login".equals(userInfo.msg, false) || userInfo.userId.isNullOrEmpty()) {
                DeezerUserInfoManager.clearUserInfo()
                FavoriteMenuObservable.getInstance().notifyRefresh()
                callback?.onFailure("")
            } else {
                // Brand and hardware come from the device's Deezer2 service capability when it has
                // them, falling back to the device status values, so the saved record names the
                // speaker it came from.
                userInfo.project = device?.servicesCapability?.getBrand("Deezer2") ?: device?.devStatus?.project
                userInfo.hardware = device?.servicesCapability?.getHw("Deezer2") ?: device?.devStatus?.hardware
                userInfo.firmware = device?.devStatus?.firmware
                userInfo.deviceName = device?.devStatus?.DeviceName
                userInfo.uuid = device?.devStatus?.uuid
                DeezerUserInfoManager.saveUserInfo(userInfo)
                FavoriteMenuObservable.getInstance().notifyRefresh()
                callback?.onSuccess("")
            }
        }

        /**
         * Parse failures above and transport failures both end here, and the caller receives only
         * the message text inside a new Exception.
         */
        override fun onFailure(error: Throwable?) {
            LogManager.log("LPMSDeezerUI", "getUserInfo  onFailure: ${error?.localizedMessage}")
            callback?.onError(Exception(error?.localizedMessage))
        }
    }

    class DeviceLoginCallback(private val device: DeviceItem?, private val listener: StringPairListener?) : ResultCallback {

        override fun onSuccess(info: MutableMap<*, *>?) {
            // Unlike UserInfoCallback, any reply that parses is saved and forwarded without
            // checking msg or userId.
            val result = info?.get("Result") ?: return onFailure(Exception("deviceLogin error null result..."))
            LogManager.log("LPMSDeezerUI", "deviceLogin: result = $result")
            val userInfo = GsonUtils.fromJson(result.toString(), DeezerUserInfo::class.java) ?: return onFailure(Exception("deviceLogin error null result..."))
            userInfo.project = device?.servicesCapability?.getBrand("Deezer2") ?: device?.devStatus?.project
            userInfo.hardware = device?.servicesCapability?.getHw("Deezer2") ?: device?.devStatus?.hardware
            userInfo.firmware = device?.devStatus?.firmware
            userInfo.deviceName = device?.devStatus?.DeviceName
            userInfo.uuid = device?.devStatus?.uuid
            DeezerUserInfoManager.saveUserInfo(userInfo)
            // The listener gets the raw JSON string and the device uuid, not the parsed object.
            listener?.onResult(result.toString(), device?.devStatus?.uuid)
        }

        override fun onFailure(error: Throwable?) {
            LogManager.log("LPMSDeezerUI", "deviceLogin  onFailure: ${error?.localizedMessage}")
            listener?.onError(Exception(error))
        }
    }

    /**
     * The single runnable that openLoginPage posts to reopen the one-second window.
     */
    private object ResetLoginPendingTask : Runnable {
        override fun run() {
            loginPending = false
        }
    }
}

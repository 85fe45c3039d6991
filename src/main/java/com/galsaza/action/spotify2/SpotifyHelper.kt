/*
 * Plays Spotify lists, logs the selected speaker in to Spotify, reads its user info and logs it
 * out. Playing a list first runs a login check. If the cached userId matches the account's, the
 * play callback runs at once. Otherwise an access token is fetched and a login payload is sent to
 * the device, and the play callback runs only when the device answers with a "Result".
 * fetchUserInfo stores the device's userid as that cached userId, which later lets the login be
 * skipped. Logout asks for confirmation, then signs the source out and resets the menu screens on
 * the main thread.
 */
package com.galsaza.action.spotify2

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.spotify.sdk.callback.TokenCallback
import com.spotify.sdk.SpotifyManager
import com.spotify.sdk.auth.SpotifyAuth
import com.belverel.listener.StringPairListener
import com.k.state.MusicManager
import com.zentalia.baseui.FragmentUtils
import com.zentalia.baseui.LoadingBaseFragment
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmdpkit.utils.LPStringUtils
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem
import com.galsaza.Stream.R
import com.galsaza.action.account.AccountStatusManager
import com.galsaza.action.musicservice.result.ActionCallback
import com.galsaza.action.lpmslib.spotify.bean.SpotifyUserinfoBean
import com.galsaza.action.log.LogManager
import com.galsaza.action.prime.PrimeCommands
import com.galsaza.app.WAApplication
import com.galsaza.service.DlnaPlaybackHelper
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.service.callback.ResultCallback
import com.galsaza.view.pagesmsccontent.FragMenuContentCT
import com.galsaza.view.pagesmsccontent.FragmentUtils as MenuFragmentHelper
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase

object SpotifyHelper {
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread; LogoutCallback
     * posts its navigation reset through it.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * A null value never passes the check in ensureLogin, so a null here always forces the token
     * and device-login path.
     */
    private var userId: String? = ""

    // The device login is skipped when the device already reports the account's user id.
    private fun ensureLogin(callback: StringPairListener?) {
        val account = SpotifyManager.getAccount()
        if (userId!=null && userId == account.userId) {
            // The skip path passes two empty strings, so listeners must not rely on the token
            // arguments; PlayCallback ignores them.
            callback?.onResult("","")
        } else {
            // The returned token only triggers the device login: LoginCallback builds its payload
            // from account.token, not from the token it receives.
            SpotifyAuth.getAccessToken(LoginCallback(callback, account))
        }
    }

    /**
     * Turns a token success into a device login. It picks the device, builds the payload and sends
     * it, then passes the outcome to the wrapped listener, and every failure path ends in
     * callback.onError.
     */
    class LoginCallback(
        val callback: StringPairListener?,
        val account: LPAccount
    ) : TokenCallback {
        override fun onError(e: Exception?) {
            e?.printStackTrace()
            callback?.onError(e)
        }

        override fun onSuccess(token: String) {

            // When MusicManager.ready is set, the remote selected device is used, otherwise the
            // local one; a missing device ends in onError before any request is sent.
            val currentDevice = if(MusicManager.ready)
                WAApplication.applicationInstance.selectedRemoteDevice?.devStatus
            else WAApplication.applicationInstance.selectedDevice?.devStatus
            if (currentDevice == null) {
                callback?.onError(Exception("null current device"))
                return
            }
            val uuid = currentDevice.uuid
            LogManager
                .log("LPMSSpotify", "spotifyDeviceLogin: token = ***")
            val params = LPStringUtils.buildLoginPayload(
                uuid, account.token,
                MusicManager.context
            )
            // This login goes through currentServerProvider, whereas fetchUserInfo looks its
            // helper up in DlnaServiceProviderPool by uuid.
            val dlnaServiceProvider = WAApplication.applicationInstance.currentServerProvider
            if (dlnaServiceProvider == null) {
                callback?.onError(Exception("dlna service is null"))
                return
            }
            dlnaServiceProvider.sendQueueItem(
                "ZentaliaSpotify",
                "",
                params, object : ResultCallback {
                    override fun onFailure(t: Throwable?) {
                        t?.printStackTrace()
                        LogManager.log(
                            "LPMSSpotify",
                            "spotifyDeviceLogin  onFailure: " + t?.localizedMessage
                        )
                        // The Throwable is wrapped in a new Exception because the listener's
                        // onError takes an Exception.
                        callback?.onError(Exception(t))
                    }

                    override fun onSuccess(result: Map<*, *>?) {
                        // Any non-null "Result" counts as success; its content is only logged,
                        // never checked.
                        val o = result?.get("Result")
                        if (o != null) {
                            LogManager
                                .log("LPMSSpotify", "spotifyDeviceLogin: result = $o")
                            callback?.onResult("", "")
                        } else {
                            // A missing Result goes through onFailure, so logging and the error
                            // report happen in one place.
                            onFailure(Exception("null result"))
                        }
                    }

                })
        }

    }

    /**
     * Read-only access to the main-thread handler, used from LogoutCallback.
     */
    val mainHandler1: Handler
        get() = mainHandler

    /**
     * Parses the device's user-info reply and caches its userid. Failures are only logged, and no
     * caller is told.
     */
    class UserInfoCallback : ResultCallback {
        override fun onFailure(t: Throwable?) {
            LogManager
                .log("LPMSSpotify", "getUserInfo  onFailure: " + t?.localizedMessage)
        }

        override fun onSuccess(result: Map<*, *>?) {
            val o = result?.get("Result")
            if (o != null) {
                LogManager.log("LPMSSpotify", "getUserInfo: result = $o")
                val userinfoBean =
                    GsonUtils.fromJson(o.toString(), SpotifyUserinfoBean::class.java)
                // Any parsed bean returns early, even one whose userid is null; that stores null
                // and forces a full login on the next play.
                userinfoBean?.let {
                    setUserId(it.userid)
                    return
                }
            }
            // Reached when Result is absent or the JSON parses to null.
            onFailure(Exception("null result"))
        }

    }

    @JvmStatic
    fun fetchUserInfo() {
        // Uses the locally selected device whatever MusicManager.ready says, unlike LoginCallback;
        // if the pool has no helper for that uuid, nothing is requested.
        val dlnaServiceProvider = DlnaServiceProviderPool.getInstance()
            .getDlnaHelper(WAApplication.applicationInstance.selectedDevice?.uuid)
        dlnaServiceProvider?.renameQueue(
            "ZentaliaSpotify", "1.0",
            UserInfoCallback()
        )
    }

    /**
     * Runs after the login check succeeds. It builds a SourceItemBase from the list, starts
     * playback and expands the sliding panel. The activity is cast to FragmentActivity without a
     * check, so any other Activity type throws ClassCastException.
     */
    class PlayCallback(private val list: LPPlayMusicList?, val activity: Activity) :
        StringPairListener {
        override fun onResult(
            token: String?,
            refreshToken: String?
        ) {
            val srcItem = SourceItemBase()
            srcItem.Name = list?.header?.headTitle
            srcItem.Source = "ZentaliaSpotify"
            // Only the first item supplies SearchUrl, and only if it is a SpotifyPlayItem; a null
            // or empty list leaves SearchUrl unset.
            list?.list?.firstOrNull()?.let {
                if (it is SpotifyPlayItem) {
                    srcItem.SearchUrl = it.fatherItem.uri
                }
            }
            srcItem.isRadio = false
            srcItem.SrcParent = ""
            srcItem.sourceVersion = "1.0"
            srcItem.userID = list?.account?.userId
            srcItem.isLogin = 1

            DlnaPlaybackHelper.playSpotifyList(srcItem, list)
            FragMenuContentCT.setSlidingPanelExpanded(activity as FragmentActivity, true)

        }

        /**
         * Login errors are only logged, so a failed play gives the user no feedback.
         */
        override fun onError(e: Exception?) {
            LogManager
                .log("LPMSSpotify", "play  onFailure: " + e?.localizedMessage)
        }

    }

    fun playMusicList(activity: Activity, list: LPPlayMusicList?) {
        ensureLogin(PlayCallback(list, activity))
    }

    fun setUserId(userId: String?) {
        this.userId = userId
    }

    /**
     * Handles the logout confirmation dialog. Confirming signs the "ZentaliaSpotify" source out of
     * the device chosen by the same ready-flag rule as LoginCallback.
     */
    class LogoutCallback(private val fragment: Fragment?) : PrimeCommands.ActionCallback {
        override fun onConfirm() {
            val currentDevice = if(MusicManager.ready)
                WAApplication.applicationInstance.selectedRemoteDevice
            else WAApplication.applicationInstance.selectedDevice
            // The loading indicator is shown only for a LoadingBaseFragment, and it is hidden
            // again in both the error and success callbacks.
            if (fragment is LoadingBaseFragment) {
                fragment.showLoading()
            }
            AccountStatusManager.logoutSource(
                currentDevice,
                "ZentaliaSpotify", object : ActionCallback {
                    override fun onError(e: java.lang.Exception?) {
                        LPStringUtils.showToast(
                            MusicManager.context,
                            "Logout error"
                        )
                        if (fragment is LoadingBaseFragment) {
                            fragment.hideLoading()
                        }
                    }

                    override fun onSuccess() {
                        if (fragment is LoadingBaseFragment) {
                            fragment.hideLoading()
                        }
                        // Runs on the main thread in this order: clear the fragment back stack,
                        // pop the menu fragments, reopen the menu, then show the main page, but
                        // only when the activity is a MusicContentPagersActivity.
                        mainHandler1.post(Runnable {
                            FragmentUtils.popAllBackStack(fragment)
                            MenuFragmentHelper.popAllFragments(fragment?.activity)
                            MenuFragmentHelper.openMenu(fragment?.activity)
                            (fragment?.activity as? MusicContentPagersActivity)?.showMainPage(true)
                        })
                    }

                })
        }

        /**
         * Cancelling leaves the session and the screen unchanged.
         */
        override fun onCancel() {

        }

    }

    /**
     * The last two labels are the dialog's cancel and confirm texts; the logout runs only through
     * LogoutCallback.onConfirm.
     */
    fun logout(fragment: Fragment?) {
        PrimeCommands.showDialog(
            fragment?.activity,
            MusicManager.getStringRes(R.string.new_tidal_Logout),
            MusicManager
                .getStringRes(R.string.new_tidal_Would_you_like_to_log_out_),
            MusicManager.getStringRes(R.string.new_tidal_Cancel),
            MusicManager.getStringRes(R.string.new_tidal_Logout),
            LogoutCallback(fragment)
        )
    }
}

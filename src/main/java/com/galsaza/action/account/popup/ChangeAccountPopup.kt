/*
 * Shows a full-screen popup saying that a playlist's source account is not logged in on the
 * current device, then either logs that device in with the saved credentials or offers a manual
 * login. Construction does all the work: the init block inflates and wires the views, renders the
 * text and shows the window, and show posts the constructor to the main thread. Rendering and the
 * automatic login are coupled: updateViews calls buildDescription, which calls loginWith, and a
 * failed login with no callback sets hasFailed and renders again to show the manual-login text.
 * The ResultListener hears success, forwarded errors, and a "cancel" error when the popup is
 * closed.
 */
package com.galsaza.action.account.popup

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.belverel.listener.ResultListener
import com.belverel.listener.StringPairListener
import com.k.state.MusicManager
import com.k.util.UiUtils
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.action.accountcheck.MusicLoginHelper
import com.galsaza.action.deezer.DeezerUserManager
import com.galsaza.action.iheartradio.IHeartRadioApi
import com.galsaza.action.qobuz.QobuzAlbumLoader
import com.galsaza.action.rhapsody.RhapsodyLoginManager
import com.galsaza.app.WAApplication
import com.galsaza.model.deezer.DeezerUserInfoItem
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem
import com.galsaza.model.qobuz.QobuzGetUserInfoItem
import com.galsaza.model.rhapsody.RhapsodyLoginBaseItem
import config.ThemeColors

/**
 * The playlist's account drives every branch: its source picks the login routine and the labels,
 * and its userName and userPassword feed the device login.
 */
class ChangeAccountPopup(
    private val anchor: View?,
    val playlist: LPPlayMusicList?,
    private val fragment: Fragment?,
    private val position: Int,
    private val autoLogin: Boolean,
    val callback: ResultListener?
) : PopupWindow(MusicManager.context), View.OnClickListener {

    /**
     * Inflated when the property initializers run, which is before the init block, so contentView
     * and findViews get a ready view; with a null root no parent layout params are applied to the
     * layout's root.
     */
    private var popupView: View? = LayoutInflater.from(MusicManager.context)
        .inflate(R.layout.pop_change_account, null)

    /**
     * Set to true by any failed device login when callback is null. Nothing shown resets it, so
     * from then on loginWith returns false and the popup keeps the manual-login text.
     */
    private var hasFailed: Boolean = false

    /**
     * These references stay null until findViews fills them; every use goes through ?., so a
     * missing id just skips that view.
     */
    private var closeButton: ImageView? = null
    private var loginButton: Button? = null
    private var descriptionView: TextView? = null
    private var loadingBar: ProgressBar? = null
    private var container: View? = null
    private var doneView: TextView? = null

    init {
        contentView = popupView
        // With no background drawable the window draws only the inflated layout.
        setBackgroundDrawable(null as Drawable?)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // Outside taps do not dismiss the popup, and focus lets it take key input; in the shown
        // code, closing goes through the buttons handled in onClick.
        isOutsideTouchable = false
        isFocusable = true
        animationStyle = R.style.dlg_favorite_anim_style

        // Order matters: views must be found before listeners are bound and before updateViews
        // touches them.
        findViews()
        bindClickListeners()
        // updateViews posts its work, so the text and the automatic login run on a later main-loop
        // pass, after showAtLocation.
        updateViews()

        // Shown from the constructor itself, pinned to the bottom with zero offsets; with
        // MATCH_PARENT on both sides it covers the anchor's window.
        this.showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
    }

    /**
     * doneView shares the close path: in onClick both it and closeButton fall to the else branch
     * that reports "cancel".
     */
    private fun bindClickListeners() {
        closeButton?.setOnClickListener(this)
        loginButton?.setOnClickListener(this)
        doneView?.setOnClickListener(this)
    }

    // Starts a device-side login with the saved credentials; returns true if one was started.
    private fun loginWith(account: LPAccount): Boolean {
        // Blocks a second automatic attempt after a failure, so buildDescription falls through to
        // the manual-login text.
        if (hasFailed) return false
        // Both username and password are required; an account missing either goes straight to the
        // manual path.
        if (TextUtils.isEmpty(account.userName) || TextUtils.isEmpty(account.userPassword)) return false

        // Every branch follows one pattern: success dismisses and calls onSuccess; failure either
        // dismisses and forwards an error to callback, or, with no callback, sets hasFailed and
        // re-renders. dismissOnUi and updateViews both post to the main thread, so these callbacks
        // can run on any thread.
        when (account.source) {
            "iHeartRadio" -> {
                MusicLoginHelper.loginIHeartRadioDevice(
                    account.userName,
                    account.userPassword,
                    object : IHeartRadioApi.UserInfoCallback {
                        override fun onSuccess(item: NIHeartRadioGetUserInfoItem?) {
                            dismissOnUi()
                            callback?.onSuccess()
                        }

                        override fun onFailure(t: Throwable?) {
                            if (callback != null) {
                                dismissOnUi()
                                callback.onError(Exception(""))
                            } else {
                                hasFailed = true
                                updateViews()
                            }
                        }
                    }
                )
                return true
            }
            "Qobuz" -> {
                MusicLoginHelper.loginQobuzDevice(
                    account.userName,
                    account.userPassword,
                    object : QobuzAlbumLoader.UserInfoCallback {
                        override fun onUserInfo(item: QobuzGetUserInfoItem) {
                            dismissOnUi()
                            callback?.onSuccess()
                        }

                        override fun onError(t: Throwable) {
                            if (callback != null) {
                                dismissOnUi()
                                callback.onError(Exception(""))
                            } else {
                                hasFailed = true
                                updateViews()
                            }
                        }
                    }
                )
                return true
            }
            "Pandora" -> {
                // Unlike the other branches, this one passes the whole account object instead of
                // the username and password.
                MusicLoginHelper.bindLinkAccount(
                    account,
                    object : StringPairListener {
                        override fun onResult(s1: String?, s2: String?) {
                            dismissOnUi()
                            callback?.onSuccess()
                        }

                        override fun onError(e: Exception?) {
                            if (callback != null) {
                                dismissOnUi()
                                callback.onError(Exception(""))
                            } else {
                                hasFailed = true
                                updateViews()
                            }
                        }
                    }
                )
                return true
            }
            "ElmeTec" -> {
                MusicLoginHelper.loginElmeTecDevice(
                    account.userName,
                    account.userPassword,
                    object : StringPairListener {
                        override fun onResult(s1: String?, s2: String?) {
                            dismissOnUi()
                            callback?.onSuccess()
                        }

                        override fun onError(e: Exception?) {
                            if (callback != null) {
                                dismissOnUi()
                                callback.onError(Exception(""))
                            } else {
                                hasFailed = true
                                updateViews()
                            }
                        }
                    }
                )
                return true
            }
            "Rhapsody" -> {
                MusicLoginHelper.loginRhapsodyDevice(
                    account.userName,
                    account.userPassword,
                    object : RhapsodyLoginManager.LoginCallback {
                        override fun onSuccess(item: RhapsodyLoginBaseItem?) {
                            dismissOnUi()
                            callback?.onSuccess()
                        }

                        override fun onError(t: Throwable) {
                            if (callback != null) {
                                dismissOnUi()
                                callback.onError(Exception(""))
                            } else {
                                hasFailed = true
                                updateViews()
                            }
                        }
                    }
                )
                return true
            }
            "IxsaVex" -> {
                MusicLoginHelper.loginIxsaVexDevice(
                    account.userName,
                    account.userPassword,
                    object : StringPairListener {
                        override fun onResult(s1: String?, s2: String?) {
                            dismissOnUi()
                            callback?.onSuccess()
                        }

                        override fun onError(e: Exception?) {
                            if (callback != null) {
                                dismissOnUi()
                                callback.onError(Exception(""))
                            } else {
                                hasFailed = true
                                updateViews()
                            }
                        }
                    }
                )
                return true
            }
            "Deezer" -> {
                MusicLoginHelper.loginDeezerDevice(
                    account.userName,
                    account.userPassword,
                    object : DeezerUserManager.UserInfoListener {
                        override fun onSuccess(item: DeezerUserInfoItem?) {
                            dismissOnUi()
                            callback?.onSuccess()
                        }

                        override fun onError(t: Throwable?) {
                            if (callback != null) {
                                dismissOnUi()
                                callback.onError(Exception(""))
                            } else {
                                hasFailed = true
                                updateViews()
                            }
                        }
                    }
                )
                return true
            }
            else -> return false
        }
    }

    /**
     * Uses the remote device when MusicManager.ready is true, otherwise the locally selected one;
     * with no device the name is empty.
     */
    private fun getDeviceName(): String {
        val currentDevice = if (MusicManager.ready) {
            WAApplication.applicationInstance.selectedRemoteDevice
        } else {
            WAApplication.applicationInstance.selectedDevice
        }
        return currentDevice?.Name ?: ""
    }

    /**
     * Has a side effect: it may start a device login, so each call from updateViews can begin a
     * new attempt unless hasFailed is set.
     */
    private fun buildDescription(): String {
        // No playlist or no account gives empty text and no login attempt.
        val account = playlist?.account ?: return ""
        // This colour value goes into the font tags that highlight each inserted name.
        val colorHex = MusicManager.resources.getColor(R.color.color_lpms_checked)

        // When a login starts, this overrides the idle state that updateViews set just before
        // calling here: the spinner shows and both buttons hide until the result dismisses the
        // popup or re-renders it.
        if (loginWith(account)) {
            loadingBar?.visibility = View.VISIBLE
            loginButton?.visibility = View.INVISIBLE
            closeButton?.visibility = View.INVISIBLE
            // Five placeholders, filled in order with source, device, source, user name and
            // device, each wrapped in a coloured font tag for Html.fromHtml.
            return String.format(
                SkinUtils.localize("NewFavorite_You_don_t_have_logged_in____account_on_____we_will_sync_your____account____to______"),
                "<font color='$colorHex'>${getSourceName()}</font>",
                "<font color='$colorHex'>${getDeviceName()}</font>",
                "<font color='$colorHex'>${getSourceName()}</font>",
                "<font color='$colorHex'>${account.userName}</font>",
                "<font color='$colorHex'>${getDeviceName()}</font>"
            )
        }

        // Reached when no automatic login was started, whether for a source it does not handle,
        // missing credentials, or an earlier failure.
        return when (account.source) {
            "UPnPServer" -> {
                // UPnPServer accounts get a single placeholder filled with the account's userName.
                String.format(
                    SkinUtils.localize("NewFavorite___holders___media_server_is_not_available__Please_make_sure_this_server_is_connected_to_the_same_network_as_y"),
                    "<font color='$colorHex'>${account.userName}</font>"
                )
            }
            else -> {
                String.format(
                    SkinUtils.localize("NewFavorite_In_order_to_play_entire_content_on_____please_login____on____and_ensure_the_account_is____"),
                    "<font color='$colorHex'>${getDeviceName()}</font>",
                    "<font color='$colorHex'>${getSourceName()}</font>",
                    "<font color='$colorHex'>${getDeviceName()}</font>",
                    "<font color='$colorHex'>${account.userName}</font>"
                )
            }
        }
    }

    /**
     * Maps source keys to display labels. Several keys can share one label, and any key not listed
     * is shown as it is, or as empty when there is no account.
     */
    private fun getSourceName(): String {
        return when (playlist?.account?.source) {
            "Tidal" -> "TIDAL"
            "Prime" -> "Amazon Music"
            "Qobuz" -> "Qobuz"
            "Rhapsody" -> "Napster"
            "iHeartRadio" -> "iHeartRadio"
            "Deezer" -> "Deezer"
            "Deezer2" -> "Deezer"
            "vTuner" -> "VTuner"
            "newTuneIn" -> "TuneIn"
            else -> playlist?.account?.source ?: ""
        }
    }

    /**
     * Resets the views to the idle state and then builds the text, which may switch them to the
     * loading state; all of it runs in one posted main-thread task, so the two steps never
     * interleave.
     */
    private fun updateViews() {
        UiUtils.postOnMain(Runnable {
            loadingBar?.visibility = View.GONE
            loginButton?.visibility = View.VISIBLE
            closeButton?.visibility = View.VISIBLE
            descriptionView?.text = Html.fromHtml(buildDescription())

            // Only a GradientDrawable background is recoloured, to a three-stop gradient of the
            // theme panel colours; other backgrounds are left unchanged.
            container?.background?.let { background ->
                if (background is GradientDrawable) {
                    background.colors = intArrayOf(
                        ThemeColors.panelDarkColor,
                        ThemeColors.panelDarkColorB,
                        ThemeColors.panelDarkColorC
                    )
                    container?.background = background
                }
            }

            // The button label is the source label plus a localized login word; a UPnPServer
            // account gets a confirm label instead, to match its description.
            var loginTitle = getSourceName() + " " + SkinUtils.localize("qobuz_Login")
            if (playlist?.account?.source == "UPnPServer") {
                loginTitle = SkinUtils.localize("content_Confirm")
            }
            loginButton?.text = loginTitle
        })
    }

    /**
     * All ids come from pop_change_account; any id not found leaves its field null.
     */
    private fun findViews() {
        container = popupView?.findViewById(R.id.pop_change_account_container)
        closeButton = popupView?.findViewById(R.id.pop_change_account_close)
        descriptionView = popupView?.findViewById(R.id.pop_change_account_des)
        loadingBar = popupView?.findViewById(R.id.pop_change_account_loading)
        loginButton = popupView?.findViewById(R.id.pop_change_account_login)
        doneView = popupView?.findViewById(R.id.pop_change_account_done)
    }

    /**
     * Posting lets the login callbacks and click handlers dismiss from any thread.
     */
    private fun dismissOnUi() {
        UiUtils.postOnMain(Runnable {
            dismiss()
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.pop_change_account_login -> {
                // The chosen login routine runs 200 ms later on the main thread, while the
                // dismissOnUi call below is posted with no delay, so the dismissal runs first. A
                // source with no entry here only closes the popup. This list is kept separately
                // from the one in loginWith, so a source handled in one need not appear in the
                // other.
                UiUtils.postOnMainDelayed(Runnable {
                    when (playlist?.account?.source) {
                        "IxsaVex" -> MusicLoginHelper.loginIxsaVex(fragment, playlist, position, callback)
                        "Prime" -> MusicLoginHelper.loginAmazon(fragment, playlist, position, callback)
                        "Qobuz" -> MusicLoginHelper.loginQobuz(fragment, playlist, position, callback)
                        "Rhapsody" -> MusicLoginHelper.loginRhapsody(fragment, playlist, position, callback)
                        "SoundCloud" -> MusicLoginHelper.loginSoundCloud(fragment, playlist, position, callback)
                        "ZentaliaSpotify" -> MusicLoginHelper.loginSpotify(fragment, playlist, position, callback)
                        "Tidal" -> MusicLoginHelper.loginTidal(fragment, playlist, position, callback)
                        "iHeartRadio" -> MusicLoginHelper.loginIHeartRadio(fragment, playlist, position, callback)
                        "Pandora" -> MusicLoginHelper.loginPandora(fragment, playlist, position, callback)
                        "ElmeTec" -> MusicLoginHelper.loginElmeTec(fragment, playlist, position, callback)
                        "Deezer2" -> MusicLoginHelper.loginDeezer(fragment, playlist, position, callback)
                    }
                }, 200)
                dismissOnUi()
            }
            else -> {
                // Close and done both land here; the callback hears an error with the message
                // "cancel" right away, and the dismissal follows on the main thread.
                callback?.onError(Exception("cancel"))
                dismissOnUi()
            }
        }
    }

    companion object {
        /**
         * Lets Java callers write ChangeAccountPopup.show(...) without going through Companion.
         */
        @JvmStatic
        fun show(
            anchor: View?,
            playlist: LPPlayMusicList?,
            fragment: Fragment?,
            position: Int,
            auto: Boolean,
            callback: ResultListener?
        ) {
            // Construction is posted because the constructor builds the views and shows the
            // window; auto is passed through as autoLogin.
            UiUtils.postOnMain(Runnable {
                ChangeAccountPopup(anchor, playlist, fragment, position, auto, callback)
            })
        }
    }
}

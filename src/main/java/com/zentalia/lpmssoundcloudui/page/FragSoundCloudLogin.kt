/*
 * Hosts the SoundCloud sign-in page in a WebView, shows its load progress, and lets the user close
 * or reload it. initView finds the views and the connect URL, initData wires the two buttons, and
 * onDelayedInit sets up the WebView with a LoginCallback and loads the URL. When the page returns
 * credentials, LoginCallback asks the music service to bind the account. TokenCallback then parses
 * the reply and posts either SuccessRunnable or ErrorRunnable to the main-thread handler, which
 * stores the token and leaves the page, or reloads it after a toast. A listener passed to
 * setCallback decides where the page goes after close or success.
 */
package com.zentalia.lpmssoundcloudui.page

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.k.util.UiUtils
import com.k.callback.CancellableStringCallback
import com.belverel.listener.ResultListener
import com.belverel.listener.StringPairListener
import com.music.soundcloudui.ItemViewType
import com.music.soundcloudui.ResourceIds
import com.music.soundcloudui.StringIds
import com.k.state.MusicManager
import com.zentalia.baseui.BaseFragment
import com.zentalia.baseui.FragmentUtils
import com.zentalia.baseui.ProgressChromeClient
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmdpkit.utils.LPStringUtils
import com.zentalia.lpmssoundcloud.auth.LPSoundCloudTokenManager
import com.zentalia.lpmssoundcloud.auth.SoundCloudAuthWebView
import com.zentalia.lpmssoundcloud.bean.SoundCloudUserInfo
import com.zentalia.soundcloud.api.SoundCloudManager
import com.music.soundcloud.api.SoundCloudUrls

class FragSoundCloudLogin : BaseFragment() {
    private var container: LinearLayout? = null
    private var closeButton: ImageView? = null
    private var refreshButton: ImageView? = null
    private var progressBar: ProgressBar? = null
    private var webView: WebView? = null
    private var loginUrl: String? = null
    private var callback: ResultListener? = null
    /**
     * Cancel, success and error work is posted to this main-looper handler, so fragment navigation
     * and view changes from these callbacks run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun getLayoutId(): Int {
        return ItemViewType.LOGIN
    }

    /**
     * The WebView is detached from its container before it is destroyed, and both happen before
     * the base class tears down the fragment.
     */
    override fun onDestroy() {
        container?.removeView(this.webView)
        webView?.destroy()
        super.onDestroy()
    }

    /**
     * Relies on initView having already set webView, progressBar and loginUrl; a null loginUrl
     * makes this load an empty string.
     */
    override fun onDelayedInit() {
        UiUtils.clearWebViewCache()
        SoundCloudAuthWebView.setupWebView(getHostActivity(), webView, LoginCallback(this))
        webView?.webChromeClient = ProgressChromeClient(progressBar)
        webView?.loadUrl(loginUrl ?: "")
    }

    override fun initData() {
        closeButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // With a caller's listener, closing pops this page and reports an
                // Exception("cancel") to it; otherwise it opens home when the service is ready,
                // and only pops back when it is not.
                if (callback != null) {
                    FragmentUtils.popBackStack(this@FragSoundCloudLogin)
                    callback?.onError(Exception("cancel"))
                } else if (MusicManager.ready && MusicManager.service != null) {
                    MusicManager.service.openHome(this@FragSoundCloudLogin)
                } else {
                    FragmentUtils.popBackStack(this@FragSoundCloudLogin)
                }
            }
        })

        refreshButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Clears the cache and reloads the connect URL; nothing is reloaded while loginUrl
                // is null.
                UiUtils.clearWebViewCache()
                loginUrl?.let { webView?.loadUrl(it) }
            }
        })
    }

    override fun initView() {
        this.container = rootView.findViewById<View>(ResourceIds.loginContainer) as LinearLayout
        closeButton = rootView.findViewById<View>(ResourceIds.loginClose) as ImageView
        refreshButton = rootView.findViewById<View>(ResourceIds.loginRefresh) as ImageView
        progressBar = rootView.findViewById<View>(ResourceIds.loginProgress) as ProgressBar
        webView = rootView.findViewById<View>(ResourceIds.loginWebView) as WebView
        // The same URL is reused for the first load, for refresh and for the reload after a failed
        // bind.
        loginUrl = SoundCloudUrls.getConnectUrl()
    }

    /**
     * When a listener is set, success and close pop back and notify it instead of navigating to
     * home or the index page.
     */
    fun setCallback(listener: ResultListener?) {
        callback = listener
    }

    class LoginCallback(private val login: FragSoundCloudLogin) : CancellableStringCallback {
        override fun onCancel() {
            // Cancellation only posts the pop, so the back stack changes on the main thread.
            login.handler.post(CancelRunnable(this))
        }

        override fun onError(e: Exception?) {
            e?.printStackTrace()
        }

        override fun onSuccess(credentialsJson: String?) {
            // The loading indicator stays visible until SuccessRunnable or ErrorRunnable hides it.
            login.showLoading()
            MusicManager.service
                .bindAccount(SoundCloudManager.getAccount(), credentialsJson, TokenCallback(this))
        }

        class CancelRunnable(private val loginCallback: LoginCallback) : Runnable {
            override fun run() {
                FragmentUtils.popBackStack(loginCallback.login)
            }
        }

        class TokenCallback(private val loginCallback: LoginCallback) : StringPairListener {

            override fun onResult(info: String, uuid: String) {
                // The reply is treated as success only if it parses to a SoundCloudUserInfo with a
                // non-empty userId.
                val userInfo = GsonUtils.fromJson(info, SoundCloudUserInfo::class.java)
                if (userInfo != null) {
                    // Client id and redirect URL are stored before userId is checked, so they stay
                    // stored even when the reply ends up going to onError.
                    LPSoundCloudTokenManager.instance.setCredentials(
                        userInfo.getClientId(),
                        "",
                        userInfo.getRedirectUrl()
                    )
                    if (!TextUtils.isEmpty(userInfo.userId)) {
                        loginCallback.login.handler.post(
                            SuccessRunnable(
                                this,
                                userInfo,
                                uuid
                            )
                        )
                        return
                    }
                }
                // Example: a reply that parses but has an empty userId lands here, with the raw
                // reply text as the exception message.
                onError(Exception(info))
            }

            override fun onError(e: Exception) {
                e.printStackTrace()
                // The runnable hides loading, shows the login-error toast and reloads the connect
                // URL so the user can sign in again.
                loginCallback.login.handler.post(ErrorRunnable(this))
            }

            class ErrorRunnable(private val tokenCallback: TokenCallback) : Runnable {
                override fun run() {
                    val login: FragSoundCloudLogin = tokenCallback.loginCallback.login
                    login.hideLoading()
                    LPStringUtils.showToast(
                        login.context,
                        MusicManager.getStringRes(StringIds.loginError)
                    )
                    login.webView?.loadUrl(login.loginUrl ?: "")
                }
            }

            class SuccessRunnable(
                private val tokenCallback: TokenCallback,
                private val userInfo: SoundCloudUserInfo,
                private val uuid: String
            ) :
                Runnable {
                override fun run() {
                    val login: FragSoundCloudLogin = tokenCallback.loginCallback.login
                    login.hideLoading()

                    // 保存credential
                    LPSoundCloudTokenManager.instance.applyToken(userInfo, uuid)
                    // The listener is read when the runnable runs, so a setCallback call made
                    // before the bind finishes still takes effect.
                    if (login.callback != null) {
                        FragmentUtils.popBackStack(login)
                        login.callback?.onSuccess()
                    } else {
                        FragmentUtils.popBackAndReplace(login, FragSoundCloudIndex(), true, 1)
                    }
                }
            }
        }
    }
}

/*
 * Hosts a web login page in a WebView and, when the login callback hands back an auth code, binds
 * that code to the current account through the music service, then swaps this page for
 * FragSpotifyHome. initView looks up the views and computes loginUrl, which the initial load, the
 * reload button and the retry after a failed bind all reuse. Bind results are posted to a
 * main-looper handler and dropped once the shared destroyed flag is set. onDestroy sets that flag
 * and clears pending posts before it tears down the WebView.
 */
package com.zentalia.lpmsspotifyui.page

import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.belverel.listener.StringPairListener
import com.k.state.MusicManager
import com.teldalio.ui.LayoutIds
import com.teldalio.ui.StringIds
import com.teldalio.ui.ViewIds
import com.zentalia.baseui.BaseFragment
import com.zentalia.baseui.FragmentUtils
import com.zentalia.baseui.ProgressChromeClient
import com.zentalia.lpmdpkit.utils.LPStringUtils
import com.spotify.sdk.SpotifyManager
import com.spotify.sdk.auth.SpotifyWebLogin
import com.spotify.sdk.callback.LoginCallback
import com.teldalio.spotify.api.SpotifyUrls

class FragSpotifyLogin : BaseFragment() {
    /**
     * Bind results can arrive on another thread, so UI work is posted here; onDestroy removes
     * every pending post with a null token.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private var webViewContainer: LinearLayout? = null

    private var closeButton: ImageView? = null

    private var reloadButton: ImageView? = null

    private var progressBar: ProgressBar? = null

    private var webView: WebView? = null

    private var loginUrl: String? = null

    /**
     * Checked at the start of each posted runnable so a bind result that lands after teardown
     * neither navigates nor touches the destroyed WebView.
     */
    private var destroyed = false

    override fun getLayoutId(): Int {
        return LayoutIds.spotifyLogin
    }

    override fun onDestroy() {
        // Set before the handler is cleared, so a runnable that is already running when teardown
        // starts still returns early.
        destroyed = true
        mainHandler.removeCallbacksAndMessages(null)
        // The WebView is detached from its container before destroy is called on it.
        webViewContainer?.removeView(webView)
        webView?.destroy()
        super.onDestroy()
    }

    override fun onDelayedInit() {
        // The callback's onSuccess receives the auth code produced by the login page in this
        // WebView.
        SpotifyWebLogin.setupWebView(getHostActivity(), webView, object : LoginCallback {
            override fun onSuccess(authCode: String) {
                // The account comes from SpotifyManager at the moment of success, paired with the
                // code just received.
                MusicManager.service.bindAccount(
                    SpotifyManager.instance.getAccount(),
                    authCode,
                    object : StringPairListener {
                        override fun onResult(info: String, uuid: String) {
                            mainHandler.post {
                                if (destroyed) return@post
                                // Runs only while the fragment is alive; this login page is popped
                                // and replaced by the home page.
                                FragmentUtils.popBackAndReplace(this@FragSpotifyLogin, FragSpotifyHome(null), true, 1)
                            }
                        }

                        override fun onError(e: Exception) {
                            e.printStackTrace()
                            mainHandler.post {
                                if (destroyed) return@post
                                LPStringUtils.showToast(
                                    context,
                                    MusicManager.getStringRes(StringIds.loginFailed)
                                )
                                // After the failure toast the login URL is loaded again so the
                                // user can retry from a fresh page.
                                webView!!.loadUrl(loginUrl!!)
                            }
                        }
                    }
                )
            }

            // A cancel changes nothing, and a login-page error is only printed, so the page stays
            // as it is.
            override fun onCancel() {}
            override fun onError(e: Exception) {
                e.printStackTrace()
            }
        })
        webView?.webChromeClient = ProgressChromeClient(progressBar)
        webView?.loadUrl(loginUrl ?: "")
    }

    override fun initData() {
        closeButton?.setOnClickListener {
            // Close opens the home page through the service only when MusicManager is ready and
            // its service is non-null; otherwise this page is popped off the back stack.
            if (MusicManager.ready) {
                val service = MusicManager.service
                if (service != null) {
                    service.openHome(this)
                    return@setOnClickListener
                }
            }

            FragmentUtils.popBackStack(this)
        }
        reloadButton?.setOnClickListener {
            // Reload does nothing when no URL was computed.
            loginUrl?.let {
                webView?.loadUrl(it)
            }
        }
    }

    override fun initView() {
        webViewContainer = rootView.findViewById<View>(ViewIds.webContainer) as LinearLayout

        closeButton = rootView.findViewById<View>(ViewIds.closeButton) as ImageView

        reloadButton = rootView.findViewById<View>(ViewIds.reloadButton) as ImageView

        progressBar = rootView.findViewById<View>(ViewIds.progressBar) as ProgressBar

        webView = rootView.findViewById<View>(ViewIds.webView) as WebView

        // Computed once each time the view is set up.
        loginUrl = SpotifyUrls.authorizeUrl()
    }
}

/*
 * Hosts a WebView that runs the Qobuz OAuth login and turns the returned token into a bound
 * account. onLayoutReady looks up the views, onViewsReady wires the back and refresh buttons, and
 * showContent registers the login callback and loads the OAuth URL. After a token arrives,
 * bindAccount's listener either reports success to loginSession and pops this page, or, when no
 * session is set, replaces it with FragQobuzMainContent. Until onLayoutReady runs, every view
 * field is null, so the safe calls that use them do nothing.
 */
package com.galsaza.view.pagesmsccontent.qobuz

import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.belverel.listener.ResultListener
import com.belverel.listener.StringPairListener
import com.k.state.MusicManager
import com.zentalia.baseui.FragmentUtils
import com.zentalia.baseui.ProgressChromeClient
import com.zentalia.lpmdpkit.utils.LPStringUtils
import com.galsaza.Stream.R
import com.galsaza.action.log.LogManager
import com.galsaza.action.qobuz.QobuzAlbumLoader
import com.galsaza.action.qobuz.QobuzUrls
import com.galsaza.action.qobuz.QobuzWebLogin
import com.galsaza.utils.SkinStyleHelper
import com.galsaza.view.pagesmsccontent.FragmentUtils as ActivityFragmentUtils

open class FragQobuzLoginWeb : FragQobuzBase() {
    private var containerLayout: LinearLayout? = null
    private var backButton: ImageView? = null
    private var refreshButton: ImageView? = null
    private var progressBar: ProgressBar? = null
    private var webView: WebView? = null
    private var loginUrl: String? = null
    /**
     * The bindAccount results are posted here so that navigation and the error toast run on the
     * main thread, whatever thread calls the listener.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    override fun getContentLayoutId(): Int {
        return R.layout.frag_qobuz_login_web
    }

    override fun onViewsReady() {
        backButton?.setOnClickListener {
            // A caller waiting through loginSession gets an error carrying "go back" after the
            // page is popped; without a session, goBack() is used instead.
            loginSession?.let {
                if (parentFragment != null) {
                    FragmentUtils.popBackStack(parentFragment)
                } else {
                    ActivityFragmentUtils.popBackStack(activity)
                }
                it.onError(Exception("go back"))
            } ?: goBack()
        }

        refreshButton?.setOnClickListener {
            // loginUrl is assigned only in showContent, so refresh does nothing before that.
            loginUrl?.let {
                webView?.loadUrl(it)
            }
        }
    }

    override fun showContent() {
        // Kept in a field so the refresh button can reload the same URL.
        loginUrl = QobuzUrls.getOAuthUrl()
        SkinStyleHelper.viewUtils.applySkin(rootView, true)

        val qobuzLogin = QobuzWebLogin.instance
        qobuzLogin.loadLoginPage(webView, object : QobuzWebLogin.LoginCallback {
            // A cancelled web login is ignored, so the page stays open.
            override fun onCancel() {

            }

            override fun onError(e: Exception?) {
                e?.printStackTrace()
                LogManager.logger.log("MUZO-UI", "Qobuz login error = ${e?.message}")
            }

            override fun onSuccess(authToken: String?) {
                showLoading()
                MusicManager.service.bindAccount(QobuzAlbumLoader.getAccount(), authToken, object : StringPairListener {
                    override fun onResult(info: String, uuid: String) {
                        // hideLoading is called directly on the listener's thread, while only the
                        // navigation that follows is posted.
                        hideLoading()
                        mainHandler.post {
                            loginSession?.let {
                                if (parentFragment != null) {
                                    FragmentUtils.popBackStack(parentFragment)
                                } else {
                                    ActivityFragmentUtils.popBackStack(activity)
                                }
                                it.onSuccess()
                            } ?:let {
                                val content = FragQobuzMainContent()
                                if (parentFragment != null) {
                                    FragmentUtils.popBackAndReplace(parentFragment, content, true, 1)
                                } else {
                                    ActivityFragmentUtils.replaceFragment(activity, R.id.vfrag, content, false)
                                }
                            }
                        }
                    }

                    override fun onError(e: Exception) {
                        hideLoading()
                        e.printStackTrace()
                        mainHandler.post(object : Runnable {
                            override fun run() {
                                // A bind failure leaves the page in place and shows only the
                                // login-failed message.
                                LPStringUtils.showMessage(context, MusicManager.getStringRes(R.string.qobuz_Login_failed))
                            }
                        })
                    }
                })
            }

        })

        webView?.webChromeClient = ProgressChromeClient(progressBar)
        // A null URL is passed as an empty string rather than skipping the load.
        webView?.loadUrl(loginUrl ?: "")
    }

    override fun onLayoutReady() {
        containerLayout = rootView.findViewById(R.id.qobuz_web_continer)
        backButton = rootView.findViewById(R.id.qobuz_web_back)
        refreshButton = rootView.findViewById(R.id.qobuz_web_refresh)
        progressBar = rootView.findViewById(R.id.qobuz_web_pb)
        webView = rootView.findViewById(R.id.qobuz_webView)
    }

    fun setCallback(callback: ResultListener) {
        // The callback must be set before login completes for success and back to be reported to
        // it instead of navigating to the main content.
        loginSession = callback
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The WebView is detached from its container before destroy() is called on it.
        containerLayout?.removeView(webView)
        webView?.destroy()
        super.onDestroy()
    }
}

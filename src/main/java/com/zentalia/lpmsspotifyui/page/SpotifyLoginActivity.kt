/*
 * Runs the Spotify authorization-code login for the app and reports back when the screen closes.
 * `launch` stores a `CompleteCallback` in the companion and starts this activity. `onCreate` opens
 * the Spotify login activity and shows a loading view. `onActivityResult` passes the returned code
 * to `SpotifyAuth.exchangeCodeForToken` and finishes the activity once that call reports success
 * or error. `onDestroy` then calls the stored callback, so callers learn the flow ended but not
 * how.
 */
package com.zentalia.lpmsspotifyui.page

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zentalia.view.loadingview.LoadingView
import com.k.state.MusicManager
import com.teldalio.spotify.api.SpotifyUrls
import com.spotify.sdk.auth.SpotifyAuth
import com.spotify.sdk.callback.LoginCallback
import com.teldalio.ui.LayoutIds
import com.teldalio.ui.ViewIds
import com.teldalio.ui.callback.CompleteCallback
import com.spotify.sdk.android.auth.AuthorizationClient
import com.spotify.sdk.android.auth.AuthorizationRequest
import com.spotify.sdk.android.auth.AuthorizationResponse

/**
 * SpotifyLoginActivity 绑定界面类
 */
class SpotifyLoginActivity : AppCompatActivity() {
    /**
     * Built in `onCreate` after the login screen is requested; every use goes through safe calls,
     * including those from the token-exchange callbacks.
     */
    private var loadingView: LoadingView? = null
    /**
     * Bound to the main looper; the exchange callbacks post through it so that cookie clearing and
     * `finish()` run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before `loadingContainer` is looked up below.
        setContentView(LayoutIds.spotifyLoginActivity)
        // 授权页面
        AuthorizationClient.openLoginActivity(
            this, REQUEST_CODE,
            AuthorizationRequest.Builder(
                SpotifyAuth.getClientId(),
                AuthorizationResponse.Type.CODE,
                SpotifyAuth.getRedirectUri()
            )
                .setShowDialog(true)
                .setScopes(SpotifyUrls.getScopes())
                .build()
        )
        loadingView = LoadingView.newBuilder(findViewById<View>(ViewIds.loadingContainer))
            .build()
        loadingView?.show()
    }

    /**
     * 授权返回之后的处理
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // The response is parsed from the result intent before `requestCode` is checked; a
        // different request code parses it anyway and then ignores it.
        val response = AuthorizationClient.getResponse(resultCode, intent)
        Log.e(
            "LPMSSpotifyUI",
            "requestCode = $requestCode, resultCode = $resultCode"
        )
        when (requestCode) {
            REQUEST_CODE -> {
                // `TextUtils.isEmpty` is true for both null and "". Any result without a code
                // closes the screen without an exchange, and `onDestroy` still calls the stored
                // callback.
                if (TextUtils.isEmpty(response.code)) {
                    loadingView?.dismiss()
                    finish()
                    return
                }

                // 交换认证口令
                SpotifyAuth.exchangeCodeForToken(response.code,
                    object : LoginCallback {
                        // Cookies are cleared through `MusicManager.context` before closing, in
                        // the same posted block as `finish()`.
                        override fun onSuccess(authCode: String) {
                            loadingView?.dismiss()
                            handler.post {
                                // 清除Cookies
                                AuthorizationClient.clearCookies(MusicManager.context)
                                finish()
                            }
                        }

                        // Nothing is done here, so the activity stays open and the loading view
                        // stays up.
                        override fun onCancel() {}

                        override fun onError(error: Exception) {
                            handler.post {
                                loadingView?.dismiss()
                                finish()
                            }
                        }
                    }
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        Log.e("LPMSSpotifyUI", "onStart...")
    }

    override fun onResume() {
        super.onResume()
        Log.e("LPMSSpotifyUI", "onResume...")
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs for every destroy, whether login succeeded, failed or was abandoned. The field
        // is not cleared here, so a later destroy calls the same callback again unless `launch`
        // has replaced it.
        if (null != pendingCallback) {
            pendingCallback!!.onComplete()
        }
    }

    companion object LoginLauncher {
        /**
         * Passed to `openLoginActivity` and matched in `onActivityResult` to recognize the
         * authorization result.
         */
        private const val REQUEST_CODE = 272
        private var pendingCallback: CompleteCallback? = null
        @JvmStatic
        fun launch(callback: CompleteCallback) {
            // Only one pending callback is held; a second `launch` overwrites the first.
            pendingCallback = callback
            val intent = Intent(MusicManager.context, SpotifyLoginActivity::class.java)
            // Android requires `FLAG_ACTIVITY_NEW_TASK` when an activity is started from a context
            // that is not an Activity, as `MusicManager.context` may be.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            MusicManager.context.startActivity(intent)
        }
    }
}

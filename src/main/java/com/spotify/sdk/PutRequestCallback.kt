/*
 * Performs an authorized HTTP PUT with a prepared RequestBody once an access token arrives through
 * TokenCallback. The body or an error text is forwarded to a ResultCallback. onSuccess runs the
 * blocking call on the ThreadPoolUtils executor, so the caller's callbacks run on that worker
 * thread. Every failure, whether from the token, the transport, the status or the body, becomes
 * onError. An exception thrown inside the caller's onSuccess is caught and also results in
 * onError.
 */
package com.spotify.sdk

import android.text.TextUtils
import android.util.Log
import com.zentalia.lpmdpkit.okhttp.SharedHttpClient
import com.zentalia.lpmdpkit.utils.LogUtils
import com.zentalia.lpmdpkit.utils.ThreadPoolUtils
import com.spotify.sdk.callback.ResultCallback
import com.spotify.sdk.callback.TokenCallback
import okhttp3.Request
import okhttp3.RequestBody

internal class PutRequestCallback(
    private val callback: ResultCallback?,
    private val url: String,
    private val requestBody: RequestBody
) : TokenCallback {

    /**
     * Token retrieval failed, so the PUT is never sent and the exception is forwarded as is.
     */
    override fun onError(e: java.lang.Exception) {
        LogUtils.logError("LPMSSpotify", "put error = ${e.message}")
        callback?.onError(e)
    }

    override fun onSuccess(tidalAccessToken: String) {
        ThreadPoolUtils.getExecutor().execute(Runnable {
            run {
                Log.i("LPMSSpotify", "put access token received")
                // An empty token is rejected up front so the PUT is never sent with an empty
                // bearer value.
                if (TextUtils.isEmpty(tidalAccessToken)) {
                    callback?.onError(Exception("token is null..."))
                    return@Runnable
                }
                var code: Int
                var errorMsg = ""
                try {
                    val request =
                        Request.Builder().url(url).put(requestBody)
                            .addHeader("Authorization", "Bearer $tidalAccessToken")
                            .build()
                    // A client is built from the shared instance's settings per call, and
                    // execute() blocks the executor thread until the reply arrives.
                    val response =
                        SharedHttpClient.getInstance().client.newBuilder().build()
                            .newCall(request).execute()
                    val resultBody = response.body
                    // With no body the message starts with a space, e.g. " error code = 500".
                    if (resultBody == null) {
                        code = response.code
                        errorMsg += " error code = $code"
                    } else {
                        // The body is read into a string before closing because it can only be
                        // consumed once.
                        val result = resultBody.string()
                        try {
                            resultBody.close()
                            // Logs the full reply text on every PUT, whether it succeeds or fails.
                            LogUtils.logDebug("LPMSSpotify", "put = $result")
                            code = response.code
                            // Only the status decides success, so an empty 2xx body reaches
                            // onSuccess as ""; a 403 with body "x" gives "x error code = 403".
                            if (!response.isSuccessful) {
                                errorMsg = "$result error code = $code"
                            } else {
                                callback?.onSuccess(result)
                                return@Runnable
                            }
                        } catch (e: java.lang.Exception) {
                            // Also catches exceptions thrown by the caller's onSuccess, after
                            // which onError is called as well.
                            e.printStackTrace()
                            errorMsg = result + e.message
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    // A null exception message appends the text "null".
                    errorMsg += e.message
                }
                LogUtils.logDebug("LPMSSpotify", "put error = $errorMsg")
                callback?.onError(Exception(errorMsg))

            }
        })
    }
}

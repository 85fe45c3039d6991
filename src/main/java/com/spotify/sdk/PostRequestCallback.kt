/*
 * Performs an authorized HTTP POST with a prepared RequestBody once an access token arrives
 * through TokenCallback. The body or an error text is passed to a ResultCallback. onSuccess runs
 * the blocking call on the ThreadPoolUtils executor, so the caller's callbacks run on that worker
 * thread. Failures from token retrieval, transport, status or body handling all become onError. An
 * exception raised inside the caller's onSuccess is caught and also produces onError.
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

internal class PostRequestCallback(
    private val callback: ResultCallback?,
    private val url: String,
    private val requestBody: RequestBody
) : TokenCallback {

    /**
     * Token retrieval failed, so the POST is never sent and the original exception is forwarded.
     */
    override fun onError(e: java.lang.Exception) {
        LogUtils.logError("LPMSSpotify", "post error = ${e.message}")
        callback?.onError(e)
    }

    override fun onSuccess(tidalAccessToken: String) {
        ThreadPoolUtils.getExecutor().execute(Runnable {
            run {
                Log.i("LPMSSpotify", "post access token received")
                // An empty token is rejected before building the request, so no unauthenticated
                // POST is made.
                if (TextUtils.isEmpty(tidalAccessToken)) {
                    callback?.onError(Exception("token is null..."))
                    return@Runnable
                }
                var code: Int
                var errorMsg = ""
                try {
                    val request =
                        Request.Builder().url(url).post(requestBody)
                            .addHeader("Authorization", "Bearer $tidalAccessToken")
                            .build()
                    // Builds a client from the shared instance's settings for this call; execute()
                    // blocks the executor thread.
                    val response =
                        SharedHttpClient.getInstance().client.newBuilder().build()
                            .newCall(request).execute()
                    val resultBody = response.body
                    // With no body the message begins with a space, e.g. " error code = 500".
                    if (resultBody == null) {
                        code = response.code
                        errorMsg += " error code = $code"
                    } else {
                        // The body is read completely before closing because it can be consumed
                        // only once.
                        val result = resultBody.string()
                        try {
                            resultBody.close()
                            code = response.code
                            // Only the status is checked, so a 2xx reply with an empty body still
                            // reaches onSuccess as ""; a 500 with body "x" gives "x error code =
                            // 500".
                            if (!response.isSuccessful) {
                                errorMsg = "$result error code = $code"
                            } else {
                                callback?.onSuccess(result)
                                return@Runnable
                            }
                        } catch (e: java.lang.Exception) {
                            // Also catches exceptions thrown by the caller's onSuccess, which then
                            // receives onError as well.
                            e.printStackTrace()
                            errorMsg = result + e.message
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    // A null exception message appends the text "null".
                    errorMsg += e.message
                }
                LogUtils.logDebug("LPMSSpotify", "post error = $errorMsg")
                callback?.onError(Exception(errorMsg))

            }
        })
    }
}

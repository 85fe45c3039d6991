/*
 * Performs an authorized HTTP GET once an access token arrives through TokenCallback and forwards
 * the body or an error text to a ResultCallback. onSuccess moves the blocking call onto the
 * ThreadPoolUtils executor, so the caller's callbacks run on that worker thread. Every path that
 * reaches the request ends in either onSuccess or onError on the optional callback. An exception
 * thrown inside the caller's onSuccess is caught and followed by onError as well.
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

internal class GetRequestCallback(
    private val callback: ResultCallback?,
    private val url: String
) : TokenCallback {

    /**
     * Token retrieval failed, so no request is sent and the exception is passed on unchanged.
     */
    override fun onError(e: java.lang.Exception) {
        LogUtils.logDebug("LPMSSpotify", "getData error = ${e.message}")
        callback?.onError(e)
    }

    override fun onSuccess(accessToken: String) {
        ThreadPoolUtils.getExecutor().execute(Runnable {
            run {
                Log.i("LPMSSpotify", "getdata access token received")
                // An empty token would yield a bare "Bearer " header, so the request is skipped.
                if (TextUtils.isEmpty(accessToken)) {
                    callback?.onError(Exception("token is null..."))
                    return@Runnable
                }
                var code: Int
                // collects the response text and status code when the request fails
                var errorMsg = ""
                try {
                    val request =
                        Request.Builder().url(url).get().addHeader("Authorization", "Bearer $accessToken")
                            .build()
                    // A client is built from the shared instance's configuration for each call;
                    // execute() blocks this worker thread until the response arrives.
                    val response =
                        SharedHttpClient.getInstance().client.newBuilder().build()
                            .newCall(request).execute()
                    val resultBody = response.body
                    if (resultBody == null) {
                        code = response.code
                        errorMsg += " error code = " + code
                    } else {
                        // The body is read fully into a string before it is closed, since a
                        // response body can only be consumed once.
                        val result = resultBody.string()
                        try {
                            resultBody.close()
                            code = response.code
                            // Here an empty body on a 2xx response also counts as failure; a 404
                            // with body "{}" gives errorMsg "{} error code = 404".
                            if (!response.isSuccessful || TextUtils.isEmpty(result)) {
                                errorMsg = "$result error code = $code"
                            } else {
                                callback?.onSuccess(result)
                                return@Runnable
                            }
                        } catch (e: java.lang.Exception) {
                            // This catch also receives exceptions thrown by the caller's
                            // onSuccess, after which onError is called too.
                            e.printStackTrace()
                            errorMsg = result + e.message
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    // A null exception message appends the text "null".
                    errorMsg += e.message
                }
                LogUtils.logDebug("LPMSSpotify", "getData error = $errorMsg")
                callback?.onError(Exception(errorMsg))

            }
        })
    }
}

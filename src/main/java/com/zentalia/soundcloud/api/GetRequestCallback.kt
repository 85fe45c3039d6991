/*
 * Performs an authenticated HTTP GET after the token request succeeds: onSuccess receives the
 * access token and runs the blocking call on a pool thread. The wrapped callback gets the body
 * text for a 2xx reply with content. Otherwise it gets an error message built from the body, the
 * status or the exception.
 */
package com.zentalia.soundcloud.api

import com.k.callback.StringCallback
import com.k.callback.StringResultCallback
import com.zentalia.lpmdpkit.okhttp.SharedHttpClient
import com.zentalia.lpmdpkit.utils.LogUtils
import com.zentalia.lpmdpkit.utils.ThreadPoolUtils
import okhttp3.Request

class GetRequestCallback(private val callback: StringResultCallback?, private val url: String):
    StringCallback {
    override fun onSuccess(f: String?) {
        ThreadPoolUtils.getExecutor().execute {
            // An empty token fails before any request is built.
            if (f.isNullOrEmpty()) {
                callback?.onError(Exception("token is null..."))
                return@execute
            }
            var errorInfo = ""
            try {
                val request = Request.Builder().url(url).get()
                    .addHeader("Authorization", "Bearer $f").build()
                // newBuilder() gives a client that shares the shared client's connection pool and
                // settings.
                val httpClient = SharedHttpClient.getInstance().client.newBuilder().build()
                val response = httpClient.newCall(request).execute()
                val responseBody = response.body
                errorInfo = if (responseBody == null) {
                    "$errorInfo error code = " + response.code
                } else {
                    val messageResult = responseBody.string()
                    errorInfo = messageResult
                    responseBody.close()
                    // On failure the message is the body followed by " error code = " and the
                    // status, the same as in the DELETE path.
                    if (response.isSuccessful && !messageResult.isNullOrEmpty()) {
                        callback?.onSuccess(messageResult)
                        return@execute
                    } else "$errorInfo error code = " + response.code
                }
            } catch (e: Exception) {
                e.printStackTrace()
                errorInfo += e.message
            }
            LogUtils.logDebug("LPMSSoundCloud", "getData error = $errorInfo")
            callback?.let { callback.onError(Exception(errorInfo)) }
        }
    }

    override fun onError(e: Exception?) {
        LogUtils.logDebug("LPMSSoundCloud", "getData error = " + e?.message)
        callback?.onError(e)
    }
}

/*
 * Runs an authenticated HTTP DELETE once an access token arrives. onSuccess receives the token,
 * moves the blocking OkHttp call onto a pool thread, and forwards either the reply text or an
 * error message to the wrapped StringResultCallback. A failed token request goes straight to
 * onError.
 */
package com.zentalia.soundcloud.api

import com.k.callback.StringCallback
import com.k.callback.StringResultCallback
import com.zentalia.lpmdpkit.okhttp.SharedHttpClient
import com.zentalia.lpmdpkit.utils.LogUtils
import com.zentalia.lpmdpkit.utils.ThreadPoolUtils
import okhttp3.Request
import okhttp3.RequestBody

class DeleteRequestCallback(private val callback: StringResultCallback?, private val url: String?, private val body: RequestBody?):
StringCallback {
    override fun onSuccess(f: String?) {
        // The call below blocks, so it runs on the executor, and the wrapped callback is invoked
        // on a pool thread.
        ThreadPoolUtils.getExecutor().execute {
            if (f.isNullOrEmpty()) {
                callback?.onError(Exception("token is null..."))
                return@execute
            }
            var errorInfo = ""
            try {
                val builder = Request.Builder()
                // A null url throws here; the catch below handles it and the request ends in
                // onError.
                builder.url(url!!)
                if (body == null) {
                    builder.delete()
                } else {
                    builder.delete(body)
                }
                builder.addHeader("Authorization", "Bearer $f")
                val request = builder.build()
                val httpClient = SharedHttpClient.getInstance().client.newBuilder().build()
                val response = httpClient.newCall(request).execute()
                val responseBody = response.body
                // The failure text is the reply body plus the status: a body of {} with status 404
                // gives "{} error code = 404", and a missing body gives " error code = 404".
                errorInfo = if (responseBody == null) {
                    "$errorInfo error code = " + response.code
                } else {
                    val messageResult = responseBody.string()
                    errorInfo = messageResult
                    responseBody.close()
                    LogUtils.logDebug("LPMSSoundCloud", "delete = $messageResult")
                    // An empty body is reported through onError even on a 2xx status.
                    if (response.isSuccessful && !messageResult.isNullOrEmpty()) {
                        callback?.onSuccess(messageResult)
                        return@execute
                    } else "$errorInfo error code = " + response.code
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Appends to whatever body text was already read; a null message adds the text
                // null.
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

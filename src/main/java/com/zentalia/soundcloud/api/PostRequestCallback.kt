/*
 * Runs a POST as the step after a token lookup. onSuccess receives a bearer token, sends body to
 * url on a pool thread with that token, and passes the response text to the wrapped
 * StringResultCallback. An empty token, a failed token lookup, a non-success status, a missing or
 * empty body, and a thrown exception each end in callback.onError.
 */
package com.zentalia.soundcloud.api

import android.text.TextUtils
import com.k.callback.StringCallback
import com.k.callback.StringResultCallback
import com.zentalia.lpmdpkit.okhttp.SharedHttpClient
import com.zentalia.lpmdpkit.utils.ThreadPoolUtils
import com.zentalia.lpmdpkit.utils.LogUtils
import okhttp3.Request
import okhttp3.RequestBody

class PostRequestCallback(private val callback: StringResultCallback?, private val url: String, private val body: RequestBody) :
    StringCallback {
    override fun onError(e: Exception?) {
        LogUtils.logDebug("LPMSSoundCloud","getData error = " + e?.message)
        callback?.onError(e)
    }

    override fun onSuccess(token: String?) {
        ThreadPoolUtils.getExecutor().execute {
            // The token is checked on the worker thread, so this error is also reported from the
            // pool rather than from the caller's thread.
            if (TextUtils.isEmpty(token)) {
                callback?.onError(Exception("token is null..."))
                return@execute
            }
            var msg = ""
            var result = ""
            try {
                val request = Request.Builder()
                    .url(url)
                    .post(body)
                    .addHeader("Authorization", "Bearer $token")
                    .build()
                val client = SharedHttpClient.getInstance().client.newBuilder().build()
                // execute blocks until the response arrives, which is why the request runs inside
                // the executor.
                val response = client.newCall(request).execute()
                val body = response.body
                if (body != null) {
                    result = body.string()
                    // msg starts as the response text, so a 401 with body X is reported as "X
                    // error code = 401".
                    msg = result
                    body.close()
                    LogUtils.logDebug("LPMSSoundCloud", "post = $result")
                    if (response.isSuccessful && !TextUtils.isEmpty(result)) {
                        callback?.onSuccess(result)
                        return@execute
                    }
                }
                // This line is reached for a missing body, or when a body is present but the
                // status is not a success or the text is empty.
                msg += " error code = " + response.code
            } catch (e: Exception) {
                e.printStackTrace()
                msg += e.message
            }
            LogUtils.logDebug("LPMSSoundCloud", "getData error = $msg")
            callback?.onError(Exception(msg))
        }
    }

}

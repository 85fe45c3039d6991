/*
 * Runs a PUT as the step after a token lookup. onSuccess receives a bearer token, sends body to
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

class PutRequestCallback(private val callback: StringResultCallback?, private val url: String, private val body: RequestBody) :
    StringCallback {
    override fun onError(e: Exception?) {
        LogUtils.logDebug("LPMSSoundCloud","getData error = " + e?.message)
        callback?.onError(e)
    }

    override fun onSuccess(token: String?) {
        ThreadPoolUtils.getExecutor().execute {
            // The token is checked inside the executor, so even this early error is delivered on a
            // pool thread.
            if (TextUtils.isEmpty(token)) {
                callback?.onError(Exception("token is null..."))
                return@execute
            }
            var result = ""
            var msg = ""
            try {
                val request = Request.Builder()
                    .url(url)
                    .put(body)
                    .addHeader("Authorization", "Bearer $token")
                    .build()
                val client = SharedHttpClient.getInstance().client.newBuilder().build()
                // The call blocks until the server answers, which is why it must stay off the
                // caller's thread.
                val response = client.newCall(request).execute()
                val body = response.body
                if (body != null) {
                    result = body.string()
                    // Seeding msg with the body means a 404 with body Y is reported as "Y error
                    // code = 404".
                    msg = result
                    body.close()
                    LogUtils.logDebug("LPMSSoundCloud", "put = $result")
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

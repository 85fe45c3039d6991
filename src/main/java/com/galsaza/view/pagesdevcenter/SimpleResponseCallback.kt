/*
 * HTTP callback that accepts any HttpResult without using its text. Any other success value is
 * sent to onError as "fail". Here onError declares a non-null Exception.
 */
package com.galsaza.view.pagesdevcenter

import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.http.HttpResult

class SimpleResponseCallback : EmptyCallback() {
    override fun onError(e: Exception) {
        super.onError(e)
    }

    override fun onSuccess(result: Any?) {
        super.onSuccess(result)
        if (result is HttpResult) {
            val body = (result as HttpResult).text
        } else {
            onError(Exception("fail"))
        }
    }
}

/*
 * HTTP callback that takes any HttpResult without acting on its text. Any other success value is
 * sent to onError as an exception with message "fail".
 */
package com.galsaza.view.pagesdevcenter

import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.http.HttpResult

class GenericResponseCallback: EmptyCallback() {

    override fun onError(e: Exception?) {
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

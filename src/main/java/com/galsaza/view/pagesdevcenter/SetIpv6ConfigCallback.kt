/*
 * Logs the outcome of an IPv6 configuration request: the body text of an HttpResult on success, or
 * the exception on error. A success value that is not an HttpResult is routed to onError and
 * logged as "fail".
 */
package com.galsaza.view.pagesdevcenter

import com.galsaza.action.log.LogManager
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.http.HttpResult

class SetIpv6ConfigCallback : EmptyCallback() {

    override fun onError(e: Exception?) {
        super.onError(e)
        LogManager.Logger.e("MUZO-UI", "SetIPV6Config e=" + e)
    }

    override fun onSuccess(result: Any?) {
        super.onSuccess(result)
        if (result is HttpResult) {
            val body = (result as HttpResult).text
            LogManager.Logger.e("MUZO-UI", "SetIPV6Config body=" + body)
        } else {
            onError(Exception("fail"))
        }
    }
}

/*
 * Logs the result of a request for the device's EQ source modes. A null reply, or one that is not
 * an HttpResult, goes to onError with a generic "fail" exception and is logged there as a failure.
 * Any other reply has its text logged.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings

import com.galsaza.action.log.LogManager
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.http.HttpResult

class EqSourceModesCallback internal constructor() : EmptyCallback() {
    override fun onError(e: Exception?) {
        super.onError(e)
        LogManager.Logger.e("UI", "getEQSourceModes:failure: " + e?.localizedMessage)
    }

    override fun onSuccess(result: Any?) {
        super.onSuccess(result)
        val fail = Exception("fail")
        if (result == null) {
            onError(fail)
            return
        }
        if (result !is HttpResult) {
            onError(fail)
            return
        }
        val httpResult = result
        LogManager.Logger.e("UI", "getEQSourceModes:success:" + httpResult.text)
    }
}

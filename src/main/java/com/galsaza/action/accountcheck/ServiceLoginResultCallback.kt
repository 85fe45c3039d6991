/*
 * Lets only a result of "1" through as success. Any other result, null included, becomes an error
 * whose message is that result, and errors pass straight through.
 */
package com.galsaza.action.accountcheck

import com.belverel.listener.StringPairListener

internal class ServiceLoginResultCallback(
    private val callback: StringPairListener?
) : StringPairListener {
    override fun onResult(result: String?, param: String?) {
        if ("1" == result) {
            callback?.onResult(result, param)
        } else {
            callback?.onError(Exception(result))
        }
    }

    override fun onError(e: Exception?) {
        callback?.onError(e)
    }
}

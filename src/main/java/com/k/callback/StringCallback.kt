/*
 * Callback that receives a nullable string result or an exception.
 */
package com.k.callback

interface StringCallback {
    fun onSuccess(result: String?)
    fun onError(e: Exception?)
}

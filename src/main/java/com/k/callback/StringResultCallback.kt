/*
 * Callback that receives a nullable string result or an exception.
 */
package com.k.callback

interface StringResultCallback {
    fun onSuccess(result: String?)
    fun onError(e: Exception?)
}

/*
 * Callback that receives a string result, an error, or a cancellation.
 */
package com.k.callback

interface CancellableStringCallback {
    fun onSuccess(result: String?)
    fun onError(e: Exception?)
    fun onCancel()
}

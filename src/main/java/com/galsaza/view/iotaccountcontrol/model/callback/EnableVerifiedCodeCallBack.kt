/*
 * Immutable response whose nested result holds its own code, separate from the top-level code.
 */
package com.galsaza.view.iotaccountcontrol.model.callback

data class EnableVerifiedCodeCallBack(
    val code: String,
    val message: String,
    val requestId: String,
    val result: Result
) {
    data class Result(
        val code: String
    )
}

/*
 * Immutable response with a status code, message, request id and optional string content.
 */
package com.galsaza.view.iotaccountcontrol.model.callback

data class LPAuthCodeBean(
    val code: String?,
    val message: String?,
    val requestId: String?,
    val result: Result?
) {

    data class Result(
        val content: String?
    )
}

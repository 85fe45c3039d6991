/*
 * Immutable token-exchange response that wraps a nullable result holding access and refresh
 * tokens, expiry, scope, token type and account identifiers; every field may be null.
 */
package com.galsaza.view.iotaccountcontrol.model.callback

data class ExchangeTokenResult(
    val code: String?,
    val message: String?,
    val requestId: String?,
    val result: Result?
) {
    data class Result(
        val access_token: String?,
        val email: String?,
        val expires_in: Int?,
        val jti: String?,
        val memberUid: String?,
        val refresh_token: String?,
        val scope: String?,
        val token_type: String?,
        val username: String?
    )
}

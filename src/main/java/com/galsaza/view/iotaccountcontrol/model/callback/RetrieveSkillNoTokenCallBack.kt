/*
 * Wraps a status code and message around a single nested Result, whose resultCode alone is
 * numeric.
 */
package com.galsaza.view.iotaccountcontrol.model.callback

data class RetrieveSkillNoTokenCallBack(
    val code: String,
    val message: String,
    val result: Result
) {
    data class Result(
        val accountLink: String,
        val authUrl: String,
        val message: String,
        val resultCode: Int,
        val status: String
    )
}

/*
 * Immutable response with code, message and a required nested result; no field is declared
 * nullable.
 */
package com.galsaza.view.iotaccountcontrol.model.callback

data class EnableSkillNoTokenCallBack(
    val code: String,
    val message: String,
    val result: Result
) {
    data class Result(
        val accountLink: String,
        val message: String,
        val resultCode: Int,
        val status: String
    )
}

package com.galsaza.view.iotaccountcontrol.model.callback

/**
 * The cloud's answer to sign-in and token refresh: code "0" means success and result then holds
 * the tokens.
 */
class LoginCallBack {
    var code: String? = null
    var message: String? = null
    var result: ResultBean? = null

    class ResultBean {
        var accessToken: String? = null
        var refreshToken: String? = null
    }
}

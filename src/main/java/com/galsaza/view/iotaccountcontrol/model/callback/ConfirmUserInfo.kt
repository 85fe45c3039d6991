package com.galsaza.view.iotaccountcontrol.model.callback

/** The cloud's answer to sign-up: result tells the new account's status. */
class ConfirmUserInfo {
    var code: String? = null
    var message: String? = null
    var result: ResultBean? = null

    class ResultBean {
        var userStatus: String? = null
    }
}

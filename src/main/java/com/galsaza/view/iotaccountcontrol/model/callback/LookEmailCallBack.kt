package com.galsaza.view.iotaccountcontrol.model.callback

/** The cloud's answer to a member look-up: result holds the member's user name. */
class LookEmailCallBack {
    var code: String? = null
    var message: String? = null
    var result: ResultBean? = null

    class ResultBean {
        var username: String? = null
    }
}

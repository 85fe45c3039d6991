package com.galsaza.view.iotaccountcontrol.model.callback

/**
 * Reply of the verification-code request: code 0 on success, the code to show in result.
 */
class VerifiedCodeBean {
    var code: Int = -1
    var message: String? = null
    var result: ResultBean? = null

    class ResultBean {
        var code: String? = null
    }
}

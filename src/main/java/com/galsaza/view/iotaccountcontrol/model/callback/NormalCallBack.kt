package com.galsaza.view.iotaccountcontrol.model.callback

/**
 * The cloud's plain answer: code "0" means success, message tells why not; result carries content
 * where a call returns one (the auth code).
 */
class NormalCallBack {
    var code: String? = null
    var message: String? = null
    var result: ResultBean? = null

    class ResultBean {
        var content: String? = null
    }
}

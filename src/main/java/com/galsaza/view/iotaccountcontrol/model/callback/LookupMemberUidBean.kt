/*
 * Response model whose result holds one member uid, beside the code, message and request id.
 */
package com.galsaza.view.iotaccountcontrol.model.callback

class LookupMemberUidBean {
    var result: Result? = null
    var code: String = ""
    var message: String = ""
    var requestId: String = ""

    class Result {
        var memberUid: String = ""
    }
}

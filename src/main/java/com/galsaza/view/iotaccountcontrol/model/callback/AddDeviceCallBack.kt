package com.galsaza.view.iotaccountcontrol.model.callback

/**
 * Reply of the cloud's add-device request: a code ("0" on success) and the device's
 * credentials, which are sent on to the speaker.
 */
class AddDeviceCallBack {
    var code: String? = null
    var message: String? = null
    var result: ResultBean? = null

    class ResultBean {
        var deviceUid: String? = null
        var clientRestEndpoint: String? = null
        var certificatePem: String? = null
        var privateKey: String? = null
    }
}

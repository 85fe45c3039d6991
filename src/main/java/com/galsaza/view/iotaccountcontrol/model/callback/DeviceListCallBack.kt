/*
 * Holds a device-list response: a code and message, plus a list of device entries whose fields are
 * all mutable, nullable strings that default to null.
 */
package com.galsaza.view.iotaccountcontrol.model.callback

class DeviceListCallBack {

    var code: String? = null
    var message: String? = null
    var result: List<ResultBean>? = null

    class ResultBean {
        var connect_status: String? = null
        var deviceGroupName: String? = null
        var deviceName: String? = null
        var deviceTypeId: String? = null
        var deviceUid: String? = null
        var enableStatus: String? = null
    }

}

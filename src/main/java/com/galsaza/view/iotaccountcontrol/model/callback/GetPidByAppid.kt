/*
 * Response model listing projects, each with a name, an id and an optional list of MCU name and
 * firmware uid pairs.
 */
package com.galsaza.view.iotaccountcontrol.model.callback

class GetPidByAppid {

    /**
     * Stays -1 when no code is parsed.
     */
    var code: Int = -1
    var message: String = ""
    var result: List<ResultBean>? = null

    class ResultBean {
        var projectName: String = ""
        var projectId: String = ""
        var mcuNameList: List<MCUNameListBean> ?= null
    }

    class MCUNameListBean {
        var mcuName: String = ""
        var fwUid: String = ""
    }
}

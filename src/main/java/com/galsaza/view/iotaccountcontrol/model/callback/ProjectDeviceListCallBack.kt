/*
 * Models a response as status strings and a request id around a list of nested Result entries,
 * each a flat record of strings and string lists with no nullable fields.
 */
package com.galsaza.view.iotaccountcontrol.model.callback

data class ProjectDeviceListCallBack(
    val code: String,
    val message: String,
    val requestId: String,
    val result: List<Result>
) {
    /**
     * Flags such as isAlexa and isIoT are typed String, not Boolean, so any check on them must
     * compare their text.
     */
    data class Result(
        val appId: String,
        val attributeList: List<String>,
        val deviceModel: String,
        val devicePicUrl: List<String>,
        val deviceType: String,
        val isAlexa: String,
        val isIoT: String,
        val isSkill: String,
        val powerPicUrl: List<String>,
        val projectId: String,
        val projectName: String,
        val skillCode: String,
        val updatetimestamp: String,
        val waitingPicUrl: List<String>,
        val activationCode: String,
        val deviceTypeId: String,
        val connect_status: String,
        val deviceUid: String,
        val deviceName: String
    )
}

/*
 * Immutable delete response with a non-null code, message and request id.
 */
package com.galsaza.view.iotaccountcontrol.model.callback

data class ProjectCloudDeviceDeleteCallBack(
    val code: String,
    val message: String,
    val requestId: String
)

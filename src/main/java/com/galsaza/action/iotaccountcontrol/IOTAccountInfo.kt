package com.galsaza.action.iotaccountcontrol

/**
 * The body of an add-device request to the IoT cloud. The registrar fills several fields with
 * device data (see DeviceRegistrar), so the fields keep the names the cloud expects.
 */
class IOTAccountInfo {
    var username: String? = null
    var accessToken: String? = null
    var idToken: String? = null
    var refreshToken: String? = null
    var authCode: String? = null
    var deviceId: String? = null
    var state: String? = null
    var skillId: String? = null
    var scope: String? = null
    var clientId: String? = null
}

/*
 * Mutable holder for an account name, refresh token, access token and device id; each field is
 * null until assigned.
 */
package com.galsaza.view.iotaccountcontrol.model.upload

class AlexaInfoSaveUpload {
    var alexaAccount: String? = null
    var alexaRefreshToken: String? = null
    var alexaAccessToken: String? = null
    var deviceUid: String? = null
}

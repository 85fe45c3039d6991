/*
 * Log upload reply with a status code, message and external id.
 */
package com.galsaza.utils.cloudRequest.model

import java.io.Serializable

class UploadLogResp : Serializable {
    var code: Int = 0
    var message: String = ""
    var externalId: String = ""
}

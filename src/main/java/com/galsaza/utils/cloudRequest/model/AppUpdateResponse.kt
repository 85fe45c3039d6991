/*
 * Models an app-update reply: a code, message and request id wrapping an optional result.
 */
package com.galsaza.utils.cloudRequest.model

import java.io.Serializable

data class AppUpdateResponse(
    val code: Int?,
    val message: String?,
    val requestId: String?,
    val result: Result?
): Serializable {
    /**
     * Every field here is nullable, so callers must null-check each one.
     */
    data class Result(
        val appVersion: String?,
        val releaseDate: Long?,
        val releaseNotes: String?,
        val releaseNotesSubject: String?,
        val storeUri: String?,
        val updateState: Int?
    ):Serializable
}

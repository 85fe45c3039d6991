/*
 * Models a check reply: a non-null code, message and request id wrapping a result list, each
 * result nesting image entries.
 */
package com.galsaza.utils.cloudRequest.model

import java.io.Serializable

data class CheckFWResp(
    val code: Int,
    val message: String?,
    val requestId: String?,
    val result: List<Result>?
): Serializable{
    /**
     * Each result carries its own non-null code and request id, apart from the envelope's.
     */
    data class Result(
        val code: Int,
        val domain: String?,
        val imgList: List<Img>?,
        val message: String?,
        val newOta: String?,
        val projectId: String?,
        val releaseDate: Long?,
        val releaseNotes: String?,
        val releaseNotesSubject: String?,
        val requestId: String?,
        val upgradeWay: Int?,
        val version: String?
    ) : Serializable {
        /**
         * Size, hash and version are kept as strings, not numbers.
         */
        data class Img(
            val downloadCode: String?,
            val fileName: String?,
            val fileSize: String?,
            val imgHash: String?,
            val imgName: String?,
            val imgVersion: String?,
            val uri: String?
        ) : Serializable
    }
}

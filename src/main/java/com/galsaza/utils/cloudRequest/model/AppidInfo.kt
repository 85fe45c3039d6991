/*
 * Serializable record pairing an app name and id with a key and secret.
 */
package com.galsaza.utils.cloudRequest.model

import java.io.Serializable

data class AppidInfo(
    val appName: String?,
    val appid: String?,
    val zentalia_appKey: String?,
    val zentalia_appSecret: String?
):Serializable

/*
 * Provides request credentials, taken from AppInfoUtils with string resources as fallback, and
 * builds signed headers from them; each credential and the nonce is resolved once on first access
 * and then reused.
 */
package com.galsaza.utils.cloudRequest.rxhttp

import com.blankj.utilcode.util.EncryptUtils
import com.k.state.MusicManager
import com.galsaza.Stream.R
import com.galsaza.utils.AppInfoUtils
import java.util.TreeMap
import java.util.UUID

object BaseHeader {
    val appId: String by lazy {
        AppInfoUtils.getAppidInfo()?.appid ?:
        MusicManager.getStringRes(R.string.rxhttp_appid)
    }

    val accessKey: String by lazy {
        AppInfoUtils.getAppidInfo()?.zentalia_appKey ?:
        MusicManager.getStringRes(R.string.rxhttp_accesskey)
    }

    val secretKey: String by lazy {
        AppInfoUtils.getAppidInfo()?.zentalia_appSecret ?:
        MusicManager.getStringRes(R.string.rxhttp_secretkey)
    }

    val nonce: String by lazy {
        // UUID text is laid out 8-4-4-4-12, so these 16 characters include two hyphens.
        UUID.randomUUID().toString().substring(0, 16)
    }

    fun buildHeaders(): Map<String, String> {
        val tm = System.currentTimeMillis().toString()
        // The appId header carries this MD5 of accessKey followed by appId, not the raw appId.
        val appIdSign = EncryptUtils.encryptMD5ToString(accessKey + appId)
        // secretKey wraps both ends of the signed string but is never placed in the headers.
        val signStr = secretKey + "accessKey=" + accessKey + "&" + "appId=" +
                appIdSign + "&" + "nonce=" + nonce + "&" + "timestamp=" +
                tm + "&" + "secretKey=" + secretKey
        val sign = EncryptUtils.encryptMD5ToString(signStr)
        // TreeMap yields the headers sorted by key: accessKey, appId, nonce, sign, timestamp.
        val headers = TreeMap<String, String>()
        headers["accessKey"] = accessKey
        headers["appId"] = appIdSign
        headers["nonce"] = nonce
        headers["timestamp"] = tm
        headers["sign"] = sign
        return headers
    }
}

package com.galsaza.utils.cloudRequest.rxhttp

import com.blankj.utilcode.util.i
import com.k.state.MusicManager
import com.galsaza.Stream.R
import com.galsaza.utils.AppidConfig
import java.util.TreeMap
import java.util.UUID

object BaseHeader {
    val appId: String by lazy {
        AppidConfig.getAppidInfo()?.appid ?:
        MusicManager.getStringRes(R.string.rxhttp_appid)
    }

    val accessKey: String by lazy {
        AppidConfig.getAppidInfo()?.zentalia_appKey ?:
        MusicManager.getStringRes(R.string.rxhttp_accesskey)
    }

    val secretKey: String by lazy {
        AppidConfig.getAppidInfo()?.zentalia_appSecret ?:
        MusicManager.getStringRes(R.string.rxhttp_secretkey)
    }

    val nonce: String by lazy {
        UUID.randomUUID().toString().substring(0, 16)
    }

    fun buildHeaders(): Map<String, String> {
        val tm = System.currentTimeMillis().toString()
        val appIdSign = i.h(accessKey + appId)
        val signStr = secretKey + "accessKey=" + accessKey + "&" + "appId=" +
                appIdSign + "&" + "nonce=" + nonce + "&" + "timestamp=" +
                tm + "&" + "secretKey=" + secretKey
        val sign = i.h(signStr)
        val headers = TreeMap<String, String>()
        headers["accessKey"] = accessKey
        headers["appId"] = appIdSign
        headers["nonce"] = nonce
        headers["timestamp"] = tm
        headers["sign"] = sign
        return headers
    }
}

package com.galsaza.utils.cloudRequest.rxhttp

import com.blankj.utilcode.util.i

object AesHelper {
    fun encrypt(data: String): String{
        val strIv = BaseHeader.nonce
        val strPasswd = BaseHeader.secretKey
        val passwdBuf: ByteArray = strPasswd.toByteArray()
        val passwd: String = i.f(passwdBuf)
        val dataBuf: ByteArray = data.toByteArray()

        return i.b(dataBuf, passwd.toByteArray(),
            "AES/CBC/PKCS7Padding",
            strIv.toByteArray())?.let {
            String(it)
        } ?: ""
    }

    fun decrypt(data: String): String {
        val strIv = BaseHeader.nonce
        val strPasswd = BaseHeader.secretKey
        val passwdBuf: ByteArray = strPasswd.toByteArray()
        val passwd: String = i.f(passwdBuf)
        val dataBuf: ByteArray = data.toByteArray()

        return i.d(dataBuf, passwd.toByteArray(),
            "AES/CBC/PKCS7Padding",
            strIv.toByteArray())?.let {
            String(it)
        } ?: ""
    }


}

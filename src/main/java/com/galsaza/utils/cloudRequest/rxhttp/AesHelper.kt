/*
 * Encrypts and decrypts strings with AES/CBC/PKCS7Padding, keyed by the MD5 hex digest of
 * BaseHeader.secretKey with BaseHeader.nonce as IV, so both directions rely on that same
 * process-wide nonce.
 */
package com.galsaza.utils.cloudRequest.rxhttp

import com.blankj.utilcode.util.EncryptUtils

object AesHelper {
    fun encrypt(data: String): String{
        val strIv = BaseHeader.nonce
        val strPasswd = BaseHeader.secretKey
        val passwdBuf: ByteArray = strPasswd.toByteArray()
        // The 32-character hex digest gives a 32-byte key, and the 16-character nonce gives the
        // 16-byte IV.
        val passwd: String = EncryptUtils.encryptMD5ToString(passwdBuf)
        val dataBuf: ByteArray = data.toByteArray()

        return EncryptUtils.encryptAES2Base64(dataBuf, passwd.toByteArray(),
            "AES/CBC/PKCS7Padding",
            strIv.toByteArray())?.let {
            String(it)
        } ?: ""
    }

    fun decrypt(data: String): String {
        val strIv = BaseHeader.nonce
        val strPasswd = BaseHeader.secretKey
        val passwdBuf: ByteArray = strPasswd.toByteArray()
        val passwd: String = EncryptUtils.encryptMD5ToString(passwdBuf)
        val dataBuf: ByteArray = data.toByteArray()

        // Input must be Base64 text; a null library result becomes an empty string.
        return EncryptUtils.decryptBase64AES(dataBuf, passwd.toByteArray(),
            "AES/CBC/PKCS7Padding",
            strIv.toByteArray())?.let {
            String(it)
        } ?: ""
    }


}

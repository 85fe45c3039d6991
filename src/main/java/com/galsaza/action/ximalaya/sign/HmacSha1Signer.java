/*
 * Signs data with HMAC-SHA1, then MD5-hashes the resulting MAC. The value returned is the MD5 in
 * lowercase hex. sign converts strings to bytes and delegates to signHex, which chains hmacSha1
 * and HexMd5Util.md5Hex.
 */
package com.galsaza.action.ximalaya.sign;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSha1Signer {
    public static byte[] hmacSha1(byte[] data, byte[] key) throws InvalidKeyException,NoSuchAlgorithmException {
        // Null data or key returns null instead of building a key.
        if ((data == null) || (key == null)) {
            return null;
        }
        SecretKeySpec HMACKey = new SecretKeySpec(key, "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(HMACKey);
        return mac.doFinal(data);
    }

    public static String sign(String dataToSign, String key)
            throws InvalidKeyException, NoSuchAlgorithmException {
        // Null input returns null here, before any bytes are produced.
        if ((dataToSign == null) || (key == null)) {
            return null;
        }
        // getBytes() without a charset uses the platform default encoding, so non-ASCII text
        // depends on that default.
        return signHex(dataToSign.getBytes(), key.getBytes());
    }

    /**
     * 签名成16进制编码的字符串
     * @throws java.security.InvalidKeyException
     * @throws java.security.NoSuchAlgorithmException
     */
    public static String signHex(byte[] data, byte[] key)
            throws InvalidKeyException, NoSuchAlgorithmException {
        // The result is the hex of MD5 over the 20-byte HMAC, not the HMAC itself, so it is always
        // 32 characters.
        return HexMd5Util.md5Hex(
                hmacSha1(data, key));
    }
}

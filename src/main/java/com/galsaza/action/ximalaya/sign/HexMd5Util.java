/*
 * Computes MD5 digests and renders them as lowercase hex text. md5Hex chains md5 and toHex.
 * getDigest turns a missing algorithm into an unchecked RuntimeException, so callers need no
 * checked handling.
 */
package com.galsaza.action.ximalaya.sign;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HexMd5Util {
    private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    protected static String toHex(byte[] digest) {
        int len = digest.length;

        // Two digits per byte
        char result[] = new char[len << 1];
        for (int i = 0, idx = 0; i < len; i++) {
            // The high nibble comes first. For example, byte 0xAB (-85) gives 'a' then 'b'.
            // Masking before the shift keeps the index in 0..15 even for negative bytes.
            result[idx++] = HEX_DIGITS[(digest[i] & 0xF0) >>> 4];
            result[idx++] = HEX_DIGITS[digest[i] & 0x0F];
        }
        // An MD5 digest is 16 bytes, so md5Hex always returns 32 characters.
        return new String(result);
    }

    static MessageDigest getDigest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public static byte[] md5(byte[] data) {
        return getDigest("MD5").digest(data);
    }

    public static String md5Hex(byte[] data) {
        return toHex(md5(data));
    }
}

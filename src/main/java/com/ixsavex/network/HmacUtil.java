/*
 * Computes HMAC-SHA1 digests with the standard JCA Mac and renders them as lowercase hexadecimal.
 * The string entry converts both arguments to bytes and delegates to the byte form, which signs
 * the data and then hex-encodes it.
 */
package com.ixsavex.network;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Simple HMAC helper utilities
 */

public class HmacUtil {
    /**
     * Lowercase digits, indexed by nibble value.
     */
    private static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };
    
    /**
     * Converts bytes to hexadecimal string
     */
    public static String toHex(byte[] data) {
        // Each byte becomes two characters, so the output is twice the input length.
        char[] out = new char[data.length << 1];
        for (int i = 0, j = 0; i < data.length; i++) {
            // Masking promotes the byte to int and drops sign extension. For byte 0xAF (-81), 0xA0
            // >>> 4 = 10 gives 'a', then the 0x0F mask gives 15 for 'f'.
            out[j++] = HEX_DIGITS[(0xF0 & data[i]) >>> 4];
            out[j++] = HEX_DIGITS[0x0F & data[i]];
        }
        return new String(out);
    }

    /**
     * Generates a Hmac Sha1 value
     */
    public static byte[] hmacSha1(byte[] data, byte[] key)
            throws InvalidKeyException, NoSuchAlgorithmException {
        // Returns null for a null argument rather than throwing.
        if (data == null || key == null) return null;

        SecretKeySpec signingKey = new SecretKeySpec(key, "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(signingKey);

        return mac.doFinal(data);
    }

    /**
     * Generates Hmac Sha1 hexadecimal string from input
     */
    public static String hmacSha1HexString(String input, String key) throws InvalidKeyException, NoSuchAlgorithmException {
        if (input == null || key == null) return null;

        // String.getBytes() encodes with the platform default charset.
        return hmacSha1HexBytes(input.getBytes(), key.getBytes());
    }

    /**
     * Generates Hmac Sha1 hexadecimal string from input
     */
    public static String hmacSha1HexBytes(byte[] input, byte[] key) throws InvalidKeyException, NoSuchAlgorithmException {
        return toHex(hmacSha1(input, key));
    }
}

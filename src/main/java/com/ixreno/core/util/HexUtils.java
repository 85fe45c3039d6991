package com.ixreno.core.util;

import java.nio.charset.StandardCharsets;

/**
 * Hex text of byte arrays, as the BLE packets and the speaker's SSID/password fields carry it.
 */
public class HexUtils {

    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    /** Upper-case hex of the bytes, two digits each; "" for null. */
    public static String toHexString(byte[] data) {
        if (data == null) {
            return "";
        }
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[i * 2] = DIGITS[(data[i] >> 4) & 0xF];
            out[i * 2 + 1] = DIGITS[data[i] & 0xF];
        }
        return new String(out);
    }

    public static String toHex(byte[] data) {
        return toHexString(data);
    }

    /** Hex of the text's UTF-8 bytes. */
    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        return toHexString(text.getBytes(StandardCharsets.UTF_8));
    }

    /** The UTF-8 text the hex stands for; the input itself when it is no even-length hex. */
    public static String decode(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            return hex;
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(hex.charAt(i * 2), 16);
            int lo = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (hi < 0 || lo < 0) {
                return hex;
            }
            out[i] = (byte) ((hi << 4) | lo);
        }
        return new String(out, StandardCharsets.UTF_8);
    }
}

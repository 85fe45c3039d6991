package com.galsaza.utils;

/** Bytes as text: upper-case hex, two digits a byte (an SSID or a MAC sent in a command). */
public class ByteIntConverter {

    /** Two hex digits for each byte, upper case; "" for null. */
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    public static String bytesToString(byte[] bytes) {
        return bytesToHexString(bytes);
    }
}

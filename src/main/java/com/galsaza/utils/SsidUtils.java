package com.galsaza.utils;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;

/**
 * Text and byte helpers of the setup and device code: the hex form in which the speaker sends and
 * takes network names and passwords, the quoted form Android gives SSIDs in, MAC text, and the
 * little-endian integers of the MCU pass-through packet header.
 */
public class SsidUtils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /** The lowercase hex text of the bytes. */
    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[2 * i] = HEX[(bytes[i] >> 4) & 0x0f];
            out[2 * i + 1] = HEX[bytes[i] & 0x0f];
        }
        return new String(out);
    }

    public static String encodeBytes(byte[] bytes) {
        return toHex(bytes);
    }

    public static String digestHex(byte[] bytes) {
        return toHex(bytes);
    }

    /** The bytes a hex text stands for; an odd last digit and characters that are no hex digit are left out. */
    public static byte[] toBytes(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        String digits = hex.trim();
        int n = digits.length() / 2;
        byte[] out = new byte[n];
        int count = 0;
        for (int i = 0; i < n; i++) {
            int hi = Character.digit(digits.charAt(2 * i), 16);
            int lo = Character.digit(digits.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                continue;
            }
            out[count++] = (byte) ((hi << 4) | lo);
        }
        if (count == n) {
            return out;
        }
        byte[] trimmed = new byte[count];
        System.arraycopy(out, 0, trimmed, 0, count);
        return trimmed;
    }

    /**
     * A network name as the speaker sends it (hex of its UTF-8 bytes) in plain text; text that is not
     * such hex (a plain name, or one like "Cafe" whose bytes are no readable UTF-8) stays as it is.
     */
    public static String decode(String essid) {
        if (essid == null) {
            return "";
        }
        if (essid.isEmpty() || essid.length() % 2 != 0 || !essid.matches("[0-9a-fA-F]*")) {
            return essid;
        }
        try {
            String text = StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(toBytes(essid))).toString();
            for (int i = 0; i < text.length(); i++) {
                if (Character.isISOControl(text.charAt(i))) {
                    return essid;
                }
            }
            return text;
        } catch (CharacterCodingException e) {
            return essid;
        }
    }

    /** An SSID in plain text: as Android gives it, without the double quotes around it, or as the speaker sends it, decoded. */
    public static String formatSsid(String ssid) {
        if (ssid == null) {
            return "";
        }
        String s = ssid;
        if (s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"")) {
            return s.substring(1, s.length() - 1);
        }
        return decode(s);
    }

    public static String decodeSsid(String ssid) {
        return formatSsid(ssid);
    }

    /** The SSID without quotes and surrounding blanks, for comparing two names. */
    public static String normalizeSsid(String ssid) {
        return formatSsid(ssid).trim();
    }

    public static String normalize(String ssid) {
        return normalizeSsid(ssid);
    }

    /** True for a non-empty text of digits only. */
    public static boolean isNumeric(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** True for an id that is a number that fits an int. */
    public static boolean isValidId(String id) {
        if (!isNumeric(id)) {
            return false;
        }
        try {
            Integer.parseInt(id);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** A MAC address as "AA:BB:CC:DD:EE:FF". */
    public static String formatMac(byte[] mac) {
        if (mac == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mac.length; i++) {
            if (i > 0) {
                sb.append(':');
            }
            sb.append(Character.toUpperCase(HEX[(mac[i] >> 4) & 0x0f]));
            sb.append(Character.toUpperCase(HEX[mac[i] & 0x0f]));
        }
        return sb.toString();
    }

    /** Writes the int at the offset, least significant byte first. */
    public static void writeInt(byte[] buf, int offset, int value) {
        buf[offset] = (byte) value;
        buf[offset + 1] = (byte) (value >> 8);
        buf[offset + 2] = (byte) (value >> 16);
        buf[offset + 3] = (byte) (value >> 24);
    }

    /** Reads the int at the offset, least significant byte first. */
    public static int readInt(byte[] buf, int offset) {
        return (buf[offset] & 0xff) | ((buf[offset + 1] & 0xff) << 8)
                | ((buf[offset + 2] & 0xff) << 16) | ((buf[offset + 3] & 0xff) << 24);
    }
}

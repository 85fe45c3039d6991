package com.galsaza.utils;

import java.nio.charset.StandardCharsets;

/**
 * Checks of what the user types: names (of speakers and play lists), search words and passwords.
 */
public class StringValidator {

    /** The most bytes (UTF-8) a name or search word may take. */
    private static final int MAX_NAME_BYTES = 32;

    /** True when the text holds a character other than a letter, digit, underscore, blank or dash. */
    public static boolean containsIllegalChar(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '_' && c != ' ' && c != '-') {
                return true;
            }
        }
        return false;
    }

    /** True when the text fits the name length: at most 32 bytes in UTF-8. */
    public static boolean isValidLength(String text) {
        return text != null && text.getBytes(StandardCharsets.UTF_8).length <= MAX_NAME_BYTES;
    }

    /** True for a name that is not blank, fits the length and holds only allowed characters. */
    public static boolean isValidName(String text) {
        return text != null && !text.trim().isEmpty() && isValidLength(text) && !containsIllegalChar(text);
    }

    /** True for a Wi-Fi (WPA) password: 8 to 63 printable ASCII characters. */
    public static boolean isValidPassword(String text) {
        if (text == null || text.length() < 8 || text.length() > 63) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 0x20 || c > 0x7e) {
                return false;
            }
        }
        return true;
    }
}

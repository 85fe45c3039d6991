package com.galsaza.utils;

import java.util.Locale;

/**
 * Text helpers that depend on the app's language.
 */
public class AppUtils {

    /** The space put between words: none in Chinese and Japanese, a blank elsewhere. */
    public static String getWordSeparator() {
        String language = Locale.getDefault().getLanguage();
        return "zh".equals(language) || "ja".equals(language) ? "" : " ";
    }
}

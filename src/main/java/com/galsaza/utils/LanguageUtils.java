package com.galsaza.utils;

import java.util.Locale;

/**
 * The phone's language, in the forms the web pages and services the app opens take it.
 */
public class LanguageUtils {

    private static Locale locale() {
        return Locale.getDefault();
    }

    /** The two-letter language code, e.g. "en". */
    public static String getLanguageCode() {
        return locale().getLanguage();
    }

    public static String getLanguage2() {
        return getLanguageCode();
    }

    /** The three-letter language code, e.g. "eng". */
    public static String getIso3LanguageCode() {
        try {
            return locale().getISO3Language();
        } catch (java.util.MissingResourceException e) {
            return "eng";
        }
    }

    /** The language tag web pages take, e.g. "en-US" (just the language where no country is set). */
    public static String getWebLanguage() {
        Locale l = locale();
        if (l.getCountry().isEmpty()) {
            return l.getLanguage();
        }
        return l.getLanguage() + "-" + l.getCountry();
    }

    public static boolean isJapanese() {
        return "ja".equals(getLanguageCode());
    }

    public static boolean isKorean() {
        return "ko".equals(getLanguageCode());
    }

    /** Chinese in simplified script: mainland China or Singapore, or a zh-Hans locale. */
    public static boolean isSimplifiedChinese() {
        Locale l = locale();
        if (!"zh".equals(l.getLanguage())) {
            return false;
        }
        return "Hans".equals(l.getScript()) || "CN".equals(l.getCountry()) || "SG".equals(l.getCountry());
    }

    /** English: the global site serves it. */
    public static boolean usesGlobalSite() {
        return "en".equals(getLanguageCode());
    }

    /** Any other language, except Korean, which has a site of its own. */
    public static boolean usesRegionalSite() {
        return !usesGlobalSite() && !isKorean();
    }
}

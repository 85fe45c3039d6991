/*
 * Reports whether the default locale's language matches a given language, and for Chinese uses the
 * country to tell Traditional (TW, HK) from Simplified (CN). Each check reads Locale.getDefault()
 * when called, so a locale change is picked up on the next call. It also exposes the device
 * manufacturer and model.
 */
package com.zentalia.amazonmusic_library.utils;

import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

public class LocaleUtils {

    /**
     * Read once from Build when the class loads.
     */
    public static final String manufacturer = Build.MANUFACTURER;
    public static final String model = Build.MODEL;

    public static boolean isGerman() {
        // getLanguage() returns only the lowercase language code, so "de" matches both de_DE and
        // de_AT whatever the region.
        if (Locale.getDefault().getLanguage().endsWith("de")) {
            return true;
        }
        return false;
    }

    public static boolean isFrench() {
        if (Locale.getDefault().getLanguage().startsWith("fr")) {
            return true;
        }
        return false;
    }

    public static boolean isItalian() {
        if (Locale.getDefault().getLanguage().endsWith("it")) {
            return true;
        }
        return false;
    }

    public static boolean isJapanese() {
        if (Locale.getDefault().getLanguage().endsWith("ja")) {
            return true;
        }
        return false;
    }

    public static boolean isKorean() {
        if (Locale.getDefault().getLanguage().endsWith("ko")) {
            return true;
        }
        return false;
    }

    public static boolean isDutch() {
        if (Locale.getDefault().getLanguage().startsWith("nl")) {
            return true;
        }
        return false;
    }

    public static boolean isPortuguese() {
        if (Locale.getDefault().getLanguage().endsWith("pt")) {
            return true;
        }
        return false;
    }

    public static boolean isSpanish() {
        // The language is uppercased first, so the code "es" passes the test against "ES".
        if (Locale.getDefault().getLanguage().toUpperCase().endsWith("ES")) {
            return true;
        }
        return false;
    }

    /**
     * 是否繁體中文
     */
    public static boolean isTraditionalChinese() {
        boolean isTraditional = false;
        // Only zh with country TW or HK returns true; zh with no country, or zh_SG, returns false.
        if (Locale.getDefault().getLanguage().endsWith("zh")) {
            String region = Locale.getDefault().getCountry().toLowerCase();
            if (TextUtils.isEmpty(region)) {
                return false;
            }

            if (region.equals("tw") || region.equals("hk")) {
                isTraditional = true;
            }

        }
        return isTraditional;

    }

    /**
     * 是否簡體中文
     */
    public static boolean isSimplifiedChinese() {
        boolean isSimplified = false;
        if (Locale.getDefault().getLanguage().endsWith("zh")) {
            String region = Locale.getDefault().getCountry().toLowerCase();
            if (TextUtils.isEmpty(region)) {
                return false;
            }

            // Only zh_CN returns true, so zh_SG is neither Simplified nor Traditional by these two
            // checks.
            if (region.equals("cn")) {
                isSimplified = true;
            }

        }
        return isSimplified;
    }

}

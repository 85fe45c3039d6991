package com.galsaza.utils;

import java.util.Locale;

/**
 * The phone's language and country as web requests carry them.
 */
public class LanguageTagUtils {

    /** The BCP 47 tag of the phone's language, e.g. "en-US", for an Accept-Language header. */
    public static String getLanguageTag() {
        return Locale.getDefault().toLanguageTag();
    }

    /** The phone's two-letter country code, e.g. "US"; "" when none is set. */
    public static String getCountryCode() {
        return Locale.getDefault().getCountry();
    }
}

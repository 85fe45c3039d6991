/*
 * Maps the device locale, as reported by the LocaleUtils checks, to a lower-case language-region
 * tag.
 */
package com.zentalia.lpmdpkit.okhttp;

import com.zentalia.amazonmusic_library.utils.LocaleUtils;
public class LanguageHelper {

    /**
     * The checks run in this order and the first match wins, so Simplified Chinese is tested
     * before Traditional. Every other locale, including English variants, returns en-us.
     */
    public static String getLanguageTag() {
        if (LocaleUtils.isSimplifiedChinese()) {
            return "zh-cn";
        }
        if (LocaleUtils.isTraditionalChinese()) {
            return "zh-tw";
        }
        if (LocaleUtils.isGerman()) {
            return "de-de";
        }
        if (LocaleUtils.isJapanese()) {
            return "ja-jp";
        }
        if (LocaleUtils.isKorean()) {
            return "ko-kr";
        }
        if (LocaleUtils.isItalian()) {
            return "it-it";
        }
        if (LocaleUtils.isPortuguese()) {
            return "pt-pt";
        }
        if (LocaleUtils.isFrench()) {
            return "fr-fr";
        }
        if (LocaleUtils.isDutch()) {
            return "nl-nl";
        }
        if (LocaleUtils.isSpanish()) {
            return "es-es";
        }
        return "en-us";
    }
}

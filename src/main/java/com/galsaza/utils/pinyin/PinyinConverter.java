package com.galsaza.utils.pinyin;

import android.icu.text.Transliterator;

/**
 * Turns Chinese characters into their pinyin (in plain Latin letters) so that names can be sorted
 * and indexed by letter; other characters stay as they are.
 */
public class PinyinConverter {

    private static Transliterator transliterator;

    private static synchronized String syllable(char c) {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(String.valueOf(c)).trim();
    }

    private static boolean isHan(char c) {
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }

    /**
     * The text with each Chinese character replaced by its pinyin; the separator goes between
     * two neighbouring pinyin syllables.
     */
    public static String toPinyin(String text, String separator) {
        if (text == null) {
            return "";
        }
        String sep = separator == null ? "" : separator;
        StringBuilder sb = new StringBuilder();
        boolean lastHan = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (isHan(c)) {
                if (lastHan) {
                    sb.append(sep);
                }
                sb.append(syllable(c));
                lastHan = true;
            } else {
                sb.append(c);
                lastHan = false;
            }
        }
        return sb.toString();
    }

    public static String convert(String text, String separator) {
        return toPinyin(text, separator);
    }

    public static String getPinyin(String text) {
        return toPinyin(text, "");
    }

    /** The key a list is sorted by: the pinyin in upper case. */
    public static String toSortKey(String text, String separator) {
        return toPinyin(text, separator).toUpperCase();
    }
}

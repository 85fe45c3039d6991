package com.galsaza.utils.pinyin;

/**
 * Orders names by their pinyin, ignoring case: names that start with a letter come first, in
 * alphabetical order, then all others.
 */
public class PinyinComparator {

    public static int compare(String a, String b) {
        String ka = PinyinConverter.toSortKey(a, "");
        String kb = PinyinConverter.toSortKey(b, "");
        boolean la = !ka.isEmpty() && ka.charAt(0) >= 'A' && ka.charAt(0) <= 'Z';
        boolean lb = !kb.isEmpty() && kb.charAt(0) >= 'A' && kb.charAt(0) <= 'Z';
        if (la != lb) {
            return la ? -1 : 1;
        }
        return ka.compareTo(kb);
    }

    public static int compareText(String a, String b) {
        return compare(a, b);
    }

    public static int compareTitles(String a, String b) {
        return compare(a, b);
    }

    public static int compareNames(String a, String b) {
        return compare(a, b);
    }
}

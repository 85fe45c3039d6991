package com.galsaza.utils;

/** A check of text the user typed. */
public class StringUtil {

    /** Null, empty or only blanks. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}

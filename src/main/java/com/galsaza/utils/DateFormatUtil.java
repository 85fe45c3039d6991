package com.galsaza.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as text, and comparing a speaker's firmware release date ("yyyyMMdd") with a given one.
 */
public class DateFormatUtil {

    public static String format(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /** The date the text gives in the pattern; null when it does not fit. */
    public static Date parseDate(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /** The leading 8 digits of a release text ("20201028" of "20201028 1234"); -1 when there are none. */
    private static long releaseDay(String release) {
        if (release == null) {
            return -1;
        }
        String s = release.trim();
        if (s.length() < 8) {
            return -1;
        }
        try {
            return Long.parseLong(s.substring(0, 8));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** True when the release is on or after the given day (both "yyyyMMdd"). */
    public static boolean checkReleaseDate(String release, String day) {
        long r = releaseDay(release);
        long d = releaseDay(day);
        return r >= 0 && d >= 0 && r >= d;
    }

    /** True when the release is after the given day (both "yyyyMMdd"). */
    public static boolean isNewerThan(String release, String day) {
        long r = releaseDay(release);
        long d = releaseDay(day);
        return r >= 0 && d >= 0 && r > d;
    }
}

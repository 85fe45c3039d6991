package com.galsaza.utils;

import android.content.res.Resources;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Durations and release dates as the music pages show them.
 */
public class DurationFormatter {

    /** A duration in seconds as "m:ss", or "h:mm:ss" from one hour on. */
    public static String format(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long h = seconds / 3600;
        long m = (seconds % 3600) / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%d:%02d", m, s);
    }

    /**
     * A date given as seconds since 1970 (as the service sends it) in the medium date form of the
     * resources' language; the text as it is when it is no number.
     */
    public static String formatDate(String epochSeconds, Resources res) {
        if (epochSeconds == null || epochSeconds.trim().isEmpty()) {
            return "";
        }
        try {
            long secs = Long.parseLong(epochSeconds.trim());
            Locale locale = res != null ? res.getConfiguration().getLocales().get(0) : Locale.getDefault();
            return DateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(new Date(secs * 1000L));
        } catch (NumberFormatException e) {
            return epochSeconds;
        }
    }
}

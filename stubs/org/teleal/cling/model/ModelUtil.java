/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.model;

/** UPnP time strings ("H+:MM:SS[.F]", as in AVTransport's RelTime and TrackDuration) to seconds and back. */
public class ModelUtil {

    /** Seconds in a time string; "NOT_IMPLEMENTED", empty or unreadable gives 0. */
    public static long fromTimeString(String s) {
        if (s == null || s.isEmpty() || s.equals("NOT_IMPLEMENTED")) {
            return 0;
        }
        int dot = s.indexOf('.');
        if (dot >= 0) {
            s = s.substring(0, dot);
        }
        long seconds = 0;
        try {
            for (String part : s.split(":")) {
                seconds = seconds * 60 + Long.parseLong(part.trim());
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return seconds;
    }

    /** The time string "HH:MM:SS" for a count of seconds. */
    public static String toTimeString(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format("%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }
}

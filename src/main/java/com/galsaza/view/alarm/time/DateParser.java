package com.galsaza.view.alarm.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates as text and the phone's timezone offsets (in hours) that are sent to the devices.
 */
public class DateParser {
    private static final float MILLIS_PER_HOUR = 3600000f;

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }

    public static String format(Date date) {
        return formatDate(date);
    }

    /** A copy of the calendar's time, to the second (milliseconds dropped). */
    public static Calendar normalize(Calendar calendar) {
        Calendar copy = (Calendar) calendar.clone();
        copy.set(Calendar.MILLISECOND, 0);
        return copy;
    }

    /** The calendar's time in UTC, as the devices keep alarm times: "yyyy-MM-dd HH:mm:ss". */
    public static String format(Calendar calendar) {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        return utc.format(calendar.getTime());
    }

    /**
     * A UTC time given in pattern (for example "yyyy-MM-dd'T'HH:mm:ss'Z'") as the phone's local
     * "yyyy-MM-dd HH:mm:ss"; the text itself when it does not match.
     */
    public static String parse(String utcText, String pattern) {
        SimpleDateFormat in = new SimpleDateFormat(pattern, Locale.US);
        in.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return formatDate(in.parse(utcText));
        } catch (ParseException e) {
            return utcText;
        }
    }

    public static String parseDate(String utcText, String pattern) {
        return parse(utcText, pattern);
    }

    /** The phone's standard offset from UTC, in hours, without daylight saving. */
    public static float getPhoneTimezone() {
        return TimeZone.getDefault().getRawOffset() / MILLIS_PER_HOUR;
    }

    /** The daylight-saving offset in effect now, in hours (0 when none). */
    public static float getDstOffset() {
        TimeZone timeZone = TimeZone.getDefault();
        return timeZone.inDaylightTime(new Date()) ? timeZone.getDSTSavings() / MILLIS_PER_HOUR : 0f;
    }

    /** The phone's offset from UTC in hours, with the daylight-saving offset added when asked. */
    public static float getTimezoneOffset(boolean withDst) {
        return withDst ? getPhoneTimezone() + getDstOffset() : getPhoneTimezone();
    }
}

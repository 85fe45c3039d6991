package com.galsaza.view.alarm.time;

import java.text.SimpleDateFormat;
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

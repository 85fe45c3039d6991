package com.ixreno.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps used as the payload of BLE statistics.
 */
public class TimeUtils {

    public static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(millis));
    }

    public static String buildPayload(long millis) {
        return format(millis);
    }

    public static String buildErrorPayload(long millis, int code) {
        return format(millis) + " code:" + code;
    }
}

package com.syvetix.crash;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Time stamps in the crash-log file name format. */
public class DateFormatter {

    /** Now moved by the given number of days, as "yyyy-MM-dd-HH-mm-ss". */
    public static String formatTimestamp(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US).format(calendar.getTime());
    }
}

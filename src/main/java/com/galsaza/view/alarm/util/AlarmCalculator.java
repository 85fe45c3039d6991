package com.galsaza.view.alarm.util;

import android.content.Context;

import java.util.Calendar;

/**
 * Next time an alarm set to hour:minute rings, from the phone's clock; used when the device's
 * clock text could not be read.
 */
public class AlarmCalculator {

    /** Today at hour:minute:00, or tomorrow when that has passed; disabled alarms get the same. */
    public Calendar calculate(boolean enabled, int hour, int minute, String curTime, Context context) {
        Calendar now = Calendar.getInstance();
        Calendar next = (Calendar) now.clone();
        next.set(Calendar.HOUR_OF_DAY, hour);
        next.set(Calendar.MINUTE, minute);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        if (next.before(now)) {
            next.add(Calendar.DAY_OF_MONTH, 1);
        }
        return next;
    }
}

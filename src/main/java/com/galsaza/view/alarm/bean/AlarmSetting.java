/*
 * Holds an alarm's hour and minute as text, plus an enabled flag, and works out when the alarm
 * next goes off. computeNextTime parses the current time, places the alarm at that hour and minute
 * on the same date, and moves it a day later if that is earlier than now. If the time text does
 * not parse, it falls back to AlarmCalculator; either result is formatted by DateParser.
 */
package com.galsaza.view.alarm.bean;

import android.content.Context;

import com.galsaza.view.alarm.util.AlarmCalculator;
import com.galsaza.view.alarm.time.DateParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AlarmSetting
{
    public String getHour() {
        return hour;
    }

    public String getMinute() {
        return minute;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String computeNextTime(Context context, String curTime)
    {
        // These are parsed before the try, so a non-numeric hour or minute throws
        // NumberFormatException, which is not caught here.
        int hour = Integer.valueOf(getHour());
        int minute = Integer.valueOf(getMinute());

        try {
            Calendar today = null;
            Date cur=new Date();
            // curTime must use this pattern, with colons between year, month and day. Otherwise
            // ParseException sends control to the fallback after the catch.
            SimpleDateFormat sf = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.ENGLISH);
            cur = sf.parse(curTime);
            today = Calendar.getInstance();
            today.setTime(cur);
            System.out.println(today);

            Date set = sf.parse(curTime);
            set.setHours(hour);
            set.setMinutes(minute);
            set.setSeconds(0);

            Calendar todayTime = Calendar.getInstance();
            todayTime.setTime(set);
            Calendar tomorrow = DateParser.normalize(todayTime);
            System.out.println(tomorrow);
            // The alarm moves on a day when its day is before today's, its hour is before now, or
            // its minute is earlier at the same hour. Example: now 08:30 and alarm 07:15 gives
            // hour 7 < 8, so tomorrow; an alarm at 08:30 itself stays today.
            if (tomorrow.get(Calendar.DAY_OF_MONTH) < today.get(Calendar.DAY_OF_MONTH)) {
                tomorrow.add(Calendar.DAY_OF_MONTH, 1);
            } else if (tomorrow.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)) {
                if (tomorrow.get(Calendar.HOUR_OF_DAY) < today.get(Calendar.HOUR_OF_DAY)) {
                    tomorrow.add(Calendar.DAY_OF_MONTH, 1);
                } else if (tomorrow.get(Calendar.HOUR_OF_DAY) == today.get(Calendar.HOUR_OF_DAY) && tomorrow.get(Calendar.MINUTE) < today.get(Calendar.MINUTE)) {
                    tomorrow.add(Calendar.DAY_OF_MONTH, 1);
                }
            }
            return DateParser.format(tomorrow);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return DateParser.format( DateParser .normalize(new AlarmCalculator().calculate(isEnabled(), Integer.parseInt(getHour()), Integer.parseInt(getMinute()), curTime, context)));
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * A new setting is 01:00 and enabled.
     */
    public AlarmSetting() {
        this.hour = "01";
        this.minute = "00";
        this.enabled = true;
    }

    private String hour;
    private String minute;
    private boolean enabled;
}

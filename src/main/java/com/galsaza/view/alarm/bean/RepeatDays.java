/*
 * Keeps a week of repeat flags as seven strings, "1" for on and anything else counting as off. The
 * flags are read from and written to colon-separated text. parseDays rebuilds the list and sets
 * oneTime true only when no day is on. setDayOn and clearDay change flags without updating
 * oneTime.
 */
package com.galsaza.view.alarm.bean;

import java.util.ArrayList;
import java.util.List;

public class RepeatDays {
    public String getDayValue(Integer day) {
        // Indices past the end read as "0"; a negative index still reaches get and throws.
        if (this.days == null || this.days.size() <= day)
            return "0";
        return this.days.get(day);
    }

    public String toDayString() {
        StringBuffer strBuf = new StringBuffer();
        for (int i = 0; i < this.days.size(); i++) {
            strBuf.append(this.days.get(i) + ":");
        }
        // Drops the trailing colon, giving text such as "1:0:0:0:0:0:1". After parseDays the list
        // always holds seven entries, so there is always a colon to drop.
        strBuf.deleteCharAt(strBuf.length() - 1);
        return strBuf.toString();
    }

    public boolean hasAnyDay() {
        for (int i = 0; i < this.days.size(); i++) {
            if (isDayOn(i)) {
                return true;
            }
        }
        return false;
    }

    public boolean isNoDaySelected() {

        // Removes every "1" and colon, so this is true only when all seven entries are "1" or
        // blank. "1:1:1:1:1:1:1" gives true, while "0:0:0:0:0:0:0" leaves length 7 and false.
        int i = toDayString().replaceAll("1", "").replaceAll(":", "").trim().length();
        return i == 0;
    }

    public boolean isOneTime() {
        return this.oneTime;
    }

    public boolean isDayOn(Integer day) {
        String value = getDayValue(day);

        if (value != null && value.equals("1")) {
            return true;
        } else {
            return false;
        }
    }

    public void reset() {
        setOneTime(true);
        parseDays("0:0:0:0:0:0:0");
    }

    /*************************  set method  ******************************/
    public void setOneTime(boolean oneTime) {
        this.oneTime = oneTime;
    }

    public void clearDay(Integer day) {
        setDayValue(day, "0");
    }

    public void setDayOn(Integer day) {
        setDayValue(day, "1");
    }

    private void setDayValue(Integer day, String value) {
        if (this.days == null || this.days.size() <= day)
            return;
        this.days.set(day, value);
    }

    public void parseDays(String dayText) {
        this.days = new ArrayList();
        String[] daySplit = dayText.split(":");
        if (daySplit.length > 0) {
            for (int i = 0; i < daySplit.length; i++) {
                this.days.add(daySplit[i]);
                // Parts past the seventh are ignored, and short input is padded with "0" below.
                // Example: "1:0:1" becomes 1,0,1,0,0,0,0 with oneTime false.
                if (this.days.size() >= 7) {
                    break;
                }
            }
        }
        if (this.days.size() < 7) {
            for (int j = this.days.size(); j < 7; j++) {
                this.days.add("0");
            }
        }
        if (hasAnyDay())
            setOneTime(false);
        else {
            setOneTime(true);
        }
    }

    private final String offValue = "0";
    private final String onValue = "1";
    private boolean oneTime = true;
    private List<String> days = new ArrayList<>();
    private final int dayCount = 7;


    /**
     * parseDays finds no day on and sets oneTime back to true, so a new instance starts one-time.
     */
    public RepeatDays() {
        this.oneTime = false;
        parseDays("0:0:0:0:0:0:0");
    }
}

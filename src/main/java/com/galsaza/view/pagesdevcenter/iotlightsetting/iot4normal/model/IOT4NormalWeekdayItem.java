package com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model;

import java.io.Serializable;

/**
 * A day row of the repeat screen: its shown title, the abbreviation kept in a rate text and the
 * day's bit in the device's hex weekday mask.
 */
public class IOT4NormalWeekdayItem implements Serializable {
    /** {abbreviation, hex mask}: Everyday, then Sunday to Saturday. */
    public static final String[][] AllWeekday = {
            {"Everyday", "7F"},
            {"Sun", "01"},
            {"Mon", "02"},
            {"Tue", "04"},
            {"Wed", "08"},
            {"Thu", "10"},
            {"Fri", "20"},
            {"Sat", "40"}};

    private String title = "";
    private String abbreviation = "";
    private String number = "";
    private boolean enable;

    /**
     * The rate text of a hex weekday mask: the Everyday abbreviation when all seven days are set,
     * else the set days' abbreviations separated by spaces.
     */
    public static String parseWeekday(String numStr) {
        int mask;
        try {
            mask = Integer.parseInt(numStr.trim(), 16);
        } catch (Exception e) {
            return "";
        }
        int all = Integer.parseInt(AllWeekday[0][1], 16);
        if ((mask & all) == all) {
            return AllWeekday[0][0];
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i < AllWeekday.length; i++) {
            if ((mask & Integer.parseInt(AllWeekday[i][1], 16)) != 0) {
                if (sb.length() > 0) {
                    sb.append(" ");
                }
                sb.append(AllWeekday[i][0]);
            }
        }
        return sb.toString();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}

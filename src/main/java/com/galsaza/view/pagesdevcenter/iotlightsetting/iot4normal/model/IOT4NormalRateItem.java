package com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model;

/**
 * The time row of a scheduled action: the 12-hour time with its AM/PM label, the days as text
 * (rate) and as the device's hex weekday mask (weekdayNum). Device replies post it with the hour
 * in 24-hour form.
 */
public class IOT4NormalRateItem extends IOT4NormalTimeLightSwitchItem {
    private String rate = "";
    private String weekdayNum = "";
    private int hour;
    private int mintue;
    private String apm = "";

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getWeekdayNum() {
        return weekdayNum;
    }

    public void setWeekdayNum(String weekdayNum) {
        this.weekdayNum = weekdayNum;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMintue() {
        return mintue;
    }

    public void setMintue(int mintue) {
        this.mintue = mintue;
    }

    public String getApm() {
        return apm;
    }

    public void setApm(String apm) {
        this.apm = apm;
    }
}

package com.galsaza.view.pagesdevconfig.alexa_alarm.model;

/**
 * One Alexa alarm as the speaker lists it in "allAlarm": id, time (UTC and local), type, status,
 * repeat rule, and the source the app shows for it.
 */
public class AlarmStatusInfoItem {
    private int id;
    private String time = "";
    private String localTime = "";
    private String type = "";
    private String status = "";
    private String repeat = "";
    private String source = "";

    public void setId(int id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLocalTime() {
        return localTime;
    }

    public void setLocalTime(String localTime) {
        this.localTime = localTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}

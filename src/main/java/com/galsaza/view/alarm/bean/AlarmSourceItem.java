/*
 * Plain data for an alarm source: title, ringtone and snooze minutes, plus tag, repeatable and
 * priority fields. Values come in through the constructors and setters, and getId reads the
 * priority field.
 */
package com.galsaza.view.alarm.bean;

public class AlarmSourceItem {
    public String getTitle() {
        return this.title;
    }

    /** The row's id; stays 0 unless set. */
    public int getId() {
        return this.priority;
    }

    public String getRingtone() {
        return this.ringtone;
    }

    public int getSnoozeMinutes() {
        return this.snoozeMinutes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setRingtone(String ringtone) {
        this.ringtone = ringtone;
    }

    public void setSnoozeMinutes(int snoozeMinutes) {
        this.snoozeMinutes = snoozeMinutes;
    }

    /**
     * Fields other than the three arguments default to empty text, false and 0.
     */
    public AlarmSourceItem(String title, int snoozeMinutes, String ringtone) {
        this.title = "";
        this.tag = "";
        this.snoozeMinutes = 0;
        this.ringtone = "";
        this.repeatable = false;
        this.priority = 0;
        this.title = title;
        this.snoozeMinutes = snoozeMinutes;
        this.ringtone = ringtone;
    }

    /**
     * Leaves title and ringtone null, unlike the other constructor, which starts them as empty
     * text.
     */
    public AlarmSourceItem() {
        this.tag = "";
        this.snoozeMinutes = 0;
        this.repeatable = false;
        this.priority = 0;
    }

    private String title;
    private String tag;
    private int snoozeMinutes;
    private String ringtone;
    private boolean repeatable;
    private int priority;
}

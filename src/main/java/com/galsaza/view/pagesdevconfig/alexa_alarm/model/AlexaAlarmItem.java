package com.galsaza.view.pagesdevconfig.alexa_alarm.model;

import java.util.List;

/**
 * The speaker's Alexa alarm settings (tone count, tone id, pre-wake, volume) and its alarms. Also
 * posted as an event when the alarms changed.
 */
public class AlexaAlarmItem {
    private int tonecount;
    private int toneid;
    private int prewake;
    private int volume;
    private List<AlarmStatusInfoItem> mAlarmsList;

    public void setTonecount(int tonecount) {
        this.tonecount = tonecount;
    }

    public void setToneid(int toneid) {
        this.toneid = toneid;
    }

    public void setPrewake(int prewake) {
        this.prewake = prewake;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public List<AlarmStatusInfoItem> getmAlarmsList() {
        return mAlarmsList;
    }

    public void setmAlarmsList(List<AlarmStatusInfoItem> mAlarmsList) {
        this.mAlarmsList = mAlarmsList;
    }
}

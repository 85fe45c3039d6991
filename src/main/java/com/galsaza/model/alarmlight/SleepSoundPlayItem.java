package com.galsaza.model.alarmlight;

import com.zentalia.lpmdpkit.bean.LPPlayItem;

/** A sleep sound or sleep radio the device plays: a track with its soundscape type and origin source. */
public class SleepSoundPlayItem extends LPPlayItem {

    private String radioSource = "";
    private String soundScapeType = "";

    public String getRadioSource() {
        return radioSource;
    }

    public String getSoundScapeType() {
        return soundScapeType;
    }

}

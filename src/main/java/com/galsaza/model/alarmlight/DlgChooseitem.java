package com.galsaza.model.alarmlight;

/** A row of the routine chooser: its shown title and the kind of routine it starts ("Alarm", …). */
public class DlgChooseitem {
    public String title;
    public String type;

    public DlgChooseitem(String title, String type) {
        this.title = title;
        this.type = type;
    }
}

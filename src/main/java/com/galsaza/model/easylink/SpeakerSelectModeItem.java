package com.galsaza.model.easylink;

/**
 * A speaker model the user can pick at setup: its text, icon, background colour and setup mode,
 * whether it is the chosen one, and the SSID of its own access point.
 */
public class SpeakerSelectModeItem {
    public String strContext = "";
    public int id_icon;
    public int color_bg;
    public int mode;
    public boolean isChecked;
    public String ssid = "";
}

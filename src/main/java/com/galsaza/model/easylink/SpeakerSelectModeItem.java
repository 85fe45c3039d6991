package com.galsaza.model.easylink;

/**
 * A speaker model the user can pick at setup: its text, icon, background colour and setup mode.
 */
public class SpeakerSelectModeItem {
    public String strContext = "";
    public int id_icon;
    public int color_bg;
    public int mode;
}

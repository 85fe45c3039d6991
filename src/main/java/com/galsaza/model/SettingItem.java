package com.galsaza.model;

/** A row of a settings list: a switch or an item, its key, shown title, description and state. */
public class SettingItem {
    public int type;
    public String title = "";
    public String displayTitle = "";
    public String desc = "";
    public boolean isOn;
}

package com.galsaza.model;

/** A row of a settings list: a switch or an item, its key, shown title, description and state. */
public class SettingItem {
    public int type;
    public String title = "";
    public String displayTitle = "";
    public String desc = "";
    public boolean isOn;
    public String key = "";

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}

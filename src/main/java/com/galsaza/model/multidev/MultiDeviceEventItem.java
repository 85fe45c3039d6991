package com.galsaza.model.multidev;

/**
 * An event posted on the event bus when a grouped speaker changes: its type ("volume type",
 * "channel type", ...).
 */
public class MultiDeviceEventItem {
    private String type = "";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

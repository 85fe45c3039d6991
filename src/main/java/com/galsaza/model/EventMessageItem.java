package com.galsaza.model;

/**
 * An event posted on the app's event bus; its type tells what changed (the phone's Bluetooth
 * turned on or off, ...).
 */
public class EventMessageItem {

    public enum MessageType {
        BlueTooth_Type
    }

    private MessageType type;

    public MessageType getType() {
        return type;
    }

    public void setType(MessageType type) {
        this.type = type;
    }
}

package com.galsaza.view.pagesdevcenter.equalizersettings.model;

/**
 * A speaker MCU's answer to an EQ or audio command, posted on the EventBus: the reply's key
 * (such as "MCU+PAS+SL"), its value and the speaker it came from.
 */
public class MCUCmdCallbackStatus {
    private final String key;
    private final int value;
    private String uuid;

    public MCUCmdCallbackStatus(String key, int value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public int getValue() {
        return value;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}

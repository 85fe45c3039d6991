package com.galsaza.action.lpmslib.bean;

/**
 * A music-source message handed on to the data observers: the source it concerns and its payload
 * text, kept as received.
 */
public class LPMSNotifyBase {

    private String source;
    private String payload;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}

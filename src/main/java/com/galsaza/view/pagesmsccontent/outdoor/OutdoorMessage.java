/*
 * Pairs a MessageOutdoorType with an optional payload; OutdoorUpdater sends instances to its
 * observers.
 */
package com.galsaza.view.pagesmsccontent.outdoor;

public class OutdoorMessage {

    private final String tag="MessageOutdoorObject";
    private Object data;
    private MessageOutdoorType messageType;

    public OutdoorMessage(MessageOutdoorType type, Object data) {
        this.messageType = type;
        this.data = data;

    }
}

package com.galsaza.model.playviewmore;

/**
 * A message about the current play list to the pages: what changed ("Action_Current_Change",
 * "Action_index_change") and, for a new position, the index.
 */
public class MessageMoreCurrentObject {
    private final String type;
    private final Object message;

    public MessageMoreCurrentObject(String type) {
        this(type, null);
    }

    public MessageMoreCurrentObject(String type, Object message) {
        this.type = type;
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public Object getMessage() {
        return message;
    }
}

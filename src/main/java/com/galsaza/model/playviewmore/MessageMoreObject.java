package com.galsaza.model.playviewmore;

/**
 * A message of the play page's "more" menu to the pages: the action ("Action_Show_Album", ...)
 * and what it acts on.
 */
public class MessageMoreObject {
    private final String type;
    private final Object message;

    public MessageMoreObject(String type, Object message) {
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

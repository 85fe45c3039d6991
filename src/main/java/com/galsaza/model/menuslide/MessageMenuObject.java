package com.galsaza.model.menuslide;

/**
 * A message {@link MenuSlideManager} sends to its observers: its type and the data that goes with it.
 */
public class MessageMenuObject {
    private MessageMenuType type;
    private Object message;

    public MessageMenuObject(MessageMenuType type) {
        this.type = type;
    }

    public MessageMenuType getType() {
        return type;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }
}

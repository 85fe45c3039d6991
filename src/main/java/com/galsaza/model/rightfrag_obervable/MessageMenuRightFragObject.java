package com.galsaza.model.rightfrag_obervable;

/**
 * A message of MenuRightFragNotifier to the device pages: the action, the speaker's UUID and
 * the data that goes with it.
 */
public class MessageMenuRightFragObject {
    private final MenuRightFragAction type;
    private String uuid = "";
    private Object message;

    public MessageMenuRightFragObject(MenuRightFragAction type) {
        this.type = type;
    }

    public MenuRightFragAction getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }
}

package com.galsaza.model.qobuz.observable;

/**
 * A message {@link QobuzObervableInstaller} sends to the Qobuz pages: its type and, for a
 * sign-in change, its data. (The Tidal MessageItem carries Tidal types and data; this one the
 * Qobuz ones.)
 */
public class MessageItem {
    private final MessageType type;
    private DataItem message;

    public MessageItem(MessageType type) {
        this.type = type;
    }

    public MessageType getType() {
        return type;
    }

    public DataItem getMessage() {
        return message;
    }

    public void setMessage(DataItem message) {
        this.message = message;
    }
}

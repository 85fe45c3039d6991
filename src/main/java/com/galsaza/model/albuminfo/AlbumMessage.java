/*
 * One event delivered to the notifier's observers: a type, an optional payload, and a tag that
 * stays an empty string unless setTag is called.
 */
package com.galsaza.model.albuminfo;

public class AlbumMessage {
    private MessageAlbumType type;
    private String tag = "";
    private Object payload;

    public AlbumMessage(MessageAlbumType type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    public Object getPayload() {
        return payload;
    }

    public MessageAlbumType getType() {
        return type;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}

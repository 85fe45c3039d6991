package com.galsaza.action.lpmslib.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * The "info" event of the play-queue service: which source it concerns, what happened (logout,
 * accountChange, exception) and the event's payload, which a source sends as an object or as text.
 */
public class PlayQueueNotifyBean {

    private String eventType;
    private String source;
    private JsonElement payload;

    public String getEventType() {
        return eventType;
    }

    public String getSource() {
        return source;
    }

    /** The payload as text: a string payload as it is, an object as its JSON. */
    public String getPayload() {
        if (payload == null || payload.isJsonNull()) {
            return null;
        }
        return payload.isJsonPrimitive() ? payload.getAsString() : payload.toString();
    }

    /** The payload read into cls (an object payload, or a string holding JSON); null if it does not parse. */
    public <T> T getRealPayload(Class<T> cls) {
        String text = getPayload();
        if (text == null) {
            return null;
        }
        try {
            return new Gson().fromJson(text, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }
}

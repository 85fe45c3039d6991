package com.zentalia.lpmstidal.bean;

/**
 * The TIDAL session answer: the id of the session requests are made in.
 */
public class TidalSession {

    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }
}

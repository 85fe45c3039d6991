package com.galsaza.action.lpmslib.pandora.bean;

/**
 * One Pandora login attempt being polled: it times out a fixed time after it was made.
 */
public class PandoraCheckLoginResult {

    private static final long TIMEOUT_MS = 60 * 1000L;

    private final long startTime = System.currentTimeMillis();

    public boolean isTimeOut() {
        return System.currentTimeMillis() - startTime > TIMEOUT_MS;
    }
}

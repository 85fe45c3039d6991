package com.zentalia.amazonmusic_library.bean;

/**
 * Tokens of an Amazon sign-in, with the field names of the token service's answer.
 */
public class AMTokenBean {

    private String access_token;
    private String refresh_token;
    private long expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public long getExpires_in() {
        return expires_in;
    }
}

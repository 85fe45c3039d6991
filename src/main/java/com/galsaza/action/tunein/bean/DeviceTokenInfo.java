package com.galsaza.action.tunein.bean;

/**
 * The TuneIn sign-in a speaker holds, as it reports it: the user name and the tokens (encrypted
 * with the speaker's uuid) with their lifetime.
 */
public class DeviceTokenInfo {

    private String username;
    private String token;
    private String refresh_token;
    private String expires_in;

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getExpires_in() {
        return expires_in;
    }
}

package com.zentalia.linkplaytuneinsdk.bean;

/**
 * The TuneIn sign-in of the user: the OAuth tokens, their expiry and the user name.
 */
public class LPTuneInUserInfo {

    private String access_token;
    private String refresh_token;
    private long expires;
    private String username;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public long getExpires() {
        return expires;
    }

    public void setExpires(long expires) {
        this.expires = expires;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}

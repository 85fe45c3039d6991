package com.zentalia.lpmstidal.bean;

/**
 * The speaker's answer about its TIDAL sign-in: a status message ("not login" when nobody is
 * signed in) and the client id and redirect URL a sign-in is started with.
 */
public class TidalLoginInfo {

    private String msg;
    private String clientId;
    private String redirectUrl;

    public String getMsg() {
        return msg;
    }

    public String getClientId() {
        return clientId;
    }

    public String getRedirectURI() {
        return redirectUrl;
    }
}

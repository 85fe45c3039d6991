/*
 * Holds login results that can be written with Java serialization: a registration code, a session
 * id, token fields, a request type, and a code and message pair. Every field is a public string
 * that starts empty rather than null.
 */
package com.galsaza.view.pagesmsccontent.baiduvoice.model;

import java.io.Serializable;

public class DuerosLoginInfo implements Serializable {
    public static final String LOGIN = "login";
    public static final String NOT_LOGIN = "not login";
    public static final String SessionId = "SessionId";
    public static final String Access_Token = "access_token";
    public String regCode = "";
    public String sessionId = "";
    public String access_token = "";
    public String refresh_token = "";
    public String requestType = "";
    public String token_type = "";
    public String expires_in = "";

    public String code = "";
    public String msg = "";
}

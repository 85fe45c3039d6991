package com.galsaza.model.amazon;

/**
 * An Alexa sign-in: the codes and tokens of the authorization, and the sign-in state the speaker
 * reports ("login" / "not login").
 */
public class AlexaAuthInfo {
    public String code = "";
    public String authCode = "";
    public String authType = "";
    public String accessToken = "";
    public String refreshToken = "";
    public String tokenType = "";
    public String expiresIn = "";
    public String status = "";
    public String loginState = "";
    public String loginStatus = "";
    public String message = "";
    public String msg = "";
}

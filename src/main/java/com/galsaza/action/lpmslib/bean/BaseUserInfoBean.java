/*
 * Plain holder for the settings and results of an OAuth-style login: client id, secret and
 * redirect URL on the request side, and token, refresh token, expiry, username and message on the
 * result side. It has no logic or checks, so every field holds exactly what the last setter
 * stored.
 */
package com.galsaza.action.lpmslib.bean;

public class BaseUserInfoBean {

  private String clientId;

  /**
   * Kept as a plain String in memory, and getSecret returns it unchanged.
   */
  private String secret;
  private String redirectUrl;
  /**
   * A primitive long, so it reads 0 when never set, and the class cannot tell that apart from a
   * real expiry of zero.
   */
  private long expires_in;
  private String msg;
  private String refresh_token;
  private String token;
  private String username;

  public String getClientId() {
    return clientId;
  }

  public long getExpires_in() {
    return expires_in;
  }

  public String getMsg() {
    return msg;
  }

  public String getRedirectUrl() {
    return redirectUrl;
  }

  public String getRefresh_token() {
    return refresh_token;
  }

  public String getSecret() {
    return secret;
  }

  public String getToken() {
    return token;
  }

  public String getUsername() {
    return username;
  }

  public void setClientId(String clientId) {
    this.clientId = clientId;
  }

  public void setExpires_in(long expires_in) {
    this.expires_in = expires_in;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public void setRedirectUrl(String redirectUrl) {
    this.redirectUrl = redirectUrl;
  }

  public void setRefresh_token(String refresh_token) {
    this.refresh_token = refresh_token;
  }

  public void setSecret(String secret) {
    this.secret = secret;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public void setUsername(String username) {
    this.username = username;
  }
}

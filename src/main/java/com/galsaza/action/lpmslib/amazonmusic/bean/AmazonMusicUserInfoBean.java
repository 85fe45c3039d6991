/*
 * Plain holder for an Amazon Music login result: access token, refresh token, expiry, username,
 * and an error type with a message. It has no logic, so callers decide how to read expires_in and
 * errorType.
 */
package com.galsaza.action.lpmslib.amazonmusic.bean;

public class AmazonMusicUserInfoBean {

  /**
   * Stays null unless a caller sets it; nothing here fills it from msg.
   */
  private String errorType;

  /**
   * A primitive long, so it reads 0 rather than null when never set; the unit is not fixed by this
   * class.
   */
  private long expires_in;
  private String msg;
  private String refresh_token;
  private String token;
  private String username;

  public String getErrorType() {
    return errorType;
  }

  public long getExpires_in() {
    return expires_in;
  }

  public String getMsg() {
    return msg;
  }

  public String getRefresh_token() {
    return refresh_token;
  }

  public String getToken() {
    return token;
  }

  public String getUsername() {
    return username;
  }

  public void setErrorType(String errorType) {
    this.errorType = errorType;
  }

  public void setExpires_in(long expires_in) {
    this.expires_in = expires_in;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public void setRefresh_token(String refresh_token) {
    this.refresh_token = refresh_token;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public void setUsername(String username) {
    this.username = username;
  }
}

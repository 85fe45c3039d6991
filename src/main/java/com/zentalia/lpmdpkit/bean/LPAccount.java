package com.zentalia.lpmdpkit.bean;

import java.io.Serializable;

/**
 * A music-service account as the app keeps it and hands it to the speaker: the service (source), the
 * user and the tokens with their lifetime.
 */
public class LPAccount implements Serializable {
    private String source;
    private String userName;
    private String userPassword;
    private String userId;
    private String token;
    private String refreshToken;
    private long expiredIn;

    public long getExpiredIn() {
        return expiredIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getSource() {
        return source;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setExpiredIn(long expiredIn) {
        this.expiredIn = expiredIn;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }
}

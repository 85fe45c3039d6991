/*
 * Plain holder for a signed-in SoundCloud account's session data (access token, expiry, user id
 * and urn, avatar, display name, redirect URL and client id), with a getter and setter per field
 * and no logic or validation.
 */
package com.zentalia.lpmssoundcloud.bean;

public class SoundCloudUserInfo {

    private String accessToken;
    /**
     * Stored exactly as passed to the setter; nothing in this class compares it with a clock.
     */
    private long expires;
    private String userId;
    private String urn;
    private String avatar;
    private String showName;
    private String redirectUrl;
    private String clientId;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public long getExpires() {
        return expires;
    }

    public void setExpires(long expires) {
        this.expires = expires;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUrn() {
        return urn;
    }

    public void setUrn(String urn) {
        this.urn = urn;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}

package com.zentalia.lpmstidal.bean;

/**
 * Tidal sign-in result as the token endpoint returns it (field names follow the JSON keys), kept
 * in preferences as JSON.
 */
public class TidalUserInfo {
    private String access_token;
    private String refresh_token;
    private long expires_in;
    private String sessionId;
    private UserBean user;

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

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        private String userId;
        private String username;
        private String countryCode;

        public String getUserId() {
            return userId;
        }

        public String getUsername() {
            return username;
        }

        public String getCountryCode() {
            return countryCode;
        }
    }
}

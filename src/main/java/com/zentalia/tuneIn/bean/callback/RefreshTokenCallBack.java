package com.zentalia.tuneIn.bean.callback;

/**
 * TuneIn sign-in result: the tokens of the account (the "Auth" part of the account service's
 * answer), or only the authorization code when the login hands the code on instead.
 */
public class RefreshTokenCallBack {

    private AuthBean Auth;
    private String authCode;

    public AuthBean getAuth() {
        return Auth;
    }

    public void setAuth(AuthBean auth) {
        this.Auth = auth;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public static class AuthBean {
        private String access_token;
        private String refresh_token;
        private String expires;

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

        public String getExpires() {
            return expires;
        }

        public void setExpires(String expires) {
            this.expires = expires;
        }
    }
}

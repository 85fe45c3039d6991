// Stand-in for the Spotify Android auth library (not served): the login request the app builds.
package com.spotify.sdk.android.auth;

public class AuthorizationRequest {
    private final String clientId;
    private final AuthorizationResponse.Type responseType;
    private final String redirectUri;
    private final boolean showDialog;
    private final String[] scopes;

    private AuthorizationRequest(Builder builder) {
        clientId = builder.clientId;
        responseType = builder.responseType;
        redirectUri = builder.redirectUri;
        showDialog = builder.showDialog;
        scopes = builder.scopes;
    }

    public static class Builder {
        private final String clientId;
        private final AuthorizationResponse.Type responseType;
        private final String redirectUri;
        private boolean showDialog;
        private String[] scopes;

        public Builder(String clientId, AuthorizationResponse.Type responseType, String redirectUri) {
            this.clientId = clientId;
            this.responseType = responseType;
            this.redirectUri = redirectUri;
        }

        public Builder setShowDialog(boolean showDialog) {
            this.showDialog = showDialog;
            return this;
        }

        public Builder setScopes(String[] scopes) {
            this.scopes = scopes;
            return this;
        }

        public AuthorizationRequest build() {
            return new AuthorizationRequest(this);
        }
    }
}

// Stand-in for the Spotify Android auth library (not served): the answer of a login.
package com.spotify.sdk.android.auth;

public class AuthorizationResponse {

    public enum Type {
        CODE, TOKEN, ERROR, EMPTY
    }

    private final Type type;
    private final String code;

    AuthorizationResponse(Type type, String code) {
        this.type = type;
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}

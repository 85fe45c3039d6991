/*
 * Callback through which getAccessToken and refreshToken deliver an access token or an Exception.
 */
package com.spotify.sdk.callback;

public interface TokenCallback {

    void onSuccess(String accessToken);

    void onError(Exception exception);
}

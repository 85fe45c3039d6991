/*
 * Callback for a string result or an Exception; SpotifyAuth.fetchUserInfo calls only onSuccess.
 */
package com.spotify.sdk.callback;

public interface ResultCallback {
    void onSuccess(String result);

    void onError(Exception exception);
}

/*
 * Receives the bearer token string from requestAccessToken, or the exception raised instead.
 */
package com.k.i.callback;

public interface TokenCallback {
    void onSuccess(String token);

    void onError(Exception e);
}

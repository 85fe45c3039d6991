/*
 * Lets obtainAccessToken hand out an access token, or the exception explaining why none is
 * available.
 */
package com.k.w.callback;

public interface TokenCallback {
    void onSuccess(String token);
    void onError(Exception e);
}

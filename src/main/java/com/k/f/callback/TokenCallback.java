/*
 * Delivers an access token or an exception; AmazonHttpClient also routes empty tokens into
 * onError.
 */
package com.k.f.callback;

public interface TokenCallback {
    void onSuccess(String token);
    void onError(Exception msg);
}

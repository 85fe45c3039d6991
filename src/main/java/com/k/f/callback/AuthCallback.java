/*
 * Receives a token on success, or an error signal with no details.
 */
package com.k.f.callback;

public interface AuthCallback {
    void onSuccess(String token);
    void onError();
}

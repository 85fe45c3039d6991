/*
 * Returns a premium state and session id pair, or an error.
 */
package com.k.w.callback;

public interface SessionCallback {
    void onResult(String premiumState, String sessionId);

    void onError(Exception e);
}

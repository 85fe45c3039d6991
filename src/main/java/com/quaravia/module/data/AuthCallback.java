/*
 * Receives a token request's outcome: the new token object or an error.
 */
package com.quaravia.module.data;

public interface AuthCallback {
    void onError(Exception exc);

    void onSuccess(Object obj);
}

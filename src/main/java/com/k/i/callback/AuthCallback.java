/*
 * Reports a result with no data: success or error.
 */
package com.k.i.callback;

public interface AuthCallback {
    void onSuccess();

    void onError();
}

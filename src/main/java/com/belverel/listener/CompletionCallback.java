/*
 * Callback that reports either plain completion or a failure with its exception.
 */
package com.belverel.listener;

public interface CompletionCallback {
    void onSuccess();
    void onError(Exception e);
}

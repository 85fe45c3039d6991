package com.teldalio.ui.callback;

/**
 * Callback with one no-argument method for reporting that an operation has completed.
 */
public interface CompleteCallback {
    void onComplete();
}

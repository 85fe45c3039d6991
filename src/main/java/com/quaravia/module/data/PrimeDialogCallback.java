package com.quaravia.module.data;

/**
 * Hooks around a dialog's lifetime: one call at start, one at finish.
 */
public interface PrimeDialogCallback {
    void onStart();

    void onFinish();
}

package com.quaravia.module.data;

/**
 * Hooks around a dialog's lifetime: one call at start, one at finish, and the user's answer.
 */
public interface PrimeDialogCallback {
    default void onStart() {
    }

    default void onFinish() {
    }

    void onConfirm();

    void onCancel();
}

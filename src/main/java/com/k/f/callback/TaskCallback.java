package com.k.f.callback;

/**
 * Four signals with no arguments, for a task's start, cancellation, error and success.
 */
public interface TaskCallback {
    void onStart();
    void onCancel();
    void onError();
    void onSuccess();
}

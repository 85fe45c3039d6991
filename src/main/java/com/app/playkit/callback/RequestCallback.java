package com.app.playkit.callback;

/**
 * Reports the result of a request: success with a response string, a failure message, or an
 * exception.
 */
public interface RequestCallback {
    void onSuccess(String response);
    void onFailure(String error);
    void onError(Exception e);
}

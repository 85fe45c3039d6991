/*
 * Reports login progress (loading, success, error or cancel) from the web clients and
 * refreshToken.
 */
package com.k.i.callback;

public interface LoginListener {

    void onLoading();

    void onSuccess();

    void onError();

    void onCancel();
}

package com.zentalia.wiimu.common.request.callback.base;

import com.galsaza.utils.http.ResultCallback;

/**
 * Hands the result and the failure on to the wrapped callback (which may be null); subclasses
 * that override onSuccess or onFailure call super to keep the wrapped one informed.
 */
public class ForwardingCallback<T> extends ResultCallback<T> {

    private final ResultCallback<T> wrapped;

    public ForwardingCallback(ResultCallback<T> wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public void onSuccess(T result) {
        if (wrapped != null) {
            wrapped.onSuccess(result);
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        if (wrapped != null) {
            wrapped.onFailure(throwable);
        }
    }
}

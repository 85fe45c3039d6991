package com.zentalia.wiimu.common.http.bean.callback;

/**
 * The outcome of a request whose answer is parsed into a bean of type T: onStart before the
 * request goes out, then onSuccess or onError, then onCompleted.
 */
public abstract class BeanCallback<T> {

    public void onStart() {
    }

    public abstract void onSuccess(T result);

    public abstract void onError(Throwable throwable);

    public void onCompleted() {
    }
}

package com.galsaza.utils.http;

import com.zentalia.wiimu.common.http.bean.callback.BeanCallback;

/**
 * A device command's outcome: the reply parsed into T, or the failure. An error of the request
 * reaches onFailure.
 */
public abstract class ResultCallback<T> extends BeanCallback<T> {

    @Override
    public void onError(Throwable throwable) {
        onFailure(throwable);
    }

    public void onFailure(Throwable throwable) {
    }
}

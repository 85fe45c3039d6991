package com.zentalia.wiimu.common.net.callback.base;

import android.app.Activity;
import android.content.Context;

import com.galsaza.utils.http.ResultCallback;
import com.k.util.UiUtils;

/**
 * A device request's callback bound to a screen: while the request runs, the screen (when the
 * context is an activity) shows the loading indicator.
 */
public abstract class ApiCallback<T> extends ResultCallback<T> {

    private final Context context;

    public ApiCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onStart() {
        if (context instanceof Activity) {
            UiUtils.showLoading((Activity) context, 0);
        }
    }

    @Override
    public void onCompleted() {
        if (context instanceof Activity) {
            UiUtils.dismissLoading((Activity) context);
        }
    }
}

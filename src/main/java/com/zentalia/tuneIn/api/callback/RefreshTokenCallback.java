/*
 * Carries the parsed token response, or an exception and status code.
 */
package com.zentalia.tuneIn.api.callback;

import com.zentalia.tuneIn.bean.callback.RefreshTokenCallBack;

public interface RefreshTokenCallback {
    void onSuccess(RefreshTokenCallBack data);
    void onError(Exception e,int code);
}

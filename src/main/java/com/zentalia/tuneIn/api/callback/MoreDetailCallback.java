/*
 * Delivers a parsed more-detail response, or an exception and status code.
 */
package com.zentalia.tuneIn.api.callback;

import com.zentalia.tuneIn.bean.callback.MoreDetailCallBack;

public interface MoreDetailCallback {
    void onSuccess(MoreDetailCallBack data);
    void onError(Exception e, int code);
}

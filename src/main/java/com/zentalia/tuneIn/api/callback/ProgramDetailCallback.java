/*
 * Delivers a parsed program-detail response, or an exception and status code.
 */
package com.zentalia.tuneIn.api.callback;

import com.zentalia.tuneIn.bean.callback.ProgramDetailCallBack;

public interface ProgramDetailCallback {
    void onSuccess(ProgramDetailCallBack data);
    void onError(Exception e,int code);
}

package com.zentalia.statisticslibrary.model;

import com.zentalia.statisticslibrary.bean.UpLoadMessage;

/**
 * Answer of the statistics service to a request for a log upload place.
 */
public interface OnGetUpLoadMessageListener {

    void onSuccess(UpLoadMessage upLoadMessage);

    void onFailed(Exception exc, int errorCode);
}

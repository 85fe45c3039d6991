package com.zentalia.statisticslibrary.model;

import java.util.Map;

/**
 * Result of a log upload: the confirmation id, download URL, bucket and size, or the failure.
 */
public interface OnUpLoadLogListener {

    void onSuccess(Map<String, String> result);

    void onFailed(Exception e, Map<String, String> result);
}

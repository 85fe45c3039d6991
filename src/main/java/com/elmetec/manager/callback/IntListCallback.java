/*
 * Callback contract that reports either a list of integers or the exception that prevented it.
 */
package com.elmetec.manager.callback;

import java.util.List;

public interface IntListCallback {
    void onError(Exception exception);

    void onSuccess(List<Integer> result);
}

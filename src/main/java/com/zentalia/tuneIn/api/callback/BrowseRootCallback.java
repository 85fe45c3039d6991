/*
 * Receives the parsed browse tree, or an exception and status code.
 */
package com.zentalia.tuneIn.api.callback;

import com.zentalia.tuneIn.bean.callback.BrowseRootCallBack;

public interface BrowseRootCallback {
    void onSuccess(BrowseRootCallBack data);
    void onError(Exception e,int code);
}

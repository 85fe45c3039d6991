/*
 * A callback that hands loaded string data on together with a request callback.
 */
package com.app.playkit;

import com.app.playkit.callback.RequestCallback;

public interface DataCallback {
    void onDataLoaded(String data, RequestCallback callback);
}

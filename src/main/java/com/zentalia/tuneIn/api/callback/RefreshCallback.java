/*
 * Success or failure with no data; TokenRefresher.checkLogin reports through it.
 */
package com.zentalia.tuneIn.api.callback;

public interface RefreshCallback {
    void onSuccess();
    void onError();
}

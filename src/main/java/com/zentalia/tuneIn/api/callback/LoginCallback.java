/*
 * Success or failure with no data; FavoritesManager reports add and remove through it.
 */
package com.zentalia.tuneIn.api.callback;

public interface LoginCallback {
    void onSuccess();
    void onError();
}

/*
 * Callback reporting whether a load succeeded or failed.
 */
package com.zentalia.amazonmusic_library.base;

public interface LoadCallback {
    void onLoadSuccess();
    void onLoadFailure();
}

package com.zentalia.tuneIn;

/**
 * A view that shows its loading indicator while a request of its presenter runs.
 */
public interface PlaybackListener {
    void showLoading();
    void hideLoading();
}

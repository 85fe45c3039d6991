package com.zentalia.tuneIn;

/**
 * Notified when playback starts or stops.
 */
public interface PlaybackListener {
    void onPlay();
    void onStop();
}

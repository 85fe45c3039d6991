package com.teldalio.ui.listener;

import com.zentalia.lpmsspotify.bean.SpotifyPlayItem;

/**
 * Callback reporting a SpotifyPlayItem selected or added, a cancellation, or an error message.
 */
public interface PlayItemListener {
    void onItemSelected(SpotifyPlayItem item);
    void onItemAdded(SpotifyPlayItem item);
    void onCancel();
    void onError(String msg);
}

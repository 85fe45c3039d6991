/*
 * Callback that reports either a single LPPlayMusicList or an Exception.
 */
package com.spotify.sdk.callback;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

public interface PlayMusicCallback {
    void onSuccess(LPPlayMusicList spotifyPlayList);

    void onError(Exception exception);
}

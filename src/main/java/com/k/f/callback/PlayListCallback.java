/*
 * Receives a finished music list of the LPPlayMusicList type that parsePlayList builds.
 */
package com.k.f.callback;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

public interface PlayListCallback {
    void onPlayList(LPPlayMusicList musicList);
}

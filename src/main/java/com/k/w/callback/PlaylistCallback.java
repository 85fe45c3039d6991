/*
 * Delivers a list of loaded playlists, or the exception that prevented it.
 */
package com.k.w.callback;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.List;

public interface PlaylistCallback {
    void onSuccess(List<LPPlayMusicList> playlists);
    void onError(Exception e);
}

/*
 * Receives the outcome of RadioManager.loadPlayList: either the parsed playlists or the exception
 * that ended the load.
 */
package com.k.radio.callback;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.List;

public interface PlayListCallback {
    public void onError(Exception e);

    public void onSuccess(List<LPPlayMusicList> list);
}

/*
 * Callback contract that delivers either a list of play-music lists or the exception raised while
 * loading them.
 */
package com.elmetec.manager.callback;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.List;

public interface MusicListCallback {

    void onError(Exception exception);

    void onSuccess(List<LPPlayMusicList> lists);

}

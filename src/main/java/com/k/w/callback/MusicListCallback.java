/*
 * Delivers one loaded LPPlayMusicList, or the exception that stopped loading.
 */
package com.k.w.callback;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

public interface MusicListCallback {
    void onSuccess(LPPlayMusicList musicList);
    void onError(Exception e);
}

/*
 * Delivers a list of LPPlayMusicList entries, or the exception that prevented one.
 */
package com.k.i.callback;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.List;

public interface PlayMusicListCallback {
    void onSuccess(List<LPPlayMusicList> response);

    void onError(Exception e);
}

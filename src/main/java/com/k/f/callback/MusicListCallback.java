/*
 * Reports a music list, or a failure as a message, numeric code or exception.
 */
package com.k.f.callback;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

public interface MusicListCallback {
    void onMusicList(LPPlayMusicList musicList);
    void onMessage(String errorMsg);
    void onCode(int errorCode);
    void onException(Exception e);
}

/*
 * Callback that receives a list of LPPlayMusicList on success; it has no error method.
 */
package com.spotify.sdk.callback;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.List;

public interface PlayListCallback {
    void onSuccess(List<LPPlayMusicList> lpPlayMusicLists);
}

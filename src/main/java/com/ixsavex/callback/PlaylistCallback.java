/*
 * Callback for playlist requests: receives a music list on success, otherwise the exception.
 */
package com.ixsavex.callback;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

public interface PlaylistCallback {

    void onSuccess(LPPlayMusicList musicList);

    void onError(Exception e);
}

/*
 * Callback that receives either the loaded LPPlayMusicList or the exception that stopped loading.
 */
package com.galsaza.action.vtuner;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

public interface PlayListListener {
    void onError(Exception exception);

    void onLoaded(LPPlayMusicList list);
}

/*
 * Adapts a MusicListCallback to SoundCloudLibraryPlaylistsData by handing setResultByType false,
 * the outer callback, and either the first received list or, on error, null.
 */
package com.zentalia.soundcloud.api

import com.k.callback.MusicListCallback
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmssoundcloud.bean.SoundCloudLibraryPlaylistsData

class PlaylistsCallback(
    private val data: SoundCloudLibraryPlaylistsData,
    private val callback: MusicListCallback?
) : MusicListCallback {
    override fun onError(e: Exception?) {
        data.setResultByType(false, null, callback)
    }

    override fun onSuccess(list: List<LPPlayMusicList>?) {
        data.setResultByType(false, list?.firstOrNull(), callback)
    }
}

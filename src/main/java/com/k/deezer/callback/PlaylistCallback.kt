/*
 * Reports a loaded, possibly null playlist or a non-null error.
 */
package com.k.deezer.callback

import com.zentalia.lpmdpkit.bean.LPPlayMusicList

interface PlaylistCallback {
    fun onPlaylistLoaded(playMusicList: LPPlayMusicList?)
    fun onError(e: Exception)
}

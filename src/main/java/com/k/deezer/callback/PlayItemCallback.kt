/*
 * Reports one Deezer play item, a list of playlists, or a nullable error.
 */
package com.k.deezer.callback

import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsdeezer.bean.LPDeezerPlayItem

interface PlayItemCallback {
    fun onItemLoaded(deezerPlayItem: LPDeezerPlayItem?)
    fun onError(e: Exception?)
    fun onSuccess(playMusicLists: List<LPPlayMusicList?>?)
}

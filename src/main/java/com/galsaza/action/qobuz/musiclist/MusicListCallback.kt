/*
 * Declares how music list requests return their lists or report an error.
 */
package com.galsaza.action.qobuz.musiclist

import com.zentalia.lpmdpkit.bean.LPPlayMusicList

interface MusicListCallback {
    fun onSuccess(musicLists: List<LPPlayMusicList>)
    fun onError(e: Exception)
}

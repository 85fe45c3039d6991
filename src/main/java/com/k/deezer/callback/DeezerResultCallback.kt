/*
 * Receives a Deezer result, a possibly null loaded playlist, or a failure.
 */
package com.k.deezer.callback

import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsdeezer.bean.DeezerResult

interface DeezerResultCallback {
    fun onResult(result: DeezerResult)
    fun onPlaylistLoaded(playMusicList: LPPlayMusicList?)
    fun onError(e: Exception)
}

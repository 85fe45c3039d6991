/*
 * Callback that receives a list of music lists or an error.
 */
package com.k.callback

import com.zentalia.lpmdpkit.bean.LPPlayMusicList

interface MusicListCallback {
    fun onSuccess(result: List<LPPlayMusicList>?)
    fun onError(e: Exception?)
}

/*
 * Callback that receives one loaded music list or an error.
 */
package com.k.callback

import com.zentalia.lpmdpkit.bean.LPPlayMusicList

interface MusicListLoadCallback {
    fun onSuccess(list: LPPlayMusicList?)
    fun onError(e: Exception?)
}

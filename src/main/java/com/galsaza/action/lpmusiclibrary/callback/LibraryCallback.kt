/*
 * Receives either a loaded music list or the error from a favorites fetch.
 */
package com.galsaza.action.lpmusiclibrary.callback

import com.zentalia.lpmdpkit.bean.LPPlayMusicList

interface LibraryCallback {

    fun onSuccess(result: LPPlayMusicList?)

    fun onError(e: Exception?)
}

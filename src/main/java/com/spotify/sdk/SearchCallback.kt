/*
 * Turns a search response into a play list for a PlayMusicCallback, using a synthetic
 * SpotifyPlayItem as the list's source item.
 */
package com.spotify.sdk

import com.zentalia.lpmsspotify.bean.SpotifyPlayItem
import com.zentalia.lpmsspotify.bean.SpotifyRequestResult
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.spotify.sdk.callback.PlayMusicCallback
import com.spotify.sdk.callback.ResultCallback

internal class SearchCallback(
    private val query: String,
    private val callback: PlayMusicCallback?
) : ResultCallback {

    override fun onError(e: Exception?) {
        callback?.onError(e)
    }

    override fun onSuccess(response: String?) {
        val music = GsonUtils.fromJson(response, SpotifyRequestResult::class.java)
        if (music != null) {
            val mockItem = SpotifyPlayItem()
            // The title carries the query, e.g. "jazz" becomes "Search-jazz", and the layout is
            // fixed to "Normal List".
            mockItem.trackName = "Search-$query"
            mockItem.itemLayoutType = "Normal List"
            callback?.onSuccess(music.getLPPlayMusicList(mockItem))
        } else {
            // On a null parse result the raw response text becomes the exception message.
            this.onError(Exception(response))
        }
    }
}

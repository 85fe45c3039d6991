/*
 * Handles the liked-playlists reply for the library view. It parses the JSON, keeps only entries
 * whose itemType is 1, and passes the trimmed list to SoundCloudLibraryPlaylistsData with a true
 * flag. On failure the caller is told with a null error, and the shared data object is then given
 * a null result.
 */
package com.zentalia.soundcloud.api

import com.k.callback.MusicListCallback
import com.k.callback.StringResultCallback
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmssoundcloud.bean.SoundCloudLibraryPlaylistsData
import com.zentalia.lpmssoundcloud.bean.SoundCloudPlayItem
import com.zentalia.lpmssoundcloud.bean.SoundCloudRequestResult

class LibraryPlaylistsCallback(
    private val item: SoundCloudPlayItem,
    private val data: SoundCloudLibraryPlaylistsData,
    private val callback: MusicListCallback?
) : StringResultCallback {
    override fun onSuccess(s1: String?) {
        val requestResult = GsonUtils.fromJson<SoundCloudRequestResult>(
            s1, SoundCloudRequestResult::class.java
        )
        if (requestResult != null) {
            val result = requestResult.getLPPlayMusicList(item, "")?.firstOrNull()
            if (result != null) {
                // keep only the playlists
                val list2: ArrayList<LPPlayItem> = ArrayList<LPPlayItem>()
                result.list?.let {
                    for (m1 in it) {
                        if (m1 != null && m1.itemType == 1) {
                            list2.add(m1)
                        }
                    }
                }
                // Replaces the list even when the parsed one was null, which leaves an empty list.
                result.list = list2

                data.setResultByType(true, result, callback)
                return
            }
        }
        onError(Exception(s1))
    }

    override fun onError(e: Exception?) {
        // The caller hears of the error first; after that the data object receives null for this
        // request.
        callback?.onError(null)
        data.setResultByType(true, null, callback)
    }
}

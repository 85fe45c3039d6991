/*
 * Handles the reply to one of several grouped requests whose results SpotifyManager.collectResults
 * merges. On success it parses the JSON, stores the converted play list in the shared featured
 * reference and marks its header as a titled horizontal row. Success and error both end in one
 * collectResults call. In that call featured is passed in the fourth list position, after list1
 * and list2 and before list3.
 */
package com.spotify.sdk

import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmsspotify.bean.SpotifyHeader
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem
import com.zentalia.lpmsspotify.bean.SpotifyRequestResult
import com.spotify.sdk.callback.PlayListCallback
import com.spotify.sdk.callback.ResultCallback
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

internal class FeaturedAdeleCallback(
    private val featured: AtomicReference<LPPlayMusicList?>,
    private val item: SpotifyPlayItem,
    private val counter: AtomicReference<AtomicInteger?>,
    private val list1: AtomicReference<LPPlayMusicList?>,
    private val list2: AtomicReference<LPPlayMusicList?>,
    private val list3: AtomicReference<LPPlayMusicList?>,
    private val callback: PlayListCallback?
) : ResultCallback {

    /**
     * Reports completion without setting featured, so the group's counting in collectResults still
     * advances for this request.
     */
    override fun onError(e: Exception?) {
        SpotifyManager.instance.collectResults(
            counter,
            list1,
            list2,
            featured,
            list3,
            callback
        )
    }

    override fun onSuccess(response: String?) {

        val result = GsonUtils.fromJson(response, SpotifyRequestResult::class.java)
        // A null parse result goes through onError(null), so the same argument order reaches
        // collectResults on both paths.
        if (result != null) {
            // featured is overwritten even when the conversion yields null; only a non-null list
            // with a SpotifyHeader gets the title and horizontal flag.
            featured.set(result.getLPPlayMusicList(item, "Horizontal Gallery"))
            val list = featured.get()
            if (list != null) {
                val header = list.header
                if (header is SpotifyHeader) {
                    header.headLessTitle = "Featuring Adele"
                    header.headType = 0
                    header.setHorizontal(true)
                }
            }
            SpotifyManager.instance.collectResults(
                counter,
                list1,
                list2,
                featured,
                list3,
                callback
            )
        } else this.onError(null)
    }
}

/*
 * Handles the reply to one of several grouped requests whose results SpotifyManager.collectResults
 * merges. On success it parses the JSON into a SpotifyRequestResult and stores the converted play
 * list in the shared featured reference. It then labels that list's header as a horizontal row.
 * Success and error both end in one collectResults call that passes the shared counter and all
 * four list references, with featured in the last list position.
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

internal class FansAlsoLikeCallback(
    private val featured: AtomicReference<LPPlayMusicList?>,
    private val item: SpotifyPlayItem,
    private val counter: AtomicReference<AtomicInteger?>,
    private val list1: AtomicReference<LPPlayMusicList?>,
    private val list2: AtomicReference<LPPlayMusicList?>,
    private val list3: AtomicReference<LPPlayMusicList?>,
    private val callback: PlayListCallback?
) : ResultCallback {

    /**
     * Reports completion without setting featured, so collectResults still runs for this request
     * and featured keeps whatever value it already held.
     */
    override fun onError(e: Exception?) {
        SpotifyManager.instance.collectResults(
            counter,
            list1,
            list2,
            list3,
            featured,
            callback
        )
    }

    override fun onSuccess(response: String?) {
        // A null parse result is routed to onError(null), so collectResults is still called
        // exactly once for this request.
        val result = GsonUtils.fromJson(response, SpotifyRequestResult::class.java)
        if (result != null) {
            // getLPPlayMusicList may yield null, and featured is set either way; the header is
            // only restyled when a list came back and its header is a SpotifyHeader.
            featured.set(result.getLPPlayMusicList(item, "Horizontal Gallery"))
            val list = featured.get()
            if (list != null) {
                val header = list.header
                if (header is SpotifyHeader) {
                    header.headLessTitle = "Fans also like"
                    header.headType = 0
                    header.setHorizontal(true)
                }
            }
            SpotifyManager.instance.collectResults(
                counter,
                list1,
                list2,
                list3,
                featured,
                callback
            )
        } else this.onError(null)
    }
}

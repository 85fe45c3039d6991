/*
 * Wraps a Flowable emitter as a success handler that forwards each Spotify result page to
 * SearchSpotify.deliverResults for that emitter.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.view.pagesmsccontent.search.model.SearchItem
import io.reactivex.FlowableEmitter

internal class SearchSpotifySearchSpotifyClosure(private val emitter: FlowableEmitter<List<SearchItem>>) : (LPPlayMusicList) -> Unit {
    override fun invoke(result: LPPlayMusicList) {
        SearchSpotify.deliverResults(result, emitter)
    }
}

/*
 * Runs paged Spotify searches through SpotifyManager and turns each page into SearchItem lists.
 * The search key, content type and offset come from SearchBase. ResultCallback advances the shared
 * offset before it hands a page on, so loadMore can compare that offset with the reported total to
 * decide when to complete.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.spotify.sdk.SpotifyManager
import com.spotify.sdk.callback.PlayMusicCallback
import com.galsaza.action.log.LogManager
import com.galsaza.view.pagesmsccontent.search.model.SearchItem
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object SearchSpotify : SearchBase() {
    /**
     * Adapts SpotifyManager's callback to two lambdas. On success it adds the page size to offset
     * first, so the handlers already see the next start position.
     */
    internal class ResultCallback(
        private val successHandler: (LPPlayMusicList) -> Unit,
        private val errorHandler: (Exception) -> Unit
    ) : PlayMusicCallback {
        override fun onSuccess(result: LPPlayMusicList) {
            val size = result.list?.size ?: 0
            offset += size
            LogManager.logger.log("Music-Search", "SearchSpotify:onSuccess:size=${size}")
            successHandler(result)
        }

        override fun onError(e: Exception) {
            LogManager.logger.log("Music-Search", "SearchSpotify:onFailed:e=${e.message}")
            errorHandler(e)
        }
    }

    /**
     * Skips conversion once the subscriber has cancelled, then emits the converted items through
     * the base helper.
     */
    internal fun deliverResults(result: LPPlayMusicList, emitter: FlowableEmitter<List<SearchItem>>) {
        if (emitter.isCancelled) {
            return
        }
        val items = toSearchItems("Spotify", contentType, result)
        emitResults("Spotify", items, emitter)
    }

    internal fun search(
        onSuccess: (LPPlayMusicList) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // Requests up to 50 results starting at the shared offset, which the callback moves
        // forward when the page arrives.
        SpotifyManager.search(searchKey, contentType, offset, 50, ResultCallback(onSuccess, onError))
    }

    fun loadMore(start: Int): Flowable<List<SearchItem>> {
        // Sets the shared offset now, because search reads it only when the Flowable is
        // subscribed.
        offset = start
        return Flowable.create<List<SearchItem>>({ emitter ->
            search({ result ->
                val items = toSearchItems("Spotify", contentType, result)
                emitter.onNext(items)
                // Completes only when the advanced offset reaches the total. For example, start 50
                // with 50 items gives offset 100, which completes at total 80 but not at 120,
                // where the stream stays open. A missing header counts as total 0, so the stream
                // completes.
                val total = result.header?.totalTracks?.toInt() ?: 0
                if (offset >= total)
                    emitter.onComplete()
            }) { emitter.onError(it) }
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}

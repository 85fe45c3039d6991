/*
 * Runs paged Tidal searches through TidalManager and caches results per account and search key, so
 * a repeated search can be replayed without a request. searchAndEmit checks the source, token and
 * content type, then records the user id. It then either replays the cached result or searches
 * from offset 0. ResultCallback seeds or extends the cache before advancing the shared offset,
 * which loadMore uses to decide when to complete.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.player.service.TidalManager
import com.k.w.callback.MusicListCallback
import com.galsaza.action.accountcheck.PlaylistBuilder
import com.galsaza.action.log.LogManager
import com.galsaza.action.unifiedsearch.model.UnifiedSearchResult
import com.galsaza.model.local_music.MusicServiceConfig
import com.galsaza.view.pagesmsccontent.search.model.SearchItem
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object SearchTidal : SearchBase() {

    private val manager by lazy { TidalManager.getInstance() }
    // Cached results per user id, then per search key
    private val resultCache = mutableMapOf<String, MutableMap<String, UnifiedSearchResult>>()
    /**
     * Selects the resultCache entry. searchAndEmit sets it before any lookup.
     */
    private var currentUserId: String = ""

    internal class ResultCallback(private val successHandler: (LPPlayMusicList) -> Unit,
                                  private val errorHandler: (Exception) -> Unit
    ): MusicListCallback {
        override fun onSuccess(result: LPPlayMusicList) {
            val size = result.list?.size ?: 0
            // A zero offset marks a first page, which seeds the cache, while later pages are
            // appended to a cached result if one exists. This check must run before offset is
            // advanced.
            if (offset == 0) {
                updateCache(searchKey, result)
            } else {
                getResult(searchKey)?.loadMore(contentType, result)
            }
            offset += size
            successHandler(result)
        }

        override fun onError(e: Exception) {
            LogManager.logger.log("Music-Search", "SearchTidal:onFailed:e=${e.message}")
            errorHandler(e)
        }
    }

    /**
     * Default error handler for search, so failures from searchAndEmit's request never reach the
     * emitter.
     */
    private object IgnoreErrorHandler : (Exception) -> Unit {
        override fun invoke(error: Exception) {
            // do nothing
        }
    }

    internal fun updateCache(key: String?, result: LPPlayMusicList?) {
        if (key.isNullOrEmpty()) {
            return
        }
        val r = getResult(key) ?: UnifiedSearchResult()
        r.setResultWithType(contentType, result)
        // Builds a fresh map with only this key, so the user's earlier keys are replaced rather
        // than kept.
        val map = mutableMapOf<String, UnifiedSearchResult>()
        map[key] = r
        resultCache[currentUserId] = map
    }

    internal fun deliverResults(result: LPPlayMusicList, emitter: FlowableEmitter<List<SearchItem>>) {
        if (emitter.isCancelled) {
            return
        }
        val items = toSearchItems("Tidal", contentType, result)
        emitResults("Tidal", items, emitter)
    }

    internal fun search(onSuccess: (LPPlayMusicList) -> Unit, onError: (Exception) -> Unit = IgnoreErrorHandler) {
        manager.searchByType(searchKey, contentType, offset, 50, ResultCallback(onSuccess, onError))
    }

    fun getResult(key: String?): UnifiedSearchResult? {
        return resultCache[currentUserId]?.get(key)
    }

    fun loadMore(start: Int): Flowable<List<SearchItem>> {
        // With a nonzero start, ResultCallback appends the fetched page to the cached result
        // instead of reseeding it.
        offset = start
        return Flowable.create<List<SearchItem>>({ emitter ->
            search({ result ->
                val items = toSearchItems("Tidal", contentType, result)
                emitter.onNext(items)
                val total = result.header?.totalTracks?.toInt() ?: 0
                if (offset >= total)
                    emitter.onComplete()
            }) { emitter.onError(it) }
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun searchAndEmit(emitter: FlowableEmitter<List<SearchItem>>) {
        // Each guard returns without emitting or completing anything: a disabled source, a missing
        // token, or a content type outside the listed values.
        if (MusicServiceConfig.isSourceDisabled("Tidal", null)) {
            return
        }
        if (TidalManager.getInstance().account.token.isNullOrEmpty()) {
            return
        }
        if (contentType !in arrayOf(3, 1, 2, 5)) {
            return
        }
        // Must be set before getResult so the cache lookup uses this account's entries.
        currentUserId = PlaylistBuilder.getAccountForSource("Tidal").userId
        val result = getResult(searchKey)?.getResultWithType(contentType)
        if (result != null) {
            // Starts offset after the cached items, so a later loadMore continues from there. For
            // example, 50 cached items give offset 50.
            offset = result.list?.size ?: 0
            deliverResults(result, emitter)
        } else {
            offset = 0
            // With nothing cached, the search runs from offset 0 so the callback seeds the cache,
            // and errors are ignored by the default handler.
            search(SearchEmitter(emitter))
        }
    }

    private class SearchEmitter(private val emitter: FlowableEmitter<List<SearchItem>>) : (LPPlayMusicList) -> Unit {
        override fun invoke(result: LPPlayMusicList) {
            deliverResults(result, emitter)
        }
    }
}

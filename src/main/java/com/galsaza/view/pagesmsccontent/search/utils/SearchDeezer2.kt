/*
 * Runs Deezer searches for the current searchKey and contentType and turns the results into
 * SearchItem lists for an RxJava emitter. search checks that the source is enabled and an account
 * exists, then sets userId. It emits a cached result at once, or calls request from offset 0.
 * request's callback seeds the cache with the first page, or appends later pages, and advances
 * offset. loadMore follows the next link stored in the cached header, appends each new page and
 * emits it. It depends on search having set userId and cached a first page.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmsdeezer.bean.DeezerResult
import com.zentalia.lpmsdeezer.bean.LPDeezerHeader
import com.garlemex.DeezerRepository
import com.k.deezer.callback.PlaylistCallback
import com.k.deezer.callback.RetryCallback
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

object SearchDeezer2 : SearchBase() {
    // user id -> (search key -> result)
    private val resultCache = mutableMapOf<String, MutableMap<String, UnifiedSearchResult>>()
    /**
     * Empty until search sets it from the Deezer2 account; every cache read and write is keyed by
     * it.
     */
    private var userId = ""

    /**
     * Null or empty keys are never cached; otherwise the page is stored under the current
     * contentType in the key's existing result or a new one.
     */
    private fun cacheResult(key: String?, result: LPPlayMusicList?) {
        if (key.isNullOrEmpty()) return

        val cache = getCachedResult(key) ?: UnifiedSearchResult()
        cache.setResultWithType(contentType, result)
        resultCache[userId] = mutableMapOf(key to cache)
    }

    private fun emitList(result: LPPlayMusicList, emitter: FlowableEmitter<List<SearchItem>>) {
        // Nothing is emitted once the subscriber has cancelled.
        if (emitter.isCancelled) return
        emitResults("deezer2", toSearchItems("deezer2", contentType, result), emitter)
    }

    /**
     * onFailed defaults to a no-op, which search relies on, so a failed first search emits
     * nothing.
     */
    private fun request(onLoaded: (LPPlayMusicList) -> Unit, onFailed: (Exception) -> Unit = {}) {
        DeezerRepository
            .fetchByType(searchKey, contentType, object : PlaylistCallback {
                override fun onPlaylistLoaded(list: LPPlayMusicList?) {
                    val count = list?.list?.size ?: 0
                    // Offset 0 marks a fresh search, so the page seeds the cache; later pages are
                    // appended instead. For example, a first page of 25 items is cached and moves
                    // offset from 0 to 25.
                    if (offset == 0) {
                        cacheResult(searchKey, list)
                    } else {
                        getCachedResult(searchKey)?.let { lastResult ->
                            lastResult.loadMore(contentType, list)
                        }
                    }
                    offset += count
                    // A null list still reaches onLoaded, as an empty LPPlayMusicList.
                    onLoaded(list ?: LPPlayMusicList())
                }

                override fun onError(e: Exception) {
                    LogManager.writeInfoLog("Music-Search", "SearchDeezer2:onFailed:e=${e?.message}")
                    onFailed(e ?: Exception())
                }
            })
    }

    /**
     * Returns null when key is null or nothing is cached for the current userId.
     */
    fun getCachedResult(key: String?): UnifiedSearchResult? {
        return if (resultCache.containsKey(userId) && key != null) resultCache[userId]?.get(key) else null
    }

    /**
     * The argument is stored directly as offset before the stream is built.
     */
    fun loadMore(type: Int): Flowable<List<SearchItem>> {
        offset = type
        return Flowable.create<List<SearchItem>>({ emitter ->
            getCachedResult(searchKey)?.getResultWithType(contentType)?.also { cache ->
                (cache.header as? LPDeezerHeader)?.also { header ->
                    if (header.next.isNullOrEmpty()) {
                        // No next link in the cached header means no further page, so the stream
                        // completes without emitting.
                        emitter.onComplete()
                    } else {
                        DeezerRepository.fetchData(header.next, object : RetryCallback() {
                            override fun onMessage(response: String) {
                                // The response is converted using the old header's fatherItem and
                                // next link; a null result goes to onError with the raw response
                                // as its message.
                                val result = GsonUtils.fromJson(response, DeezerResult::class.java)?.getLPPlayMusicList(header.fatherItem, header.next)
                                // The cached header takes the new page's next link, so the
                                // following loadMore fetches the page after this one.
                                if (result != null) {
                                    (result.header as? LPDeezerHeader)?.also { newHeader -> header.next = newHeader.next }
                                    getCachedResult(searchKey)?.loadMore(contentType, result)
                                    emitter.onNext(toSearchItems("deezer2", contentType, result))
                                } else onError(Exception(response))
                            }

                            override fun onError(e: Exception) {
                                // Errors reach the subscriber wrapped in a new Throwable.
                                emitter.onError(Throwable(e))
                            }
                        })
                    }
                }
            }
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns without emitting when the Deezer2 source is disabled or the repository account has
     * no user id.
     */
    fun search(emitter: FlowableEmitter<List<SearchItem>>) {
        if (MusicServiceConfig.isSourceDisabled("Deezer2", null)) return
        if (DeezerRepository.buildAccount().userId.isNullOrEmpty()) return

        userId = PlaylistBuilder.getAccountForSource("Deezer2").userId
        // A cached list is emitted as is, and its size becomes offset, e.g. 30 cached items give
        // offset 30. The return inside the inline also exits search, so no request is made.
        getCachedResult(searchKey)?.getResultWithType(contentType).also {
            offset = it?.list?.size ?: 0
            it?.also { lpPlayMusicList ->
                emitList(lpPlayMusicList, emitter)
                return
            }
        }
        // With no cache, paging restarts at 0 so the request callback seeds the cache.
        offset = 0
        request(onLoaded = { lpPlayMusicList ->
            emitList(lpPlayMusicList, emitter)
        })
    }
}

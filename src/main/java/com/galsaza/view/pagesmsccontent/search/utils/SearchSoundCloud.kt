/*
 * Runs SoundCloud searches for the current searchKey and contentType and emits the results as
 * SearchItem lists. search needs an enabled source and a non-empty account token. It then sets
 * userId and either emits the cached result or fetches from offset 0. fetchTracks asks
 * SoundCloudManager for 50 results starting at the shared offset. Its callback seeds or extends
 * the per-user cache and advances offset, and loadMore reuses it to stream further pages.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.soundcloud.api.SoundCloudManager
import com.k.callback.MusicListLoadCallback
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

object SearchSoundCloud : SearchBase() {
    // user id -> (search key -> result)
    private val resultCache = mutableMapOf<String, MutableMap<String, UnifiedSearchResult>>()
    private var userId = ""

    /**
     * The result is stored under the type of its first item rather than under contentType.
     */
    private fun cacheResult(key: String?, result: LPPlayMusicList?) {
        if (key.isNullOrEmpty()) return

        val cache = getCachedResult(key) ?: UnifiedSearchResult()
        cache.setResultWithType(firstItemType(result), result)
        resultCache[userId] = mutableMapOf(key to cache)
    }

    private fun emitList(result: LPPlayMusicList, emitter: FlowableEmitter<List<SearchItem>>) {
        if (emitter.isCancelled) return
        // Items are typed by the result's first item.
        emitResults("sound_cloud", toSearchItems("sound_cloud", firstItemType(result), result), emitter)
    }

    // Requests the next page of 50 results starting at the current offset
    private fun fetchTracks(onLoaded: (LPPlayMusicList) -> Unit, onFailed: (Exception) -> Unit = {}) {
        // onSuccess advances offset by the number of items received, e.g. from 0 to 50 after a
        // full first page, so the next call starts after it.
        SoundCloudManager.search(searchKey, contentType, offset, 50, object : MusicListLoadCallback {
            override fun onSuccess(list: LPPlayMusicList?) {
                val count = list?.list?.size ?: 0
                // Offset 0 seeds the cache; later pages are appended under their first item's
                // type.
                if (offset == 0) {
                    cacheResult(searchKey, list)
                } else ( getCachedResult(searchKey)?.loadMore(firstItemType(list), list))
                offset += count
                // A null list reaches onLoaded as an empty LPPlayMusicList.
                onLoaded(list ?: LPPlayMusicList())
            }

            override fun onError(e: Exception?) {
                LogManager.writeInfoLog("Music-Search", "SearchSoundCloud:onFailed:e=${e?.message}")
                onFailed(e ?: Exception())
            }
        })
    }

    fun getCachedResult(key: String?): UnifiedSearchResult? {
        return if (resultCache.containsKey(userId) && key != null) resultCache[userId]?.get(key) else null
    }

    fun loadMore(type: Int): Flowable<List<SearchItem>> {
        // The argument becomes the offset passed to SoundCloudManager.search, e.g. 50 requests
        // results from position 50 onward.
        offset = type
        return Flowable.create<List<SearchItem>>({ emitter ->
            fetchTracks(onLoaded = { lpPlayMusicList ->
                emitter.onNext(toSearchItems("sound_cloud", firstItemType(lpPlayMusicList), lpPlayMusicList))
            }, onFailed = {
                emitter.onError(it)
            })
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun search(emitter: FlowableEmitter<List<SearchItem>>) {
        // Returns without emitting when the source is disabled or no account token exists.
        if (MusicServiceConfig.isSourceDisabled("SoundCloud", null)) return
        if (SoundCloudManager.getAccount().token.isNullOrEmpty()) return

        userId = PlaylistBuilder.getAccountForSource("SoundCloud").userId
        // A cached list is emitted and sets offset to its size. The return inside the inline also
        // exits search, so nothing is fetched.
        getCachedResult(searchKey)?.getResultWithType(contentType).also {
            offset = it?.list?.size ?: 0
            it?.also { lpPlayMusicList ->
                emitList(lpPlayMusicList, emitter)
                return
            }
        }
        // Without a cached result, fetching restarts at 0 so the first page seeds the cache.
        offset = 0
        fetchTracks(onLoaded = { lpPlayMusicList ->
            emitList(lpPlayMusicList, emitter)
        })
    }
}

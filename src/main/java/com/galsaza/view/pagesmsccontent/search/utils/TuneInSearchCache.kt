/*
 * Runs a TuneIn genre search for SearchBase's searchKey and contentType, and caches results per
 * account user so that a repeated key is served from memory. search() first sets currentUserId,
 * which cacheResult and getCachedResult both read, so it must run before them. It then emits from
 * the cache if possible; otherwise it calls TuneInManager. The callback stores all four lists and
 * emits only the list for the current contentType.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import com.zentalia.linkplaytuneinsdk.bean.TuneInGenreSearchResult
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.soltevex.tunein.TuneInManager
import com.k.i.callback.GenreSearchCallback
import com.galsaza.action.accountcheck.PlaylistBuilder
import com.galsaza.action.unifiedsearch.model.UnifiedSearchResult
import com.galsaza.model.local_music.MusicServiceConfig
import com.galsaza.view.pagesmsccontent.search.model.SearchItem
import io.reactivex.FlowableEmitter
import java.util.LinkedHashMap

object TuneInSearchCache : SearchBase() {
    /**
     * Outer key is the account user id and inner key is the search key.
     */
    private val resultsByUser = LinkedHashMap<String, MutableMap<String, UnifiedSearchResult>>()
    private var currentUserId = ""

    private fun cacheResult(s: String?, tuneInGenreSearchResult: TuneInGenreSearchResult?) {
        if (s.isNullOrEmpty()) {
            return
        }
        // For the same key, the existing cached object is updated in place instead of a new one
        // being built.
        val cachedResult = getCachedResult(s) ?: UnifiedSearchResult()
        cachedResult.artists = tuneInGenreSearchResult?.artist
        cachedResult.stations = tuneInGenreSearchResult?.station
        cachedResult.shows = tuneInGenreSearchResult?.show
        cachedResult.episodes = tuneInGenreSearchResult?.episode
        // This replaces the user's whole inner map with one entry. After caching key B, the cached
        // result for key A is gone.
        resultsByUser[currentUserId] = mutableMapOf(s to cachedResult)
    }

    fun getCachedResult(s: String?): UnifiedSearchResult? {
        return resultsByUser[currentUserId]?.get(s)
    }

    // Picks the TuneIn list that matches the current search content type
    fun getListForType(result: TuneInGenreSearchResult): LPPlayMusicList? {
        // The content type is mapped to a list. For example, contentType 4 returns result.station,
        // and any type other than 3, 4, 7 or 8 returns null.
        return when (contentType) {
            3 -> result.artist
            4 -> result.station
            7 -> result.show
            8 -> result.episode
            else -> null
        }
    }

    fun emitResult(
        list: LPPlayMusicList?,
        emitter: FlowableEmitter<List<SearchItem>>
    ) {
        if (emitter.isCancelled) return

        emitResults(
            "TuneIn",
            toSearchItems("TuneIn", contentType, list),
            emitter
        )
    }

    fun search(emitter: FlowableEmitter<List<SearchItem>>) {
        // When the source is disabled, it returns without emitting anything on the emitter.
        if (MusicServiceConfig.isSourceDisabled("newTuneIn", null)) {
            return
        }

        currentUserId = PlaylistBuilder.getAccountForSource("newTuneIn").userId
        getCachedResult(searchKey)?.getResultWithType(contentType)?.let { list ->
            //如果有缓存直接显示
            emitResult(list, emitter)
            return
        }
        TuneInManager.getInstance().searchGenres(searchKey, object : GenreSearchCallback {
            override fun onError(e: Exception) {
                // A failed search emits with a null list instead of signalling an error on the
                // emitter.
                emitResult(null, emitter)
            }

            override fun onGenreSearchResult(tuneInGenreSearchResult: TuneInGenreSearchResult) {
                //缓存一下结果
                cacheResult(searchKey, tuneInGenreSearchResult)
                //只加载当前搜索类型的结果
                emitResult(getListForType(tuneInGenreSearchResult), emitter)
            }
        })
    }
}

/*
 * Runs the Amazon Music part of a unified search. search checks that the "Prime" source is enabled
 * and that the shared contentType is 1 to 5. It makes sure an account token exists, initializing
 * for the current device if not. fetchAndEmit then answers the shared searchKey from a per-user
 * cache or from a catalog query. Each answer is emitted twice, as the "amazon_music" catalog list
 * and as "amazon_music_my_music", both picked by pickList from the same result. getPlayList lets
 * SearchBase.searchSource rebuild either list later from the cache, without a new request.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import com.k.amazon.AmazonMusicManager
import com.k.f.callback.GenreSearchCallback
import com.app.playkit.callback.RequestCallback
import com.zentalia.linkplayamazonmusicsdk.model.AmazonMusicGenreSearchResult
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.accountcheck.PlaylistBuilder
import com.galsaza.action.amazonmusic.AmazonMusicHelper
import com.galsaza.app.WAApplication
import com.galsaza.model.local_music.MusicServiceConfig
import com.galsaza.view.pagesmsccontent.search.model.SearchItem

import io.reactivex.FlowableEmitter

object AmazonMusicSearch : SearchBase() {

    /**
     * Account id of the "Prime" account, refreshed at each fetchAndEmit; it selects which cache
     * entry getCachedResult reads.
     */
    private var userId = ""

    private val resultCache = LinkedHashMap<String, Map<String, AmazonMusicGenreSearchResult>>() // <userId, <searchKey, AmazonMusicGenreSearchResult>>


    /**
     * Replaces the whole inner map for the current userId, so caching "jazz" drops an earlier
     * "rock" entry for that user; null or empty keys and null results are not stored.
     */
    private fun cacheResult(searchKey: String?, result: AmazonMusicGenreSearchResult?) {
        if (!searchKey.isNullOrEmpty() && result != null) {
            val mapResult = mutableMapOf<String, AmazonMusicGenreSearchResult>()
            mapResult[searchKey] = result
            resultCache[userId] = mapResult
        }
    }

    private fun fetchAndEmit(emitter: FlowableEmitter<List<SearchItem>>) {
        // Set before the cache lookup so that results cached under another account are not served
        // to this one.
        userId = PlaylistBuilder.getAccountForSource("Prime").userId
        val cachedResult = getCachedResult(searchKey)
        if (cachedResult != null) {
            emitList("amazon_music", pickList(cachedResult, false), emitter)
            emitList("amazon_music_my_music", pickList(cachedResult, true), emitter)
        } else {
            AmazonMusicManager.getInstance().searchCatalog(searchKey,
                    object : GenreSearchCallback {
                        // A failed request still emits both sources, with null lists that turn
                        // into empty emissions.
                        override fun onException(e: java.lang.Exception) {
                            emitList("amazon_music", null, emitter)
                            emitList("amazon_music_my_music", null, emitter)
                        }

                        override fun onGenreResult(result: AmazonMusicGenreSearchResult) {
                            result.also {
                                cacheResult(searchKey, it)
                                emitList("amazon_music", pickList(it, false), emitter)
                                emitList("amazon_music_my_music", pickList(it, true), emitter)
                            }
                        }
                    })
        }
    }

    /**
     * Maps contentType to the matching list: 1 playlist, 2 album, 3 artist, 4 station, 5 song. For
     * example, contentType 2 with isMyMusic true yields myMusicAlbum, and any other type yields
     * null.
     */
    fun pickList(result: AmazonMusicGenreSearchResult, isMyMusic: Boolean): LPPlayMusicList? {
        return when (contentType) {
            2 -> if (isMyMusic) result.myMusicAlbum else result.album
            3 -> if (isMyMusic) result.myMusicArtist else result.artist
            1 -> if (isMyMusic) result.myMusicPlaylist else result.playlist
            4 -> if (isMyMusic) result.myMusicStation else result.station
            5 -> if (isMyMusic) result.myMusicSong else result.song
            else -> null
        }
    }

    fun getCachedResult(searchKey: String?): AmazonMusicGenreSearchResult? {
        return resultCache[userId]?.get(searchKey)
    }

    fun getPlayList(searchKey: String?, isMyMusic: Boolean): LPPlayMusicList? {
        return getCachedResult(searchKey)?.let { pickList(it, isMyMusic) }
    }

    fun emitList(source: String, playlist: LPPlayMusicList?, emitter: FlowableEmitter<List<SearchItem>>) {
        if (emitter.isCancelled) return
        val searchItems = toSearchItems(
                source,
                contentType,
                playlist
        )
        emitResults(source, searchItems, emitter)
    }

    fun search(emitter: FlowableEmitter<List<SearchItem>>) {
        if (MusicServiceConfig.isSourceDisabled("Prime", null)) return
        if (contentType in arrayOf(3, 1, 2, 4, 5)) {
            val manager = AmazonMusicManager.getInstance()
            val account = manager.buildAccount()
            val token = account?.token
            // Without a token the device is initialized first; a failure or error then emits one
            // empty list instead of the two source lists.
            if (token.isNullOrEmpty()) {
                AmazonMusicHelper.initForDevice(WAApplication.applicationInstance.currentDevice, object : RequestCallback {
                    override fun onSuccess(response: String?) {
                        fetchAndEmit(emitter)
                    }

                    override fun onFailure(error: String?) {
                        emitter.onNext(mutableListOf())
                    }

                    override fun onError(e: java.lang.Exception) {
                        emitter.onNext(mutableListOf())
                    }
                })
            } else {
                fetchAndEmit(emitter)
            }
        }
    }

}

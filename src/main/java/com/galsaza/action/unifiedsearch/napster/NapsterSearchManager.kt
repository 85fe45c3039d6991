/*
 * Runs keyword searches against the Rhapsody service for one content kind at a time, caches the
 * converted lists per logged-in user, and opens the matching detail fragment when a result is
 * tapped. A call to search goes through the source-disabled check, then search2 runs runSearch on
 * an RxJava io thread. runSearch resolves the user, serves a cached list if one exists, or calls
 * searchByType. SearchObserver then forwards either the holder or a wrapped error to the caller's
 * SearchCallback. The userGuid field is shared state: runSearch sets it, and the cache read and
 * write use it.
 */
package com.galsaza.action.unifiedsearch.napster

import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.log.LogManager
import com.galsaza.action.lpmsdblib.bean.napster.NapsterPlayItem
import com.galsaza.action.rhapsody.ListLoadCallback
import com.galsaza.action.rhapsody.RhapsodyService
import com.galsaza.action.rhapsody.UserLoginStore
import com.galsaza.action.unifiedsearch.SearchProvider
import com.galsaza.action.unifiedsearch.callback.SearchCallback
import com.galsaza.action.unifiedsearch.convert.RhapsodyConverter
import com.galsaza.action.unifiedsearch.model.SearchParams
import com.galsaza.action.unifiedsearch.model.SearchResultHolder
import com.galsaza.action.unifiedsearch.model.UnifiedSearchResult
import com.galsaza.model.local_music.MusicServiceConfig
import com.galsaza.model.rhapsody.Album
import com.galsaza.model.rhapsody.Artist
import com.galsaza.model.rhapsody.Playlists
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem
import com.galsaza.model.rhapsody.Tracks
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyAlbumDetail
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyArtistDetail
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyPlaylistTracks
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.LinkedHashMap

class NapsterSearchManager : SearchProvider() {
    // cached results per user guid, keyed by search keywords
    private val resultCache: MutableMap<String, MutableMap<String, UnifiedSearchResult>> =
        LinkedHashMap()
    private var userGuid = ""
    /**
     * Reads under whichever guid the latest runSearch stored, so before any search has set it the
     * lookup uses the initial empty-string key.
     */
    fun getCachedResult(keywords: String?): UnifiedSearchResult? {
        val temp = resultCache[userGuid]
        return temp?.get(keywords)
    }

    /**
     * Null or empty keywords are never cached.
     */
    private fun cacheResult(keywords: String?, result: LPPlayMusicList?) {
        if (keywords == null || keywords.isEmpty()) {
            return
        }
        // An existing result for the same keywords is reused, so setResultWithType is applied to
        // that object rather than a fresh one.
        var unifiedResult: UnifiedSearchResult? = getCachedResult(keywords)
        if (unifiedResult == null) {
            unifiedResult = UnifiedSearchResult()
        }
        unifiedResult.setResultWithType(result)
        // The user's inner map is replaced by a new one holding only these keywords, so searching
        // "a" and then "b" drops the cached entry for "a".
        val temp: MutableMap<String, UnifiedSearchResult> = LinkedHashMap()
        temp[keywords] = unifiedResult
        resultCache[userGuid] = temp
    }

    /**
     * Refuses to search when the "Rhapsody" source is disabled, reporting the error under that
     * source name; search2 itself does no such check.
     */
    override fun search(searchParams: SearchParams, outerCallback: SearchCallback) {
        if (MusicServiceConfig.isSourceDisabled(
                "Rhapsody", null
            )
        ) {
            outerCallback.onError(
                Throwable("Napster is disabled"),
                "Rhapsody"
            )
            return
        }
        search2(searchParams, outerCallback)
    }

    fun search2(searchParams: SearchParams, outerCallback: SearchCallback?) {
        // The emitter only ever receives one onNext or one onError, never onComplete.
        Observable.create { emitter: ObservableEmitter<SearchResultHolder> ->
            runSearch(
                searchParams,
                emitter)
        }.subscribeOn(Schedulers.io()).subscribe(SearchObserver(outerCallback))
    }

    /**
     * Produces at most one holder: from the cache when the requested page is already stored,
     * otherwise from a network query.
     */
    private fun runSearch(
        searchParams: SearchParams,
        emitter: ObservableEmitter<SearchResultHolder>
    ) {
        val userItem: RhapsodyGetUserInfoItem? =
            UserLoginStore.getInstance().loadUserInfo(searchParams.uuid, "Rhapsody")
        // A missing user record or an empty guid both count as not logged in, and no cache lookup
        // happens.
        if (userItem == null || TextUtils.isEmpty(userItem.guid)) {
            LogManager.e("Music-Search", "$TAG:search:user not login")
            emitter.onError(Throwable("Napster user not login"))
            return
        }
        // Must be set before getCachedResult below, since the cache lookup is keyed by this guid.
        userGuid = userItem.guid
        //check if hit cache
        val result: UnifiedSearchResult? = getCachedResult(searchParams.keywords)
        if (result != null) {
            // pageIndex selects which stored list of the cached result is returned; a null return
            // falls through to a fresh query.
            val hitResult: LPPlayMusicList? = result.getResultWithType(searchParams.pageIndex)
            if (hitResult != null) {
                val holder = SearchResultHolder()
                holder.musicList = hitResult
                holder.nextPageToken = "Rhapsody"
                emitter.onNext(holder)
                return
            }
        }

        // the page index selects which kind of item is searched
        when (searchParams.pageIndex) {
            // For example, pageIndex 2 queries "album", while any value other than 1, 2, 3 or 5
            // (such as 4) ends with an error.
            1 -> searchByType(searchParams, "playlist", emitter)
            2 -> searchByType(searchParams, "album", emitter)
            3 -> searchByType(searchParams, "artist", emitter)
            5 -> searchByType(searchParams, "track", emitter)
            else -> emitter.onError(Throwable("napster other tracks"))
        }
    }

    /**
     * Queries up to PAGE_SIZE items of the given type; the next and previous tokens from the
     * service are not used.
     */
    private fun searchByType(
        searchParams: SearchParams,
        type: String,
        emitter: ObservableEmitter<SearchResultHolder>
    ) {
        RhapsodyService.search(PAGE_SIZE, searchParams.keywords, type, false, object :
            ListLoadCallback<Any?> {
            override fun onSuccess(listObj: MutableList<Any?>?, nextTk: String?, prevTk: String?) {
                val holder = SearchResultHolder()
                // The type string is passed to the converter together with the raw list, so the
                // converter decides how the items are shaped for this kind.
                holder.musicList = RhapsodyConverter.convert(searchParams, type, listObj)
                // Caching happens before emitting, so a repeat search for the same keywords and
                // page can be answered from the cache.
                cacheResult(searchParams.keywords, holder.musicList)
                // The page token is the fixed source name, not the service's nextTk.
                holder.nextPageToken = "Rhapsody"
                emitter.onNext(holder)
            }

            override fun onError(error: Throwable?, errorMsg: String?) {
                // A null error yields the message text "null" after the prefix.
                emitter.onError(Throwable("napster search station failed:" + error?.localizedMessage))
            }
        })
    }

    //open the specify detailed fragment of play item
    fun openDetailFragment(
        listHead: LPPlayHeader?, playItem: LPPlayItem?,
        fragment: Fragment?
    ) {
        // Only Napster items are handled; other item types, a null header, or content whose class
        // does not match the header type leave the screen unchanged.
        if (playItem is NapsterPlayItem) {
            val content: Any? = playItem.convertToRealItem()
            if (listHead != null) {
                val type: Int? = listHead.getHeadType()
                // Header types follow the same numbering as runSearch's page index: 1 playlist, 2
                // album, 3 artist, 5 track.
                if (type == 1) {
                    if (content is Playlists) {
                        val playlistTrackFragment = FragRhapsodyPlaylistTracks()
                        playlistTrackFragment.setPlaylist(content)
                        FragmentUtils.replaceFragment(fragment, playlistTrackFragment, true)
                    }
                } else if (type == 3) {
                    if (content is Artist) {
                        val artistFragment = FragRhapsodyArtistDetail()
                        artistFragment.setArtist(content)
                        FragmentUtils.replaceFragment(fragment, artistFragment, true)
                    }
                } else if (type == 2) {
                    if (content is Album) {
                        val albumFragment = FragRhapsodyAlbumDetail()
                        albumFragment.setAlbum(content)
                        FragmentUtils.replaceFragment(fragment, albumFragment, true)
                    }
                } else if (type == 5) {
                    if (content is Tracks) {
                        val tracks = content
                        // A track opens its album's detail page with that track targeted, so a
                        // track with no album has nowhere to go.
                        if (tracks.album == null) return
                        val albumFragment = FragRhapsodyAlbumDetail()
                        albumFragment.setTargetTrackId(tracks.id)
                        albumFragment.setAlbum(tracks.album)
                        FragmentUtils.replaceFragment(fragment, albumFragment, true)
                    }
                }
            }
        }
    }

    companion object {
        private val TAG = "NapsterSearchManager"
        private const val PAGE_SIZE = 100
        /**
         * Shared instance; the constructor is public too, and separate instances keep separate
         * caches.
         */
        val instance: NapsterSearchManager = NapsterSearchManager()
    }

    /**
     * Adapts the Rx stream to the SearchCallback, tagging errors with the "Rhapsody" source and
     * wrapping their message with a napster prefix.
     */
    class SearchObserver(private val outerCallback: SearchCallback?) :
        Observer<SearchResultHolder> {
        override fun onSubscribe(d: Disposable) {}
        override fun onNext(t: SearchResultHolder) {
            LogManager.e("Music-Search", "$TAG:search napster success")
            outerCallback?.onResult(t)
        }

        override fun onError(e: Throwable) {
            outerCallback?.onError(
                Throwable("Search napster error: ${e.localizedMessage}"),
                "Rhapsody"
            )
            LogManager.e("Music-Search", "$TAG:search napster error: ${e.localizedMessage}")
        }

        override fun onComplete() {}

    }
}

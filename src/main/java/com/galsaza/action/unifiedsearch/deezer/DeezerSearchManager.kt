/*
 * Searches Deezer for one result type, caches pages per user and query, continues the latest list
 * page by page, and opens a chosen result. A search runs as an Observable on the io scheduler.
 * searchOnline checks the login and the cache, then loads the user's root list and finds its
 * "search" entry. searchByType asks that entry for all results and picks the child for the
 * requested type, and fetchSearchPage loads it and emits it to DeezerSearchObserver. The cache
 * path and fetchSearchPage leave currentQuery, pagination and searchType set, and loadMore reads
 * them, so loadMore only works after a search and continues the most recent one.
 */
package com.galsaza.action.unifiedsearch.deezer

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.EncodeUtils
import com.k.state.MusicManager
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.deezer.DeezerRepository
import com.galsaza.action.deezer.DeezerUserInfoStore
import com.galsaza.action.log.LogManager
import com.galsaza.action.lpmsdblib.bean.deezer.DeezerPlayItem
import com.galsaza.action.unifiedsearch.SearchProvider
import com.galsaza.action.unifiedsearch.callback.SearchCallback
import com.galsaza.action.unifiedsearch.convert.DeezerConverter
import com.galsaza.action.unifiedsearch.model.SearchParams
import com.galsaza.action.unifiedsearch.model.SearchResultHolder
import com.galsaza.action.unifiedsearch.model.UnifiedSearchResult
import com.galsaza.model.deezer.DeezerEntry
import com.galsaza.model.deezer.Pagination
import com.galsaza.model.local_music.MusicServiceConfig
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerAlbumDetail
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerArtistDetail
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerPlaylistDetail
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.schedulers.Schedulers

class DeezerSearchManager : SearchProvider() {
    companion object {
        internal val TAG = "DeezerSearchManager"
        val instance = DeezerSearchManager()
    }

    /**
     * Paging cursor of the list shown now. loadMore requests its next link and then replaces it
     * with the cursor of the page that comes back.
     */
    private var pagination: Pagination? = null
    // result type -> the paging cursor of its last fetched page, for a cached page served again
    private val typePagination = HashMap<Int, Pagination?>()
    /**
     * Retry counters, each reset before its step starts and raised on every failure. A step gives
     * up once its counter passes 3, so it makes at most four attempts.
     */
    private var searchRetries = 0
    var searchAllRetries = 0
    var fetchRetries = 0
    /**
     * Query of the last page that was emitted. loadMore does nothing while this is null.
     */
    private var currentQuery: String? = null
    /**
     * pageIndex of the last search. It is used as the result type when converting pages and as the
     * key into typePagination.
     */
    private var searchType = 0
    // user name -> (query -> cached result)
    private val resultCache: MutableMap<String, MutableMap<String, UnifiedSearchResult>> = LinkedHashMap()
    /**
     * Login name of the current Deezer user, set by searchOnline before any cache access, so cache
     * entries are kept per user.
     */
    private var userName = ""

    /**
     * A disabled source fails at once with type "Deezer". Otherwise the search runs asynchronously
     * and its result reaches the callback later.
     */
    override fun search(searchItem: SearchParams, callback: SearchCallback) {
        if (MusicServiceConfig.isSourceDisabled("Deezer",null)) {
            callback.onError(Throwable("Deezer is disabled"),"Deezer")
            return
        }
        searchAsync(searchItem,callback)
    }

    /**
     * index is ignored. The page fetched is the one after the stored cursor, for the query and
     * type of the last search.
     */
    override fun loadMore(index: Int, callback: SearchCallback) {
        if (currentQuery == null)
            return
        DeezerRepository.getEntryWithStatus(pagination?.next, true, object : DeezerRepository.EntryCallback<DeezerEntry> {
            override fun onSuccess(entry: DeezerEntry?, isCache: Boolean) {
                pagination = entry?.content?.pagination
                // The cursor is also stored per type, so a later cache hit for this type resumes
                // from this page.
                typePagination[searchType] = pagination
                val result = SearchResultHolder()
                result.musicList = DeezerConverter.convert(currentQuery, entry, searchType)
                // Adds the new page to the cached result for the same query, so a later cache hit
                // serves the longer list.
                val cachedAll = getCachedResult(currentQuery)
                if (cachedAll != null) {
                    cachedAll.loadMore(result.musicList)
                }
                // The same string as this provider's key in UnifiedSearchManager.searchMap.
                result.nextPageToken = "Deezer"
                callback.onResult(result)
            }

            override fun onError(throwable: Throwable, isCache: Boolean) {
                callback.onError(throwable, "Deezer")
            }
        })


    }
    /**
     * Asks the search entry for results of all types. The query is URL-encoded into the q
     * parameter.
     */
    private fun searchAllEntry(query: String, entry: DeezerEntry, callback: DeezerEntryCallback) {
        val url = entry.url + "?t=all&q=" + EncodeUtils.urlEncode(query)
        DeezerRepository.getEntry(url, object : DeezerRepository.ResultCallback<DeezerEntry> {

            override fun onSuccess(entry: DeezerEntry?) {
                val title = entry?.title
                // A reply whose title does not contain the query is treated as a failure and goes
                // through the same retry path, while a reply with no title is accepted. The check
                // is case-sensitive, so the title "ABBA" fails for the query "abba".
                if (title != null && !title.contains(query)) {
                    onError(Throwable("Deezer search all empty"))
                    return
                }
                callback.onSuccess(entry)
            }

            // searchByType sets this counter to 0, so failures 1 to 3 repeat the same request and
            // the fourth failure is passed to the callback.
            override fun onError(throwable: Throwable?) {
                searchAllRetries++
                if (searchAllRetries <= 3) {
                    searchAllEntry(query, entry, callback)
                } else {
                    callback.onError(throwable)
                }
            }
        })
    }

    /**
     * Loads one typed result page, converts it to a play list whose header type is pageIndex,
     * caches it and emits it. Failures are retried through fetchRetries in the same way as
     * searchAllEntry.
     */
    private fun fetchSearchPage(searchItem: SearchParams, entry: DeezerEntry?, type: String, observable: ObservableEmitter<SearchResultHolder>) {
        DeezerRepository.getEntry(entry?.url, object : DeezerRepository.ResultCallback<DeezerEntry> {

            override fun onSuccess(entry: DeezerEntry?) {
                // These fields are set only on success, so a failed fetch leaves loadMore on the
                // previous list.
                currentQuery = searchItem.keywords
                pagination = entry?.content?.pagination
                searchType = searchItem.pageIndex
                typePagination[searchType] = pagination
                val result = SearchResultHolder()
                result.musicList = DeezerConverter.convert(currentQuery, entry, searchType)
                result.musicList?.header?.let {header->
                    header.setHeadType(searchItem.pageIndex)
                }
                // The page is cached under the query for the current userName before it is
                // emitted.
                cacheResult(currentQuery, result.musicList)
                result.nextPageToken = "Deezer"
                observable.onNext(result)
            }

            override fun onError(throwable: Throwable) {
                fetchRetries++
                if (fetchRetries <= 3) {
                    fetchSearchPage(searchItem, entry, type, observable)
                } else {
                    observable.onError(throwable)
                }
            }
        })
    }

    /**
     * Null or empty queries are not cached. Each call replaces the user's map with a new one that
     * holds only this query, so earlier queries of that user are dropped. The page is stored
     * through setResultWithType on the existing result for this query, or on a new one.
     */
    private fun cacheResult(query: String?, result: LPPlayMusicList?) {
        if (query == null || query.isEmpty()) return
        var cache = getCachedResult(query)
        if (cache == null) {
            cache = UnifiedSearchResult()
        }
        cache.setResultWithType(result)
        val typedCache = LinkedHashMap<String, UnifiedSearchResult>()
        typedCache[query] = cache
        resultCache[userName] = typedCache
    }

    /**
     * Returns null when the user has no cache, when the query is null, or when the query is not
     * the one kept.
     */
    fun getCachedResult(query: String?): UnifiedSearchResult? {
        val clientCache = resultCache[userName]
        return if (clientCache != null && query != null) clientCache[query] else null
    }

    @SuppressLint("DefaultLocale")
    private fun findEntryById(entryList: List<DeezerEntry>?, id: String): DeezerEntry? {
        var result: DeezerEntry? = null
        if (entryList != null && !entryList.isEmpty()) {
            for (entry in entryList) {
                if (entry.id.equals(id, ignoreCase = true)) {
                    result = entry
                    break
                }
            }
        }
        return result
    }

    private fun searchOnline(searchItem: SearchParams, observer: ObservableEmitter<SearchResultHolder>) {
        val infoStore = DeezerUserInfoStore.getInstance()
        val info = infoStore.currentUserInfo
        // Without a logged-in user name the search fails at once, before any request and without a
        // retry.
        if (info == null || TextUtils.isEmpty(info.user_name)) {
            LogManager.getLogger().e("Music-Search","$TAG:search:user not login")
            observer.onError(Throwable("Deezer user not login"))
            return
        }
        val user = info.user_name
        // Set before the cache lookup, so both the lookup and the later caching use this user's
        // map.
        userName = user
        val typedCache = getCachedResult(searchItem.keywords)
        // A cached page for the same query and type is emitted directly with no request; query,
        // cursor and type are set to it, so loadMore continues this list.
        typedCache?.getResultWithType(searchItem.pageIndex)?.let {
            currentQuery = searchItem.keywords
            searchType = searchItem.pageIndex
            pagination = typePagination[searchType]
            val result = SearchResultHolder()
            result.musicList = it
            result.nextPageToken = "Deezer"
            observer.onNext(result)
            return
        }
        // Loads the user's root list to find its "search" entry. An empty list or a missing entry
        // calls onError and is retried like a failed request.
        DeezerRepository.getEntry(info.list_url, object : DeezerRepository.ResultCallback<DeezerEntry> {
            override fun onSuccess(rootEntry: DeezerEntry?) {
                val entryList = rootEntry?.content?.entries
                if (entryList == null || entryList.isEmpty()) {
                    onError(Throwable("Deezer search entry empty"))
                    return
                }
                val entry = findEntryById(entryList, "search")
                if (entry == null) {
                    onError(Throwable("Deezer search single entry empty"))
                    return
                }
                searchByType( searchItem, entry, observer)
            }

            override fun onError(throwable: Throwable?) {
                // Each retry reruns all of searchOnline, including the login check and the cache
                // lookup. searchRetries is reset only in searchAsync, so the fourth failure ends
                // the search.
                searchRetries++
                if (searchRetries <= 3) {
                    searchOnline(searchItem, observer)
                } else {
                    // Only the message is kept. A null throwable gives the message "null".
                    observer.onError(Throwable(throwable?.localizedMessage.toString()))
                }
            }
        })
    }

    private fun searchAsync(searchItem: SearchParams,callback: SearchCallback) {
        // The counter is reset in the subscribe body, so each search starts with a fresh retry
        // count.
        val clientResult = Observable.create(ObservableOnSubscribe<SearchResultHolder> { e ->
            searchRetries = 0
            searchOnline(searchItem, e)
        })
        // The search starts when this subscribes, on the io scheduler. No observeOn is set, so the
        // callback runs on whichever thread emits.
        clientResult.subscribeOn(Schedulers.io())
        .subscribe(DeezerSearchObserver(callback))
    }


    /**
     * Maps pageIndex to a child of the all-results entry: 1 for playlists, 2 for albums, 3 for
     * artists and 5 for tracks. Any other value, such as 4, ends with an error and makes no page
     * request. If the child is missing, fetchSearchPage gets a null entry.
     */
    private fun searchByType(searchItem: SearchParams, entry: DeezerEntry, observable: ObservableEmitter<SearchResultHolder>) {
        searchAllRetries = 0
        searchAllEntry(searchItem.keywords, entry, object : DeezerEntryCallback {
            override fun onSuccess(entry: DeezerEntry?) {
                if (searchItem.pageIndex == 1) {
                    val playlistRoot = findEntryById(entry?.content?.entries, "search.playlist")
                    val playlistEntry = playlistRoot
                    LogManager.getLogger().e("Music-Search","$TAG:Deezer search playlist: ${playlistEntry?.url}")
                    fetchRetries = 0
                    fetchSearchPage( searchItem, playlistRoot, "search.playlist", observable)
                } else if (searchItem.pageIndex == 2) {
                    val albumRoot = findEntryById(entry?.content?.entries, "search.album")
                    val albumEntry = albumRoot
                    LogManager.getLogger().e("Music-Search","$TAG:Deezer search albums: ${albumEntry?.url}")
                    fetchRetries = 0
                    fetchSearchPage( searchItem, albumRoot, "search.album", observable)
                } else if (searchItem.pageIndex == 3) {
                    val artistRoot = findEntryById(entry?.content?.entries, "search.artist")
                    val artistEntry = artistRoot
                    LogManager.getLogger().e("Music-Search","$TAG:Deezer search artist: ${artistEntry?.url}")
                    fetchRetries = 0
                    fetchSearchPage( searchItem, artistRoot, "search.artist", observable)
                } else if (searchItem.pageIndex == 5) {
                    val trackRoot = findEntryById(entry?.content?.entries, "search.track")
                    val trackEntry = trackRoot
                    LogManager.getLogger().e("Music-Search","$TAG:Deezer search track: ${trackEntry?.url}")
                    fetchRetries = 0
                    fetchSearchPage( searchItem, trackRoot, "search.track", observable)
                } else {
                    // This goes to this object's own onError, which wraps the error for the
                    // emitter.
                    onError(Throwable("Deezer search others"))
                }
            }

            override fun onError(throwable: Throwable?) {
                // The error is wrapped as the cause of a new Throwable. There is no retry here,
                // because searchAllEntry has already retried.
                observable.onError(Throwable(throwable))
            }
        })
    }





    /**
     * Acts only on a DeezerPlayItem. The converted entry's id, compared case-insensitively, opens
     * the artist, album or playlist detail fragment, or plays the item directly for "track". Any
     * other id does nothing.
     */
    fun openItemDetail(header: LPPlayHeader?, account: LPAccount?, item: LPPlayItem?, index: Int, fragment: Fragment?) {
        if (item is DeezerPlayItem) {
            val clientItem = item
            val entry = clientItem.covert2DeezerEntry()
            // A null id becomes empty, which matches no branch.
            val entryId = if (entry.id != null) entry.id else ""
            if (entryId.equals("artist", ignoreCase = true)) {
                val frag = FragDeezerArtistDetail()
                frag.setArtist(entry)
                FragmentUtils.replaceFragment(fragment, frag, true)
            } else if (entryId.equals("album", ignoreCase = true)) {
                val frag = FragDeezerAlbumDetail()
                frag.setAlbum(entry)
                FragmentUtils.replaceFragment(fragment, frag, true)
            } else if (entryId.equals("playlist", ignoreCase = true)) {
                val frag = FragDeezerPlaylistDetail()
                frag.setPlaylistEntry(entry)
                FragmentUtils.replaceFragment(fragment, frag, true)
            } else if (entryId.equals("track", ignoreCase = true)) {
                // Plays a one-item list that carries the given header, account and index, starting
                // at the item's trackId.
                val list = LPPlayMusicList()
                list.list = mutableListOf<LPPlayItem>(item)
                list.header = header
                list.account = account
                list.index = index
                MusicManager.getService().playList(fragment?.getActivity(), list, clientItem.trackId)
            }
        }
    }
}

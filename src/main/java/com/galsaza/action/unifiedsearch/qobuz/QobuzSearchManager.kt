/*
 * Runs Qobuz catalog searches for the unified search screen and opens the items it returns. Both
 * search and loadMore go through subscribeSearch, which disposes any earlier request and runs
 * launchSearch on the io scheduler. launchSearch checks the Qobuz session and serves a cached
 * first page when it can. Otherwise it routes by pageIndex to one of four loader calls, and each
 * of them ends in emitSearchPage. emitSearchPage converts the chosen section into an
 * LPPlayMusicList, records the next offset and total in nextSearchItem for loadMore, and stores or
 * appends the page in the per-user cache. openItem maps a tapped item back to a detail page or to
 * playback, keyed by the header's headType.
 */
package com.galsaza.action.unifiedsearch.qobuz

import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.zentalia.baseui.FragmentUtils
import com.k.state.MusicManager
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.log.LogManager
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayItem
import com.galsaza.action.qobuz.QobuzAlbumLoader
import com.galsaza.action.qobuz.QobuzSessionManager
import com.galsaza.action.qobuz.QobuzUrls
import com.galsaza.action.unifiedsearch.SearchProvider
import com.galsaza.action.unifiedsearch.callback.SearchCallback
import com.galsaza.action.unifiedsearch.model.SearchParams
import com.galsaza.action.unifiedsearch.model.SearchResultHolder
import com.galsaza.action.unifiedsearch.model.UnifiedSearchResult
import com.galsaza.model.local_music.MusicServiceConfig
import com.galsaza.model.qobuz.QobuzBaseItem
import com.galsaza.model.qobuz.search.SearchAlbumsItem
import com.galsaza.model.qobuz.search.SearchArtistsItem
import com.galsaza.model.qobuz.search.SearchMainItem
import com.galsaza.model.qobuz.search.SearchPlaylistsItem
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * One shared instance is exposed through the companion, so the paging state and cache below are
 * shared by every caller.
 */
class QobuzSearchManager : SearchProvider() {

    /**
     * Holds the in-flight request. subscribeSearch disposes it before starting another, so only
     * the latest search or page delivers results.
     */
    private var subscription: Disposable? = null
    /**
     * Template for the next page: a copy of the last request with its offset advanced and its
     * total filled in. loadMore changes it in place.
     */
    private var nextSearchItem: SearchParams? = null

    /**
     * Id of the logged-in Qobuz user, set in launchSearch after the session check; it keys the
     * cache so results from one account are not served to another.
     */
    private var userId: String = ""

    /**
     * Maps user id to a map of keyword to result. cacheResult replaces the inner map every time,
     * so it holds at most one keyword per user.
     */
    private val cacheSearchResult = mutableMapOf<String, Map<String, UnifiedSearchResult>>()

    /**
     * Looks up the cached result for keyword under the current userId and returns null for an
     * unknown user or keyword.
     */
    fun getResult(keyword: String?): UnifiedSearchResult? {
        return cacheSearchResult[userId]?.get(keyword)
    }

    companion object {
        private val TAG: String = "QobuzSearchManager"
        @JvmStatic
        val instance: QobuzSearchManager = QobuzSearchManager()
    }

    /**
     * Entry point for a new search. If the source is disabled in MusicServiceConfig, the callback
     * gets an error at once and no request starts.
     */
    override fun search(searchItem: SearchParams, callback: SearchCallback) {

        if (MusicServiceConfig.isSourceDisabled("Qobuz", null)) {
            callback.onError(Throwable("Qobuz is disabled"), "Qobuz")
            return
        }
        subscribeSearch(searchItem, callback)
    }

    override fun loadMore(offset: Int, callback: SearchCallback) {
        // loadMore needs a completed first page, because nextSearchItem is only set in
        // emitSearchPage or when a cached first page is served.
        if (nextSearchItem == null) {
            callback.onError(Throwable("nextSearchItem is null"), "Qobuz")
            return
        }

        // The offset is written before the check, so the stored template keeps the requested
        // offset even when paging is done.
        nextSearchItem?.apply {
            this.offset = offset
            // Paging stops once offset reaches the total; for example, with total 120, offset 100
            // still loads items 100 to 119 and offset 150 reports "done".
            if (offset >= this.total) {
                val searchResultHolder = SearchResultHolder()
                // The keyword "done" tells the callback that no further page exists; no musicList
                // is set on this holder.
                searchResultHolder.keyword = "done"
                callback.onResult(searchResultHolder)
            } else {
                subscribeSearch(this, callback)
            }
        }
    }

    private fun subscribeSearch(searchItem: SearchParams, callback: SearchCallback){
        // Cancelling the previous subscription drops its results, so a quick new search or page
        // request replaces an older one.
        subscription?.dispose()

        // launchSearch pushes onNext or onError into this emitter, possibly from inside the
        // loader's callback.
        subscription = Observable.create<SearchResultHolder> {
            launchSearch(searchItem,it)
        }.subscribeOn(Schedulers.io()).subscribe({
            callback.onResult(it)
        },{
            callback.onError(it, "Qobuz")
        })
    }

    /**
     * Validates the login, tries the cache for first pages, and otherwise dispatches to the search
     * that matches pageIndex.
     */
    private fun launchSearch(
            searchItem: SearchParams,
            emitter: ObservableEmitter<SearchResultHolder>
    ) {
        val qobuzSessionManager = QobuzSessionManager.getInstance()
        // With no session user the emitter errors and nothing else runs; run returns Unit, so the
        // elvis branch leaves the method.
        val userInfo = qobuzSessionManager.userInfo ?: return run {
            LogManager.e("Music-Search", "$TAG:search:user not login")
            emitter.onError(Throwable("qobuz not login"))
        }

        // A user without an auth token is treated the same as a logged-out user.
        if (TextUtils.isEmpty(userInfo.auth_token)) {
            LogManager.e("Music-Search", "$TAG:search:user not login")
            emitter.onError(Throwable("qobuz not login"))
            return
        }
        // Set before any cache access, so lookups and cacheResult use the current account.
        userId = userInfo.id

        val keyword = searchItem.keywords
        // Only offset 0 can be served from the cache. Later pages always go to the network and are
        // appended in emitSearchPage.
        if (searchItem.offset == 0) {
            val searchResult: UnifiedSearchResult? =
                    cacheSearchResult[userId]?.get(keyword)
            if (searchResult != null) {
                val playMusicList: LPPlayMusicList? =
                        searchResult.getResultWithType(searchItem.pageIndex)
                if (null != playMusicList) {
                    // Restores paging state for loadMore from the cached header; a missing or
                    // non-numeric totalTracks gives 0. For example, totalTracks "120" gives total
                    // 120, so loadMore with offset 50 fetches a page and offset 120 reports done.
                    nextSearchItem = searchItem.copy().apply { total = playMusicList.header?.totalTracks?.toIntOrNull() ?: 0 }
                    val searchResultHolder = SearchResultHolder()
                    searchResultHolder.musicList = playMusicList
                    // nextPageToken is always "Qobuz" for this provider, on cached and fresh pages
                    // alike.
                    searchResultHolder.nextPageToken = "Qobuz"
                    emitter.onNext(searchResultHolder)
                    return
                }
            }
        }
        // Search types: 1 playlists, 2 albums, 3 artists, 5 tracks
        when (searchItem.pageIndex) {
            2 -> {
                searchAlbums(searchItem, emitter)
            }
            3 -> {
                searchArtists(searchItem, emitter)
            }
            5 -> {
                searchTracks(searchItem, emitter)
            }
            1 -> {
                searchPlaylists(searchItem, emitter)
            }
            else -> {
                emitter.onError(Throwable("${searchItem.pageIndex} not support"))
            }
        }
    }

    /**
     * Requests 50 results at the current offset. The loader's first list element carries the whole
     * response. An empty list, a null main item or a missing tracks section each become an error
     * with code -100.
     */
    private fun searchTracks(
            searchItem: SearchParams,
            emitter: ObservableEmitter<SearchResultHolder>
    ) {
        QobuzAlbumLoader.searchForQuery(
                searchItem.offset,
                50,
                searchItem.keywords,
                object : QobuzAlbumLoader.ItemsCallback {
                    override fun onSuccess(list: MutableList<QobuzBaseItem>?) {
                        if (list.isNullOrEmpty()) {
                            onError(Throwable("tracks list empty"), -100)
                            return
                        }
                        // list[0] is cast to SearchMainItem, and the elvis branch covers only a
                        // null element.
                        val mainItem = list[0] as SearchMainItem?
                                ?: return run {
                                    onError(Throwable("mainItem empty"), -100)
                                }

                        if (!mainItem.bExistTracks) {
                            onError(
                                    Throwable("not exist tracks"),
                                    -100
                            )
                            return
                        }

                        emitSearchPage(searchItem, mainItem, emitter)
                    }

                    // The errCode is dropped; only the Throwable reaches the emitter and then the
                    // SearchCallback.
                    override fun onError(e: Throwable, errCode: Int) {
                        emitter.onError(e)
                    }
                })
    }

    /**
     * Same request as searchTracks, but it requires the artists section to exist.
     */
    private fun searchArtists(
            searchItem: SearchParams,
            emitter: ObservableEmitter<SearchResultHolder>
    ) {
        QobuzAlbumLoader.searchForQuery(
                searchItem.offset,
                50,
                searchItem.keywords,
                object : QobuzAlbumLoader.ItemsCallback {
                    override fun onSuccess(list: MutableList<QobuzBaseItem>?) {
                        if (list.isNullOrEmpty()) {
                            onError(Throwable("artist list empty"), -100)
                            return
                        }

                        val mainItem = list[0] as SearchMainItem?
                                ?: return run {
                                    onError(Throwable("artist mainItem null"), -100)
                                }

                        if (!mainItem.bExistArtists) {
                            onError(
                                    Throwable("not exist artists"),
                                    -100
                            )
                            return
                        }

                        emitSearchPage(searchItem, mainItem, emitter)
                    }

                    override fun onError(e: Throwable, errCode: Int) {
                        emitter.onError(e)
                    }
                })
    }

    /**
     * Same request as searchTracks, but it requires the playlists section to exist.
     */
    private fun searchPlaylists(
            searchItem: SearchParams,
            emitter: ObservableEmitter<SearchResultHolder>
    ) {
        QobuzAlbumLoader.searchForQuery(
                searchItem.offset,
                50,
                searchItem.keywords,
                object : QobuzAlbumLoader.ItemsCallback {
                    override fun onSuccess(list: MutableList<QobuzBaseItem>?) {
                        if (list.isNullOrEmpty()) {
                            onError(Throwable("playlist list empty"), -100)
                            return
                        }

                        val mainItem = list[0] as SearchMainItem?
                                ?: return run {
                                    onError(Throwable("playlist mainItem null"), -100)
                                }

                        if (!mainItem.bExistPlaylists) {
                            onError(Throwable("not exist playlist"), -100)
                            return
                        }

                        emitSearchPage(searchItem, mainItem, emitter)
                    }

                    override fun onError(e: Throwable, errCode: Int) {
                        emitter.onError(e)
                    }
                })
    }

    /**
     * Same request as searchTracks, but it requires the albums section to exist.
     */
    private fun searchAlbums(
            searchItem: SearchParams,
            emitter: ObservableEmitter<SearchResultHolder>
    ) {
        QobuzAlbumLoader.searchForQuery(
                searchItem.offset,
                50,
                searchItem.keywords,
                object : QobuzAlbumLoader.ItemsCallback {
                    override fun onSuccess(list: MutableList<QobuzBaseItem>?) {
                        if (list.isNullOrEmpty()) {
                            onError(Throwable("album list empty"), -100)
                            return
                        }

                        val mainItem = list[0] as SearchMainItem?
                                ?: return run {
                                    onError(Throwable("album mainItem null"), -100)
                                }

                        if (!mainItem.bExistAlbums) {
                            onError(Throwable("not exist playlist"), -100)
                            return
                        }

                        emitSearchPage(searchItem, mainItem, emitter)
                    }

                    override fun onError(e: Throwable, errCode: Int) {
                        emitter.onError(e)
                    }
                })
    }

    /**
     * Builds the page for pageIndex from mainItem, updates nextSearchItem, and caches or appends
     * the page before emitting it.
     */
    private fun emitSearchPage(
            searchItem: SearchParams,
            mainItem: SearchMainItem,
            emitter: ObservableEmitter<SearchResultHolder>
    ) {
        val keywords = searchItem.keywords
        val offset = searchItem.offset
        // URL for this page of the catalog search, passed to the conversion along with the
        // keywords; its page size of 50 matches the loader request.
        val searchTrackUrl = QobuzUrls.searchCatalogUrl(50, offset, keywords)

        // The next page starts 50 further on, so offset 0 gives 50 and offset 50 gives 100.
        // loadMore then overwrites the offset with the value its caller passes.
        nextSearchItem =
            searchItem.copy().apply {
                this.offset += 50
            }

        // Stays null when the section for pageIndex is absent, and a null result still reaches the
        // cache step and the emitter.
        var result: LPPlayMusicList? = null
        when (searchItem.pageIndex) {
            1 -> {
                nextSearchItem?.total = mainItem.playlistsData.total
                result =
                        mainItem.playlistsData.covert2PlayMusicList(searchTrackUrl, keywords)
            }
            2 -> {
                mainItem.albumsData?.apply {
                    nextSearchItem?.total = total
                    result = covert2PlayMusicList(searchTrackUrl, keywords)
                }
            }
            3 -> {
                mainItem.artistsData?.apply {
                    nextSearchItem?.total = total
                    result = covert2PlayMusicList(searchTrackUrl, keywords)
                }
            }
            5 -> {
                mainItem.tracksData?.apply {
                    nextSearchItem?.total = total
                    result = covert2PlayMusicList(searchTrackUrl, keywords)
                }
            }
        }

        // Later pages extend the cached result for the keyword, while a first page creates or
        // refreshes the cache entry.
        if (offset > 0) {
            val searchResult: UnifiedSearchResult? = getResult(keywords)
            searchResult?.loadMore(result)
        } else {
            cacheResult(keywords, result)
        }

        val searchResultHolder = SearchResultHolder()
        searchResultHolder.musicList = result
        searchResultHolder.nextPageToken = "Qobuz"
        emitter.onNext(searchResultHolder)
    }

    private fun cacheResult(keywords: String?, result: LPPlayMusicList?) {
        // Null or empty keywords are never cached.
        if (keywords.isNullOrEmpty()) return

        // Reuses the existing result for this keyword, so sections already stored for other page
        // types are kept beside the new one.
        val searchResult: UnifiedSearchResult = getResult(keywords) ?: UnifiedSearchResult()

        searchResult.setResultWithType(result)
        // Only the latest keyword's result is kept for the current user
        cacheSearchResult[userId] = mutableMapOf(keywords to searchResult)
    }

    /**
     * Opens a tapped search result. headType 1, 2 and 3 push a FragQobuzDetail from
     * parentFragment, 5 plays the single track, and any other type does nothing. Items that are
     * not QobuzPlayItem are ignored.
     */
    fun openItem(
            header: LPPlayHeader?,
            account: LPAccount?,
            item: LPPlayItem?,
            index: Int,
            parentFragment: Fragment?
    ) {
        if (item !is QobuzPlayItem) return

        // convertToAlbum yields the search model. If its type does not match headType, the as?
        // cast below gives null and nothing opens.
        val originItem = (item as QobuzPlayItem?)?.convertToAlbum()

        when (header?.headType) {

            1 -> {
                (originItem as? SearchPlaylistsItem)?.let {
                    val playlistItem = it.covert(it)
                    val fragment = FragQobuzDetail()
                    fragment.parentItem = playlistItem
                    FragmentUtils.replaceFragment(parentFragment, fragment, true)
                }
            }

            2 -> {
                (originItem as? SearchAlbumsItem)?.let {
                    val albumItem = it.coverReleaseItem(it)
                    val fragment = FragQobuzDetail()
                    fragment.parentItem = albumItem
                    FragmentUtils.replaceFragment(parentFragment, fragment, true)
                }
            }

            3 -> {
                (originItem as? SearchArtistsItem)?.let {

                    val fragment = FragQobuzDetail()
                    // Artists reuse the detail fragment with the artist profile turned on.
                    fragment.setArtistProfile(true)
                    fragment.parentItem = it.coverReleaseItem(it)
                    FragmentUtils.replaceFragment(parentFragment, fragment, true)
                }
            }

            5 -> {
                // Plays a one-item list so only the tapped track is queued; header, account and
                // index carry over the context of the search list.
                val lpPlayMusicList = LPPlayMusicList()
                lpPlayMusicList.list = listOf(item)
                lpPlayMusicList.header = header
                lpPlayMusicList.account = account
                lpPlayMusicList.index = index

                // The activity comes from parentFragment, so a null fragment passes a null
                // activity.
                MusicManager.playMusicList(
                    parentFragment?.getActivity(),
                    lpPlayMusicList,
                    item.trackId
                )
            }

            else -> {

            }
        }
    }
}

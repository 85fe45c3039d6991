/*
 * Runs iHeartRadio keyword searches for a device and hands each page of results to a
 * SearchCallback. search checks that the source is enabled and the device exists, stores the
 * device UUID in the shared companion field, and then calls startSearch, which runs doSearch on an
 * io thread after disposing the previous subscription. doSearch loads the stored user info, serves
 * a first page from the per-session cache when it can, and otherwise routes by pageIndex to one of
 * four endpoint calls. The results of those calls pass through appendResults. appendResults
 * converts the list, caches it or extends the cached result, and records the params with an
 * advanced offset so that loadMore can continue.
 */
package com.galsaza.action.unifiedsearch.iheartradio

import androidx.fragment.app.FragmentActivity
import com.k.state.MusicManager
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.iheartradio.IHeartRadioAccountStore
import com.galsaza.action.iheartradio.IHeartRadioApi
import com.galsaza.action.iheart.endpoints.IHeartRadioApi as IHeartRadioEndpoints
import com.galsaza.action.log.LogManager
import com.galsaza.action.lpmsdblib.bean.iheartradio.LPiHeartPlayItem
import com.galsaza.action.accountcheck.PlaylistBuilder
import com.galsaza.action.unifiedsearch.SearchProvider
import com.galsaza.action.unifiedsearch.callback.SearchCallback
import com.galsaza.action.unifiedsearch.convert.IHeartRadioConverter
import com.galsaza.action.unifiedsearch.model.SearchParams
import com.galsaza.action.unifiedsearch.model.SearchResultHolder
import com.galsaza.action.unifiedsearch.model.UnifiedSearchResult
import com.galsaza.app.WAApplication
import com.galsaza.model.local_music.MusicServiceConfig
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem
import com.galsaza.service.DeviceManager
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Callers share one instance through the companion, so the paging state, subscription and cache
 * below are shared by every caller that uses instance.
 */
class IHeartRadioSearchManager : SearchProvider() {
    companion object {
        val instance = IHeartRadioSearchManager()

        /**
         * search assigns this before the first startSearch, and doSearch reads it, so calling
         * loadMore before any search makes the lateinit read throw.
         */
        lateinit var uuid: String
    }

    /**
     * Stays null until a search emits a page; loadMore overwrites its offset and reuses it.
     */
    private var nextSearchItem: SearchParams? = null
    /**
     * Disposing this in startSearch stops an earlier search from delivering results to its
     * callback.
     */
    private var subscription: Disposable? = null
    /**
     * Key into resultCache, refreshed from the stored user info on every doSearch, so results
     * cached under one session are not read under another.
     */
    private var sessionId: String = ""
    // Cached results per session id, then per keyword
    private val resultCache = mutableMapOf<String, MutableMap<String, UnifiedSearchResult>>()

    /**
     * Ignores null or empty keywords; reuses any existing result for the keyword, so
     * setResultWithType files musicList under its type alongside the other types.
     */
    private fun cacheResult(keyword: String?, musicList: LPPlayMusicList?) {
        if (keyword.isNullOrEmpty()) return
        val result = getResult(keyword) ?: UnifiedSearchResult()
        result.setResultWithType(musicList)
        resultCache[sessionId] = mutableMapOf(Pair(keyword, result))
    }

    private fun doSearch(searchItem: SearchParams, emitter: ObservableEmitter<SearchResultHolder>) {
        val infoItem = IHeartRadioAccountStore.getInstance().loadUserInfo(uuid)
        // A stored user info with an empty session id is treated as not logged in, and the stream
        // fails before any network call.
        if (infoItem?.sessionId?.isEmpty() == true) {
            LogManager.e("Music-Search", "IHeartRadioSearchManager:search:user not login")
            emitter.onError(Throwable("iHeartRadio not login"))
            return
        }
        sessionId = infoItem.sessionId
        // Only first-page requests (offset 0) consult the cache; load-more requests always go to
        // the endpoints.
        if (searchItem.offset == 0) {
            val resultCacheObj = getResult(searchItem.keywords)
            // pageIndex serves as the result type, both here and in the routing below: 3 artists,
            // 4 stations, 5 songs, 6 podcasts.
            val cacheList = resultCacheObj?.getResultWithType(searchItem.pageIndex)
            if (cacheList != null) {
                this.nextSearchItem = searchItem.copy()
                emitter.onNext(SearchResultHolder().apply {
                    musicList = cacheList
                    nextPageToken = "iHeartRadio"
                })
                // A cache hit records this search's params as the next paging state, emits one
                // result and returns; load-more supplies the offset.
                return
            }
        }
        when (searchItem.pageIndex) {
            3 -> searchType3(searchItem, infoItem, emitter)
            4 -> searchType4(searchItem, infoItem, emitter)
            5 -> searchType5(searchItem, infoItem, emitter)
            6 -> searchType6(searchItem, infoItem, emitter)
            else -> {
                // Any other pageIndex fails the stream with the value in the message.
                emitter.onError(Throwable("${searchItem.pageIndex} not support"))
            }
        }
    }

    /**
     * The next offset is this offset plus the page size. For example, offset 0 with 20 items
     * records offset 20 and caches the page; offset 20 with 20 more records 40 and appends to the
     * cached result. A null list counts as 0, so the offset stays the same.
     */
    private fun appendResults(searchItem: SearchParams, list: List<Any>?, emitter: ObservableEmitter<SearchResultHolder>) {
        val count = list?.size ?: 0
        val isLoadMore = searchItem.offset > 0
        val tempSearchPara = searchItem.copy()
        tempSearchPara.offset = tempSearchPara.offset + count
        this.nextSearchItem = tempSearchPara
        val keyword = searchItem.keywords
        val musicList = IHeartRadioConverter.convert(keyword, list)
        val unifiedSearchResult = SearchResultHolder()
        unifiedSearchResult.musicList = musicList
        if (isLoadMore) {
            // If no cached result exists for the keyword in the current session, the page is still
            // emitted but is not stored.
            getResult(keyword)?.loadMore(unifiedSearchResult.musicList)
        } else {
            cacheResult(keyword, unifiedSearchResult.musicList)
        }
        unifiedSearchResult.nextPageToken = "iHeartRadio"
        emitter.onNext(unifiedSearchResult)
    }

    private fun startSearch(searchItem: SearchParams, callback: SearchCallback) {
        subscription?.dispose()
        // There is no observeOn, so callback methods run on the io scheduler thread, and every
        // error is reported with the "iHeartRadio" source tag.
        subscription = Observable.create<SearchResultHolder> { doSearch(searchItem, it) }.subscribeOn(Schedulers.io()).subscribe({ callback.onResult(it) }, { callback.onError(it, "iHeartRadio") })
    }

    /**
     * The four searchType methods differ only in the endpoint they call; each ignores the stamp
     * and isFromCache, passes success to appendResults and failure to onError.
     */
    private fun searchType3(searchItem: SearchParams, userInfo: NIHeartRadioGetUserInfoItem, emitter: ObservableEmitter<SearchResultHolder>) {
        IHeartRadioEndpoints.searchArtists(userInfo, searchItem.keywords, searchItem.offset, searchItem.pageSize, false, object : IHeartRadioEndpoints.ListResultCallback<Any, String> {
            override fun onSuccess21(stamp: String?, list: MutableList<Any>?, isFromCache: Boolean) = appendResults(searchItem, list, emitter)

            override fun onFailure(stamp: String?, e: Throwable) = emitter.onError(e)
        })
    }

    private fun searchType6(searchItem: SearchParams, userInfo: NIHeartRadioGetUserInfoItem, emitter: ObservableEmitter<SearchResultHolder>) {
        IHeartRadioEndpoints.searchPodcasts(userInfo, searchItem.keywords, searchItem.offset, searchItem.pageSize, false, object : IHeartRadioEndpoints.ListResultCallback<Any, String> {
            override fun onSuccess21(stamp: String?, list: MutableList<Any>?, isFromCache: Boolean) = appendResults(searchItem, list, emitter)

            override fun onFailure(stamp: String?, e: Throwable) = emitter.onError(e)
        })
    }

    private fun searchType5(searchItem: SearchParams, userInfo: NIHeartRadioGetUserInfoItem, emitter: ObservableEmitter<SearchResultHolder>) {
        IHeartRadioEndpoints.searchSongs(userInfo, searchItem.keywords, searchItem.offset, searchItem.pageSize, false, object : IHeartRadioEndpoints.ListResultCallback<Any, String> {
            override fun onSuccess21(stamp: String?, list: MutableList<Any>?, isFromCache: Boolean) = appendResults(searchItem, list, emitter)

            override fun onFailure(stamp: String?, e: Throwable) = emitter.onError(e)
        })
    }

    private fun searchType4(searchItem: SearchParams, userInfo: NIHeartRadioGetUserInfoItem, emitter: ObservableEmitter<SearchResultHolder>) {
        IHeartRadioEndpoints.searchStations(userInfo, searchItem.keywords, searchItem.offset, searchItem.pageSize, false, object : IHeartRadioEndpoints.ListResultCallback<Any, String> {
            override fun onSuccess21(stamp: String?, list: MutableList<Any>?, isFromCache: Boolean) = appendResults(searchItem, list, emitter)

            override fun onFailure(stamp: String?, e: Throwable) = emitter.onError(e)
        })
    }

    override fun loadMore(offset: Int, callback: SearchCallback) {
        // Load-more is only possible after a search has emitted a page and recorded where to
        // continue.
        if (nextSearchItem == null) {
            callback.onError(Throwable("nextSearchItem is null"), "iHeartRadio")
            return
        }
        // The offset the caller passes replaces the one appendResults computed, so the caller
        // decides where the next page starts.
        nextSearchItem!!.offset = offset
        startSearch(nextSearchItem!!, callback)
    }

    override fun search(searchItem: SearchParams, callback: SearchCallback) {
        // This check runs before any device lookup, so a disabled source never sets uuid or starts
        // a subscription.
        if (MusicServiceConfig.isSourceDisabled("iHeartRadio", null)) {
            callback.onError(Throwable("iHeartRadio is disabled"), "iHeartRadio")
            return
        }
        val deviceItem = DeviceManager.getInstance().getDeviceByUuid(searchItem.uuid)
        if (deviceItem == null) {
            callback.onError(Throwable("not exist device"), "iHeartRadio")
            return
        }
        // This must be set before startSearch because doSearch loads the user info by this UUID.
        uuid = deviceItem.devInfoExt.deviceUUID
        startSearch(searchItem, callback)
    }

    /**
     * Lookups use the current sessionId, so they return null for keywords cached under another
     * session.
     */
    fun getResult(keyword: String?): UnifiedSearchResult? = this.resultCache.get(sessionId)?.get(keyword)

    fun openPlayItem(activity: FragmentActivity, playItem: LPPlayItem?) {
        // Items of any other type are ignored, and nothing is played.
        if (playItem is LPiHeartPlayItem) {
            MusicManager.play(activity, PlaylistBuilder.buildIHeartRadioList(playItem.convertToRealItem()), "")
        }
    }

    fun updateUserInfo() {
        // This uses the selected device rather than the last searched one; the info is saved under
        // that device's UUID, which doSearch finds only when search last set uuid to the same
        // value.
        val deviceItem = WAApplication.applicationInstance.selectedDevice
        IHeartRadioApi.getInstance().fetchUserInfo(deviceItem, "iHeartRadio", object : IHeartRadioApi.UserInfoCallback {
            override fun onFailure(e: Throwable?) = LogManager.e("Music-Search", "IHeartRadioSearchManager:updateUserInfo:getUserInfo onFailure e=$e")

            override fun onSuccess(userInfoItem: NIHeartRadioGetUserInfoItem?) = IHeartRadioAccountStore.getInstance().saveUserInfo(userInfoItem, deviceItem.devInfoExt.deviceUUID)
        })
    }
}

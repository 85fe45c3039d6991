/*
 * Runs vTuner station searches for the unified search and caches the converted results in memory
 * by vTuner user id, then by keyword. search checks that the source is enabled and that the page
 * index is 4, reads the current account's user id, and answers from the cache when it can.
 * Otherwise it obtains a token, runs the search observable, and converts the result with
 * VTunerConverter. The user id field is shared state set by search and read by getCachedResult and
 * putResult, so cache lookups depend on the id that search last set. The companion object holds a
 * single instance and a CompositeDisposable shared by all searches.
 */
package com.galsaza.action.unifiedsearch.vtuner

import androidx.fragment.app.FragmentActivity
import com.k.state.MusicManager
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.accountcheck.PlaylistBuilder
import com.galsaza.action.unifiedsearch.SearchProvider
import com.galsaza.action.unifiedsearch.callback.SearchCallback
import com.galsaza.action.unifiedsearch.convert.VTunerConverter
import com.galsaza.action.unifiedsearch.model.SearchParams
import com.galsaza.action.unifiedsearch.model.SearchResultHolder
import com.galsaza.action.unifiedsearch.model.UnifiedSearchResult
import com.galsaza.action.vtuner.VTunerActionListener
import com.galsaza.action.vtuner.VTunerService
import com.galsaza.model.local_music.MusicServiceConfig
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class VTunerSearchProvider : SearchProvider() {

    // Search results cached per vTuner user id, then per keyword
    private val resultCache: MutableMap<String, MutableMap<String, UnifiedSearchResult?>?> =
        LinkedHashMap()

    /**
     * search sets this from the vTuner account before any cache access in that call;
     * getCachedResult keys on whatever value it last held.
     */
    private var vtunerUserId: String = ""
        private set

    private fun putResult(keyword: String?, musicList: LPPlayMusicList?) {
        if (keyword.isNullOrEmpty()) {
            return
        }
        // The whole per-user map is then replaced by a new map holding only this keyword, so each
        // user keeps at most one cached keyword: searching "jazz" and then "rock" leaves only
        // "rock".
        var cacheMap = getCachedResult(keyword)
        if (cacheMap == null) {
            cacheMap = UnifiedSearchResult()
        }
        cacheMap.setResultWithType(musicList)
        val newVal = LinkedHashMap<String, UnifiedSearchResult?>()
        newVal.put(keyword, cacheMap)
        resultCache.put(vtunerUserId, newVal)
    }

    override fun search(searchItem: SearchParams, callback: SearchCallback) {
        if (MusicServiceConfig.isSourceDisabled("vTuner", null)) {
            callback.onError(
                Throwable("VTuner is disabled"), "vTuner"
            )
            return
        }
        val result = SearchResultHolder()
        result.nextPageToken = "vTuner"
        val keyword = searchItem.keywords
        // vTuner only supports station search
        if (searchItem.pageIndex != 4) {
            // Other page indexes get a holder with no music list whose keyword carries the index;
            // page 3, for example, gives "3 not support".
            result.keyword = searchItem.pageIndex.toString() + " not support"
            callback.onResult(result)
            return
        }

        val vtunerAccount = PlaylistBuilder.getAccountForSource("vTuner")
        // The user id must be set before the cache lookup below, because the cache is keyed by it.
        // Switching accounts makes earlier results unreachable without removing them.
        vtunerUserId = vtunerAccount.userId

        val cachedResult = getCachedResult(
            searchItem.keywords
        )
        // A cache hit needs both an entry for this keyword and a list for this page index; a miss
        // on either falls through to the network search.
        val cachedMusicList = cachedResult?.let {
            it.getResultWithType(searchItem.pageIndex)
        }
        if (cachedMusicList != null) {
            val newResult = SearchResultHolder()
            newResult.musicList = cachedMusicList
            newResult.nextPageToken = "vTuner"
            callback.onResult(newResult)
            return
        }

        VTunerService.ensureToken(object : VTunerActionListener {
            override fun onSuccess() {
                // Clearing the shared CompositeDisposable disposes any search still running, from
                // any instance, before the new one is added.
                disposables.clear()
                disposables.add(
                    VTunerService.searchObservable(keyword)
                        .observeOn(Schedulers.computation())
                        .map { t ->
                            VTunerConverter.convert(searchItem, t)
                        }
                        .map { musicList ->
                            result.musicList = musicList
                            // The converted list is cached even when it is null, and then the same
                            // holder is emitted to the callback.
                            putResult(keyword, result.musicList)
                            result
                        }
                        .doOnError { error -> callback.onError(error, "vTuner") }
                        .subscribe { result -> callback.onResult(result) })
            }

            // Token failures reach the callback with the vTuner source name, the same way the
            // disabled-source error does.
            override fun onError(e: Throwable) {
                callback.onError(e, "vTuner")
            }
        })
    }

    fun getCachedResult(keyword: String?): UnifiedSearchResult? {
        return resultCache[vtunerUserId]?.get(keyword)
    }

    /**
     * Plays a single item by wrapping it in a one-item list with the given header and account,
     * starting at that item's track id.
     */
    fun playSongList(activity: FragmentActivity, header: LPPlayHeader?, account: LPAccount?, item: LPPlayItem?) {
        val musicList = LPPlayMusicList()
        musicList.setList(listOf(item))
        musicList.setHeader(header)
        musicList.setAccount(account)
        MusicManager.play(activity, musicList, item?.trackId)
    }

    companion object {

        /**
         * Lives in the companion object, so every instance shares it.
         */
        val disposables: CompositeDisposable = CompositeDisposable()

        private val INSTANCE = VTunerSearchProvider()

        fun getInstance(): VTunerSearchProvider {
            return INSTANCE
        }
    }
}

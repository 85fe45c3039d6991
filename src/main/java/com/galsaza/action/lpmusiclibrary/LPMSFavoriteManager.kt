/*
 * Routes favorite loading to one fetcher per music source, keyed by source name. loadAllFavorites
 * fans a request out to every source not disabled in the saved main-item config. It forwards each
 * success straight to the caller and records failures, disabled sources included, in a
 * FavoriteErrorCounter sized to the whole map. loadFavorites and hasFavorites look up a single
 * source and delegate to it.
 */
package com.galsaza.action.lpmusiclibrary

import com.k.state.MusicManager
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.lpmusiclibrary.callback.LibraryCallback
import com.galsaza.action.lpmusiclibrary.favorite.iheartradio.IHeartRadioLibrary
import com.galsaza.action.lpmusiclibrary.favorite.ixsavex.IxsaVexLibrary
import com.galsaza.action.lpmusiclibrary.favorite.vtuner.PlaylistLibrary
import com.galsaza.action.lpmusiclibrary.source.amazonmusic.AmazonMusicFavoriteManager
import com.galsaza.action.lpmusiclibrary.source.deezer.DeezerFavoriteManager
import com.galsaza.action.lpmusiclibrary.source.napster.NapsterFavoriteManager
import com.galsaza.action.lpmusiclibrary.source.qobuz.QobuzFavoriteManager
import com.galsaza.action.lpmusiclibrary.source.tidal.TidalFavoriteManager
import com.galsaza.action.lpmusiclibrary.source.tunein.TuneInFavoriteManager
import com.galsaza.model.local_music.MainItem
import com.galsaza.model.local_music.MusicServiceConfig

object LPMSFavoriteManager {

    /**
     * Built on first access. The nine keys are case-sensitive source names that callers and
     * MusicServiceConfig.isSourceDisabled must match exactly.
     */
    private val favoriteMap: HashMap<String, FavoriteFetcher> by lazy {
        hashMapOf(
            "Qobuz" to QobuzFavoriteManager.instance,
            "Tidal" to TidalFavoriteManager.instance,
            "Deezer" to DeezerFavoriteManager.getInstance(),
            "Rhapsody" to NapsterFavoriteManager.getInstance(),
            "iHeartRadio" to IHeartRadioLibrary.getInstance(),
            "Prime" to AmazonMusicFavoriteManager.getInstance(),
            "newTuneIn" to TuneInFavoriteManager.instance,
            "IxsaVex" to IxsaVexLibrary.getInstance(),
            "vTuner" to PlaylistLibrary.getInstance()
        )
    }

    /**
     * 加载全部favorite
     */
    fun loadAllFavorites(type: Int, callback: LibraryCallback) {
        // The counter's total is the map size (nine), so each source contributes either one fetch
        // or one recorded failure toward that same total.
        val errorCounter = FavoriteErrorCounter(getFavoriteMap().size, callback)
        val mainItemList = MusicServiceConfig.loadMainItems(MusicManager.context)
        // Successes are not merged, so the caller's onSuccess may run several times, once for each
        // source that succeeds.
        getFavoriteMap().forEach { (k, v) ->
            if (!MusicServiceConfig.isSourceDisabled(k, mainItemList)){
                v.fetchFavorites(type, CountingCallback(mainItemList, type, callback, errorCounter))
            }else {
                errorCounter.recordFailure()
            }
        }
    }

    /**
     * 加载指定来源的favorite
     * [sourceType]
     */
    fun loadFavorites(sourceType: String?, callback: LibraryCallback) {
        if (sourceType.isNullOrEmpty()) {
            callback.onError(Exception("sourceType empty"))
            return
        }
        // An unknown key does nothing. Sources that keep FavoriteFetcher's empty default
        // prepareFetch never call back, so the callback may never fire.
        getFavoriteMap().get(sourceType)?.prepareFetch(callback)
    }

    /**
     * 查询指定来源的favorite状态
     * [sourceType]
     */
    fun hasFavorites(sourceType: String?): Boolean {
        if (sourceType.isNullOrEmpty()) {
            return false
        }
        // Null, empty and unknown keys all report false.
        return getFavoriteMap().get(sourceType)?.isAvailable()?:false
    }

    private class CountingCallback(
        private val mainItemList: List<MainItem>,
        private val type: Int,
        private val callback: LibraryCallback,
        private val errorCounter: FavoriteErrorCounter
    ) : LibraryCallback {
        override fun onSuccess(o: LPPlayMusicList?) {
            callback.onSuccess(o)
        }

        /**
         * The exception is dropped: the caller's onError is not called from here, and only the
         * counter is updated.
         */
        override fun onError(e: Exception?) {
            errorCounter.recordFailure()
        }

    }

    @JvmName("favoriteMapOf")
    private fun getFavoriteMap() = favoriteMap

}

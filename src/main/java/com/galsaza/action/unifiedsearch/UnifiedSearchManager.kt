/*
 * Holds one search provider per source name and sends a search to every provider, or a page
 * request to one provider.
 */
package com.galsaza.action.unifiedsearch

import com.app.playkit.AppConstants
import com.galsaza.action.unifiedsearch.callback.SearchCallback
import com.galsaza.action.unifiedsearch.deezer.DeezerSearchManager
import com.galsaza.action.unifiedsearch.albumsearch.AlbumSearchHandler
import com.galsaza.action.unifiedsearch.iheartradio.IHeartRadioSearchManager
import com.galsaza.action.unifiedsearch.model.SearchParams
import com.galsaza.action.unifiedsearch.napster.NapsterSearchManager
import com.galsaza.action.unifiedsearch.qobuz.QobuzSearchManager
import com.galsaza.action.unifiedsearch.vtuner.VTunerSearchProvider

object UnifiedSearchManager {
    /**
     * The map is built on first access, and that is when each provider's singleton getter is
     * called. Its keys are the source names that searchSource looks up, such as "Deezer".
     */
    val searchMap : HashMap<String, SearchProvider> by lazy {
         HashMap<String, SearchProvider>().apply {
             put("Qobuz", QobuzSearchManager.instance)
             put("vTuner", VTunerSearchProvider.getInstance())
             put("Deezer", DeezerSearchManager.instance)
             put("iHeartRadio", IHeartRadioSearchManager.instance)
             put("Rhapsody", NapsterSearchManager.instance)
             put(AppConstants.remoteLocalTag, AlbumSearchHandler.getInstance())
             remove(AppConstants.remoteLocalTag)
         }
    }

    /**
     * search music
     */
    fun searchAll(searchItem : SearchParams, callback: SearchCallback) {
        // Every provider gets the same callback, so it hears from several sources in whatever
        // order they answer.
        for((_,value) in searchMap.entries){
            value.search(searchItem, callback)
        }
    }

    /**
     * A null or empty source type fails at once with an empty type string. A name that is not in
     * the map does nothing, and the callback is never called.
     */
    fun searchSource(sourceType : String?, index: Int,callback: SearchCallback){
        if(sourceType.isNullOrEmpty()){
            callback.onError(Throwable("sourceType empty"),"")
            return
        }
        searchMap.get(sourceType)?.loadMore(index,callback)
    }
}

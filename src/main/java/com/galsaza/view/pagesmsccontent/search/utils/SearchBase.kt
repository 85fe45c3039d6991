/*
 * Holds the state and helpers that the search sources share. The search key and content type live
 * in the companion, so setSearch changes them for every source at once and must run before a
 * source searches; type and offset belong to each instance. Results flow from a source through
 * toSearchItems into emitResults, which adds the source header and trims the list. searchSource
 * rebuilds a source's items from its cache without a request.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.unifiedsearch.deezer.DeezerSearchManager
import com.galsaza.action.unifiedsearch.iheartradio.IHeartRadioSearchManager
import com.galsaza.action.unifiedsearch.napster.NapsterSearchManager
import com.galsaza.action.unifiedsearch.qobuz.QobuzSearchManager
import com.galsaza.action.unifiedsearch.vtuner.VTunerSearchProvider
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.view.pagesmsccontent.search.model.SearchItem

import io.reactivex.FlowableEmitter

open class SearchBase {
    var type = 0
    /** Index of the next page this source asks for; 0 means the first page. */
    var offset = 0

    companion object {
        var searchKey = ""
        /**
         * Content type code as the sources read it: 1 playlist, 2 album, 3 artist, 4 station, 5
         * song.
         */
        var contentType = 3

        /**
         * An empty list is emitted as is, without a header; otherwise seven results, for example,
         * become a header plus the first four, five items in total.
         */
        fun emitResults(source: String, results: MutableList<SearchItem>, emitter: FlowableEmitter<List<SearchItem>>) {
            if (emitter.isCancelled) return
            val newList: MutableList<SearchItem> = mutableListOf()
            if (results.isEmpty()) {
                emitter.onNext(newList)
                return
            }
            // source header followed by at most four results
            val header = SourceMappings.toSearchItem(source)
            newList.add(header)
            newList.addAll(results.take(4))
            emitter.onNext(newList)
        }

        /**
         * Reads only cached results for the shared searchKey and contentType; an unknown source or
         * a cache miss gives an empty list.
         */
        fun searchSource(source: String): MutableList<SearchItem> {
            return when (source) {
                "TuneIn" -> toSearchItems("TuneIn", contentType, TuneInSearchCache.getCachedResult(searchKey)?.getResultWithType(contentType))
                "vTuner" -> toSearchItems("vTuner", contentType, VTunerSearchProvider.getInstance().getCachedResult(searchKey)?.getResultWithType(contentType))
                "sound_cloud" -> toSearchItems("sound_cloud", contentType, SearchSoundCloud.getCachedResult(searchKey)?.getResultWithType(contentType))

                "amazon_music" -> toSearchItems("amazon_music", contentType, AmazonMusicSearch.getPlayList(searchKey, false))
                "amazon_music_my_music" -> toSearchItems("amazon_music_my_music", contentType, AmazonMusicSearch.getPlayList(searchKey, true))

                "deezer" -> toSearchItems("deezer", contentType, DeezerSearchManager.instance.getCachedResult(searchKey)?.getResultWithType(contentType))
                "deezer2" -> toSearchItems("deezer2", contentType, SearchDeezer2.getCachedResult(searchKey)?.getResultWithType(contentType))

                "napster" -> toSearchItems("napster", contentType, NapsterSearchManager.instance.getCachedResult(searchKey)?.getResultWithType(contentType))

                "qobuz" -> toSearchItems("qobuz", contentType, QobuzSearchManager.instance.getResult(searchKey)?.getResultWithType(contentType))

                "iHeartRadio" -> toSearchItems("iHeartRadio", contentType, IHeartRadioSearchManager.instance.getResult(searchKey)?.getResultWithType(contentType))

                "Tidal" -> toSearchItems("Tidal", contentType, SearchTidal.getResult(searchKey)?.getResultWithType(contentType))

                else -> mutableListOf()
            }

        }

        fun getCurrentDevice(): DeviceItem = WAApplication.applicationInstance.currentDevice

        /**
         * Falls back to 3 when the list, its entries or the first entry's type is null.
         */
        fun firstItemType(list: LPPlayMusicList?) = list?.list?.firstOrNull()?.itemType ?: 3


        fun setSearch(searchKey: String, type: Int) {
            // Inside the companion, this.searchKey is the shared property, which the parameter of
            // the same name would otherwise hide.
            this.searchKey = searchKey
            contentType = type
        }

        /**
         * Every entry keeps a reference to the whole list as well as its own item; a null result
         * or a null list gives an empty list.
         */
        fun toSearchItems(source: String, contentType: Int, result: LPPlayMusicList?): MutableList<SearchItem> {
            val items = mutableListOf<SearchItem>()
            result?.list?.forEach {
                val item = SearchItem(source, contentType, result, it)
                items.add(item)
            }
            return items
        }

    }
}

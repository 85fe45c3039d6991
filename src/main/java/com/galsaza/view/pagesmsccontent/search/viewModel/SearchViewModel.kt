package com.galsaza.view.pagesmsccontent.search.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galsaza.action.history.FavoriteDirectoryManager
import com.galsaza.view.pagesmsccontent.search.model.SearchItem
import com.galsaza.view.pagesmsccontent.search.utils.AmazonMusicSearch
import com.galsaza.view.pagesmsccontent.search.utils.LocalMusicHelper
import com.galsaza.view.pagesmsccontent.search.utils.SearchBase
import com.galsaza.view.pagesmsccontent.search.utils.SearchDeezer2
import com.galsaza.view.pagesmsccontent.search.utils.SearchSoundCloud
import com.galsaza.view.pagesmsccontent.search.utils.SearchTidal
import com.galsaza.view.pagesmsccontent.search.utils.SourceMappings
import com.galsaza.view.pagesmsccontent.search.utils.TuneInSearchCache
import com.galsaza.view.pagesmsccontent.search.utils.UnifiedSearchUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsdbkit.bean.ContentBean
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The search pages' shared state: the text and result category searched, the source whose full
 * list is open, the list the played result came from, the device's transport state and the search
 * history (results played before, kept in the "Search History" directory, each removable).
 */
class SearchViewModel : ViewModel() {
    /** The text being searched; empty before the first search. */
    var keyword: String = ""

    /** The result category the tabs select: 1 playlists, 2 albums, 3 artists, 4 stations, 5 songs, 7 shows. */
    var searchType: Int = 3

    /** The device's transport state, compared with the playing states before a play view refreshes. */
    var playState: Int = 0

    val historyData = MutableLiveData<List<ContentBean>>()

    private var headerType: String = ""
    private var nasCacheResult: List<SearchItem>? = null
    private var playList: LPPlayMusicList? = null

    /** Every source's results for keyword and searchType, each source's batch as it arrives. */
    fun resultFlowable(): Flowable<List<SearchItem>> {
        SearchBase.setSearch(keyword, searchType)
        val sources: List<(FlowableEmitter<List<SearchItem>>) -> Unit> = listOf(
            { e -> UnifiedSearchUtils.loadMore(e) },
            { e -> SearchTidal.searchAndEmit(e) },
            { e -> SearchSoundCloud.search(e) },
            { e -> SearchDeezer2.search(e) },
            { e -> TuneInSearchCache.search(e) },
            { e -> AmazonMusicSearch.search(e) })
        return Flowable.merge(sources.map { search ->
            Flowable.create<List<SearchItem>>({ emitter -> search(emitter) }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
        }).observeOn(AndroidSchedulers.mainThread())
    }

    /** Starts a new result view: no source's full list is open and no NAS results are kept. */
    fun resetResults() {
        headerType = ""
        nasCacheResult = null
    }

    /** The source whose full result list is open. */
    fun currentSource(): String = headerType

    fun setHeaderType(type: String) {
        headerType = type
    }

    /** The NAS results of the open list, when it is the NAS source's. */
    fun setNasCacheResult(result: List<SearchItem>?) {
        nasCacheResult = result
    }

    /** The title of the open list: its source's name. */
    fun titleFor(): String = SourceMappings.sourceTitles[headerType] ?: headerType

    /** Every cached result of the open list's source. */
    fun getItems(): List<SearchItem> = nasCacheResult ?: SearchBase.searchSource(headerType)

    /** Keeps the list a played result came from and records it in the search history. */
    fun setPlayList(list: LPPlayMusicList?) {
        playList = list
        if (list != null) {
            FavoriteDirectoryManager.getInstance().addToSearchHistory(list)
        }
    }

    /** Takes a list out of the search history (a history row's delete icon) and shows the rest. */
    fun setPlayMusicList(list: LPPlayMusicList?) {
        LocalMusicHelper.removeItem(list)
        historyData.value = getHistoryList()
    }

    fun getHistoryList(): List<ContentBean> =
        FavoriteDirectoryManager.getInstance().getMusicInDirectory("Search History", "search history") ?: emptyList()

    fun clearHistory() {
        FavoriteDirectoryManager.getInstance().clearSearchHistory()
        historyData.value = emptyList()
    }
}

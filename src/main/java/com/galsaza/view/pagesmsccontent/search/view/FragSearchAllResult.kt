/*
 * Shows the full result list for one source and pages in more results on scroll for the sources
 * listed in sourceNames. onLayoutReady fills the adapter from the view model and then sets up
 * load-more. initContent uses that adapter. Each load-more picks a per-source Flowable, and
 * appendItems subscribes to it, bound to the fragment. It adds each page to the list and grows
 * loadedCount, which is the index for the next page.
 */
package com.galsaza.view.pagesmsccontent.search.view

import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.rxjava.rxlife.life
import com.galsaza.Stream.R
import com.galsaza.utils.SkinStyleHelper.ViewUtils
import com.galsaza.view.custom_view.LoadMoreFooterView
import com.galsaza.view.custom_view.TitleTextView
import com.galsaza.view.pagesmsccontent.search.adapter.SearchResultAdapter
import com.galsaza.view.pagesmsccontent.search.model.SearchItem
import com.galsaza.view.pagesmsccontent.search.utils.SearchDeezer2
import com.galsaza.view.pagesmsccontent.search.utils.SearchSoundCloud
import com.galsaza.view.pagesmsccontent.search.utils.SearchSpotify
import com.galsaza.view.pagesmsccontent.search.utils.SearchTidal
import com.galsaza.view.pagesmsccontent.search.utils.UnifiedSearchUtils
import io.reactivex.Flowable

class FragSearchAllResult : SearchBaseFragment(R.layout.frag_search_all_result) {
    /**
     * The count of items currently in the adapter, passed as the index of the next page to fetch.
     */
    var loadedCount = 0
    lateinit var adapter: SearchResultAdapter
    /**
     * Only assigned in setupLoadMore for listed sources. appendItems uses it and is reached only
     * through the listener set up there.
     */
    lateinit var loadMore: BaseLoadMoreModule
    private val sourceNames =
        arrayOf("Tidal", "sound_cloud", "Spotify", "deezer", "deezer2", "qobuz", "iHeartRadio")

    private fun setupLoadMore() {
        val key = viewModel.currentSource()
        // Any other source gets no load-more listener and shows only the initial items.
        if (!sourceNames.contains(key)) {
            return
        }
        // For example, 20 initial items make the first request use index 20. After a 10-item page,
        // the next request uses 30.
        loadedCount = adapter.data.size
        loadMore = adapter.loadMoreModule
        loadMore.loadMoreView = LoadMoreFooterView()
        loadMore.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // "deezer", "qobuz" and "iHeartRadio" fall to else and go through the unified
                // per-source Flowable, with key as the source.
                when (key) {
                    "sound_cloud" -> appendItems(SearchSoundCloud.loadMore(loadedCount))

                    "Spotify" -> appendItems(SearchSpotify.loadMore(loadedCount))

                    "Tidal" -> appendItems(SearchTidal.loadMore(loadedCount))

                    "deezer2" -> appendItems(SearchDeezer2.loadMore(loadedCount))

                    else -> appendItems(
                        UnifiedSearchUtils.createSearchFlowable(key, loadedCount)
                    )
                }
            }
        })
    }

    override fun onLayoutReady() {
        ViewUtils.applyStyle(rootView, true)
        requireView().findViewById<TitleTextView>(R.id.tv_title).text = viewModel.titleFor()
        adapter = SearchResultAdapter(arrayListOf())
        adapter.setList(viewModel.getItems())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).itemAnimator = null
        setupLoadMore()
    }

    override fun initContent() {
        requireView().findViewById<ImageButton>(R.id.btn_back).setOnClickListener { popBackStack() }
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.getItem(position)
            playSearchItem(item, position)
        }
        adapter.setOnItemClickListener { _, _, i ->
            val item = adapter.getItem(i)
            // For rows other than see-more, the playIndex is recorded and the item's converted
            // list becomes the view model playlist before playback.
            if (!item.isSeeMore()) {
                item.playIndex = i
                viewModel.setPlayList(item.covert2LPPlayMusicList())
            }
            playSearchResult(item, i)
        }
    }

    override fun refreshPlayState() {
        notifyAdapterChanged(adapter)
    }

    fun appendItems(flow: Flowable<List<SearchItem>>) {
        // An error marks the load as failed. Completion calls loadMoreEnd(true), so no further
        // pages are requested.
        flow.doOnError { loadMore.loadMoreFail() }
            .doOnComplete { loadMore.loadMoreEnd(true) }
            .life(this)
            .subscribe {
                loadedCount += it.size
                adapter.addData(it)
                // Each page reopens load-more so that the next scroll can trigger another fetch.
                loadMore.loadMoreComplete()
            }
    }
}

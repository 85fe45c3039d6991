/*
 * Handles taps on whole search result rows. Headers are ignored. A normal row records its
 * zero-based position within its section and, unless it is a see-more row, replaces the view
 * model's play list with its converted list. It then starts playback through the fragment.
 */
package com.galsaza.view.pagesmsccontent.search.view

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.galsaza.view.pagesmsccontent.search.adapter.SearchResultAdapter
import com.galsaza.view.pagesmsccontent.search.model.SearchItem

class SearchResultItemClickListener(
    private val resultAdapter: SearchResultAdapter,
    private val fragment: SearchResultFragment
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = resultAdapter.getItem(position) as SearchItem
        if (data.isHeader) return
        // The position relative to the section header is used as the index.
        val index = fragment.computeOffsetFromHeader(position)
        data.playIndex = index
        if (!data.isSeeMore()) {
            fragment.viewModel.setPlayList(data.covert2LPPlayMusicList())
        }
        fragment.playSearchResult(data, index)
    }
}

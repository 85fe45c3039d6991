package com.galsaza.view.pagesmsccontent.search.view

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zentalia.lpmsdbkit.bean.ContentBean
import com.galsaza.action.accountcheck.PlaylistBuilder
import com.galsaza.view.pagesmsccontent.search.adapter.SearchHistoryAdapter

class SearchHistoryChildClickListener(
    private val historyAdapter: SearchHistoryAdapter,
    private val fragment: SearchHistoryFragment,
    private val headerView: View
) : OnItemChildClickListener {
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The clickable child is the row's delete icon. The cast assumes every such row holds a
        // ContentBean; a null from fromContentBean is passed on as a null play list.
        val bean = historyAdapter.getItem(position) as ContentBean
        fragment.viewModel.setPlayMusicList(PlaylistBuilder.fromContentBean(bean)?.toLPPLayMusicList())
    }
}

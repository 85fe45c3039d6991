/*
 * Shows recent searches in a SearchHistoryAdapter fed from viewModel.historyData. onLayoutReady
 * builds the adapter with its header, empty view and clear-all footer, sends row taps to playback
 * and delete-icon taps to SearchHistoryChildClickListener, then seeds historyData so the observer
 * fills the list. From layout-ready until destroy it also listens to FavoriteMenuObservable.
 */
package com.galsaza.view.pagesmsccontent.search.view

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.k.util.UiUtils
import com.zentalia.lpmsdbkit.bean.ContentBean
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.view.pagesmsccontent.menu_favorite.FavoriteMenuObservable
import com.galsaza.view.pagesmsccontent.search.adapter.SearchHistoryAdapter
import androidx.recyclerview.widget.RecyclerView
import java.util.Observable
import java.util.Observer

/**
 * 搜索历史
 */
class SearchHistoryFragment : SearchBaseFragment(R.layout.frag_search_history), Observer {
    lateinit var adapter: SearchHistoryAdapter
    private val recyclerView get() = requireView().findViewById<RecyclerView>(R.id.recyclerView)

    @SuppressLint("NotifyDataSetChanged")
    private fun initAdapter() {
        // The adapter wraps this same list, so the observer below refills it in place and then
        // notifies the adapter rather than handing it a new list.
        val items = mutableListOf<ContentBean>()
        adapter = SearchHistoryAdapter(items)
        val root = requireView() as ViewGroup
        val header = layoutInflater.inflate(R.layout.search_adapter_head, root, false)

        viewModel.historyData.observe(this) { sss ->
            items.clear()
            items.addAll(sss)
            // The clear-all footer exists only while there is history: hasFooterLayout makes sure
            // repeated non-empty updates add it just once, and an empty list removes it.
            if (items.isNotEmpty()) {
                if (!adapter.hasFooterLayout()) {
                    val footer = layoutInflater.inflate(R.layout.search_adapter_foot, root, false)
                    footer.findViewById<Button>(R.id.bt_clear).setOnClickListener {
                        viewModel.clearHistory()
                        adapter.setList(mutableListOf())
                    }
                    adapter.addFooterView(footer)
                    footer.findViewById<Button>(R.id.bt_clear)?.let { tv ->
                        tv.text = SkinUtils.localize("search_Clear_recent_searches")
                    }
                }
            } else {
                adapter.removeAllFooterView()
            }
            adapter.notifyDataSetChanged()
        }

        recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.layout_search_empty)

        adapter.emptyLayout?.findViewById<TextView>(R.id.search_msg)?.let { tv ->
            tv.text = SkinUtils.localize("search_Find_your_favorite_music")
        }

        adapter.emptyLayout?.findViewById<TextView>(R.id.search_msg_2)?.let { tv1 ->
            tv1.text =
                SkinUtils.localize("search_Search_for_song__playlist__artist__album__station_or_podcast_")
        }

        adapter.addHeaderView(header)
        header.findViewById<TextView>(R.id.search_history_recent_searches)?.let { tv1 ->
            tv1.text =
                SkinUtils.localize("search_Recent_searches")
        }
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.getItem(position)
            playContentBean(bean)
        }

        // Only the delete icon is registered as a clickable child, so
        // SearchHistoryChildClickListener fires just for taps on it.
        adapter.addChildClickViewIds(R.id.iv_delete)
        adapter.setOnItemChildClickListener(SearchHistoryChildClickListener(this.adapter,this,header))
        // Seeding historyData with the stored list runs the observer above, which fills the rows
        // and decides whether the footer shows.
        viewModel.historyData.value = viewModel.getHistoryList()
    }

    /**
     * The observer is registered after initAdapter because update touches adapter, a lateinit that
     * is unset until then.
     */
    override fun onLayoutReady() {
        initAdapter()
        FavoriteMenuObservable.getInstance().addObserver(this)
    }

    override fun onDestroy() {
        // Deregistering stops the shared observable from holding and calling this fragment once it
        // is destroyed.
        FavoriteMenuObservable.getInstance().deleteObserver(this)
        super.onDestroy()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun refreshPlayState() {
        UiUtils.postOnMain {
            adapter.notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun update(observable: Observable?, o: Any) {
        // Only String arguments are acted on: "refresh" redraws the rows, "reload" re-reads
        // history and pushes it through historyData, and anything else is ignored.
        if (o is String) {
            val type = o.toString()
            if (type == "refresh") {
                adapter.notifyDataSetChanged()
            } else if ("reload" == type) {
                viewModel.historyData.value = viewModel.getHistoryList()
            }
        }
    }

    override fun initContent() {
    }
}

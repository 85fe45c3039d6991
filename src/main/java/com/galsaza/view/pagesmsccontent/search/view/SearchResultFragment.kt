/*
 * Shows search results for viewModel.keyword as sections, each led by a header item.
 * loadSearchResults clears the list, subscribes to viewModel.resultFlowable and inserts each batch
 * where headers stay ordered by headerPinyin, while mainHandler timers stop the spinner and
 * restore the empty view. The click listeners use computeOffsetFromHeader to turn adapter
 * positions into in-section indexes.
 */
package com.galsaza.view.pagesmsccontent.search.view

import android.widget.TextView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.view.pagesmsccontent.search.adapter.SearchResultAdapter
import com.galsaza.view.pagesmsccontent.search.model.SearchItem
import io.reactivex.disposables.CompositeDisposable
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.util.Locale

class SearchResultFragment : SearchBaseFragment(R.layout.frag_search_result) {
    lateinit var resultAdapter: SearchResultAdapter
    private val disposables = CompositeDisposable()
    private val recyclerView get() = requireView().findViewById<RecyclerView>(R.id.recyclerView)
    private val refresh get() = requireView().findViewById<SwipeRefreshLayout>(R.id.refresh)

    /**
     * Walks existing headers from last to first, moving the insert point up to each header whose
     * uppercased headerPinyin sorts after the batch's first item and stopping at the first that
     * does not; a null pinyin counts as empty. Example: headers "A" at 0 and "M" at 4, new "C":
     * "C" < "M" gives 4, "C" < "A" fails, returns 4.
     */
    private fun computeInsertPosition(newItems: List<SearchItem>): Int {
        val locale = Locale.getDefault()
        val newFirst = newItems[0].headerPinyin?.toUpperCase(locale) ?: ""
        var position = resultAdapter.data.size
        resultAdapter.data.filter { it.isHeader }.reversed().forEach {
            val oldFirst = it.headerPinyin?.toUpperCase(locale) ?: ""
            if (newFirst < oldFirst) {
                position = resultAdapter.getItemPosition(it)
            } else {
                return position
            }
        }
        return position
    }

    // Number of non-header items between the given position and the nearest header above it, minus one.
    internal fun computeOffsetFromHeader(position: Int): Int {
        // Example: with a header at 3, position 5 counts 5 and 4, then stops at 3, giving 1; a
        // header's own position gives -1.
        var offset = -1
        for (i in position downTo 0) {
            val item = resultAdapter.getItemOrNull(i)
            if (item?.isHeader == true) break
            offset++
        }
        return offset
    }

    private fun initViews() {
        resultAdapter = SearchResultAdapter(mutableListOf())
        resultAdapter.setOnItemChildClickListener(SearchResultChildClickListener(resultAdapter, this))
        resultAdapter.setOnItemClickListener(SearchResultItemClickListener(resultAdapter, this))
        recyclerView.adapter = resultAdapter
        recyclerView.itemAnimator = null

        resultAdapter.setEmptyView(R.layout.layout_empty_adapter)
        resultAdapter.emptyLayout?.findViewById<TextView>(R.id.search_no_result)?.let { tv ->
            tv.text = SkinUtils.localize("search_No_search_result")
        }

        refresh.isRefreshing = false
        refresh.isEnabled = false
        refresh.setOnRefreshListener {
            loadSearchResults()
        }
    }

    override fun onLayoutReady() {
        initViews()
    }

    override fun refreshPlayState() {
        notifyAdapterChanged(resultAdapter)
    }

    fun loadSearchResults() {
        if (viewModel.keyword.isEmpty()) return
        refresh.isRefreshing = true
        // The empty view stays off while loading, so "No search result" does not flash before the
        // first batch.
        resultAdapter.isUseEmpty = false
        resultAdapter.setList(mutableListOf())
        // Disposing the previous subscription keeps an older search from adding batches to this
        // new list; emissions while the fragment is hidden are filtered out.
        disposables.clear()
        disposables.add(viewModel.resultFlowable()
            .filter { isVisible }
            .subscribe { items ->
                if (!items.isNullOrEmpty()) {
                    val startPosition = computeInsertPosition(items)
                    resultAdapter.addData(startPosition, items)
                    recyclerView.scrollToPosition(0)
                }
                // The spinner stops 2 s after a batch if the list is still empty, else after 0.5
                // s; clearing pending callbacks first leaves only the latest batch's timers, so
                // the empty view returns 3.2 s after the last emission.
                val delay = if (resultAdapter.itemCount == 0) 2_000L else 500L
                mainHandler.removeCallbacksAndMessages(null)
                mainHandler.postDelayed({
                    view?.findViewById<SwipeRefreshLayout>(R.id.refresh)?.isRefreshing = false
                }, delay)

                mainHandler.postDelayed({
                    resultAdapter.isUseEmpty = true
                    resultAdapter.notifyDataSetChanged()
                }, 3200L)
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        resultAdapter.notifyDataSetChanged()
    }

    override fun initContent() {
    }
}

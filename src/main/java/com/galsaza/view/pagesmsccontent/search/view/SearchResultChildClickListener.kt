/*
 * Handles taps on child views of search result rows. A tap in a section header stores that
 * header's type and NAS cache result in the view model and opens FragSearchAllResult from the root
 * fragment. A tap in a normal row plays it with its index inside its section.
 */
package com.galsaza.view.pagesmsccontent.search.view

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zentalia.baseui.FragmentUtils
import com.galsaza.view.pagesmsccontent.search.adapter.SearchResultAdapter
import com.galsaza.view.pagesmsccontent.search.model.SearchItem

class SearchResultChildClickListener(
    private val resultAdapter: SearchResultAdapter,
    private val fragment: SearchResultFragment
) : OnItemChildClickListener {
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val data = resultAdapter.getItem(position) as SearchItem
        if (data.isHeader) {
            // Header items are expected to carry a headerType; the non-null assertion throws if
            // one does not.
            fragment.viewModel.setHeaderType(data.headerType!!)
            fragment.viewModel.setNasCacheResult(data.nasCacheResult)
            FragmentUtils.replaceFragment(FragmentUtils.getRootFragment(fragment), FragSearchAllResult(), true)
        } else {
            fragment.playSearchItem(data, fragment.computeOffsetFromHeader(position))
        }
    }
}

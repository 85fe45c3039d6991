/*
 * Supplies a custom footer layout for the list adapter's load-more feature. The root view is
 * inflated from one layout, and each state getter returns the matching child, so the base class
 * can switch between the loading, complete, end and fail views.
 */
package com.galsaza.view.custom_view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galsaza.Stream.R

class LoadMoreFooterView : BaseLoadMoreView() {
    override fun getRootView(parent: ViewGroup): View {
       // attachToRoot is false, so the parent supplies the layout params but the view is not added
       // to it here.
       var view:View  =  LayoutInflater.from(parent.getContext())
            .inflate(R.layout.adapter_load_more, parent, false)
        return  view

    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView<View>(R.id.load_more_loading_view)
    }

    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView<View>(R.id.load_more_load_complete_view)
    }
    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView<View>(R.id.load_more_load_end_view)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView<View>(R.id.load_more_load_fail_view)
    }
}

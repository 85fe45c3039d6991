/*
 * Shows one page of the user's favorites in a single list. The host sets a page index and a title
 * string, then onDelayedInit writes the title and asks LPMSFavoriteManager for that page. The
 * result, or null on error, comes back through onFavoritesLoaded, which moves onto the main looper
 * before it fills the adapter and shows or hides the empty view. FavoriteListAdapter holds the
 * rows and is wrapped in a WrapperAdapter, which is what the LPRecyclerView binds, so refreshes
 * are signalled on the wrapper. Playback notifications only redraw the rows already loaded.
 */
package com.galsaza.view.pagesmsccontent.menu_favorite.lpmusic.page

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.k.state.MusicManager
import com.k.util.UiUtils
import com.zentalia.baseui.BaseFragment
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.observer.LPDeviceMediaInfoObservable
import com.zentalia.lpmdpkit.observer.LPNotification
import com.zentalia.lpmdpkit.observer.LPNotificationType
import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.zentalia.lpmsrecyclerview.adapter.WrapperAdapter
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.action.lpmusiclibrary.LPMSFavoriteManager
import com.galsaza.action.lpmusiclibrary.callback.LibraryCallback
import com.galsaza.view.pagesmsccontent.menu_favorite.adapter.FavoriteListAdapter
import com.galsaza.view.pagesmsccontent.menu_favorite.list.factory.AdapterFactory

class FragFavoriteMix : BaseFragment(), LPDeviceMediaInfoObservable {
    private var backButton: View? = null
    private var emptyView: View? = null
    private var titleView: TextView? = null
    private var recyclerView: LPRecyclerView? = null
    private var adapter: FavoriteListAdapter? = null
    private var wrapperAdapter: WrapperAdapter? = null
    /**
     * Passed unchanged to loadAllFavorites; setPageIndex must run before onDelayedInit for any
     * value other than 0 to take effect.
     */
    private var pageIndex: Int = 0
    /**
     * Shown as the header title exactly as given; like pageIndex it is read only in onDelayedInit,
     * so it must be set before then.
     */
    private var listId: String = "0"

    private var cache: HashMap<String, String>? = null

    /**
     * Bound to the main looper so that library callbacks arriving on any thread can hand their
     * view updates to the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun setPageIndex(pageIndex: Int) {
        this.pageIndex = pageIndex
    }

    fun setListId(listId: String) {
        this.listId = listId
    }

    override fun onDelayedInit() {
        titleView?.text = listId
        loadFavorites()
    }

    override fun initData() {
        backButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                FragmentUtils.popBackStack(this@FragFavoriteMix)
            }
        })
    }

    override fun initView() {
        backButton = contentView.findViewById(R.id.favorite_header_back)
        titleView = contentView.findViewById(R.id.favorite_header_title)
        recyclerView = contentView.findViewById(R.id.favorite_mix_list)
        // The casts here and below assume both empty-state tip ids are TextViews in
        // frag_favorite_mix.
        contentView.findViewById<View>(R.id.favorite_mix_empty_tips1).let {
            (it as TextView).text = SkinUtils.localize("NewFavorite_Play_some_music_first")
        }
        contentView.findViewById<View>(R.id.favorite_mix_empty_tips2).let {
            (it as TextView).text = SkinUtils.localize("NewFavorite_Your_favorite_song__playlist__station_will_show_here")
        }
        emptyView = contentView.findViewById(R.id.favorite_mix_list_empty)

        val listAdapter = FavoriteListAdapter(AdapterFactory(this), "Mix List")
        adapter = listAdapter
        wrapperAdapter = WrapperAdapter(listAdapter)
        recyclerView?.layoutManager = LinearLayoutManager(MusicManager.context)
        recyclerView?.setAdapter(wrapperAdapter)
        // With load-more and pull-to-refresh both off, the list only ever holds the single page
        // fetched in loadFavorites.
        recyclerView?.setLoadMoreEnabled(false)
        recyclerView?.setPullRefreshEnabled(false)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun updateMediaInfo(notification: LPNotification) {
        // Only these three notification types rebind the wrapper; every other type is ignored.
        if (notification.type == LPNotificationType.CURRENT_QUEUE_CHANGED ||
            notification.type == LPNotificationType.TRACK_SOURCE_CHANGED ||
            notification.type == LPNotificationType.META_DATA_CHANGED
        ) {
            UiUtils.postOnMain { wrapperAdapter?.notifyDataSetChanged() }
        }
    }

    private fun loadFavorites() {
        showLoading()
        LPMSFavoriteManager.loadAllFavorites(pageIndex, object : LibraryCallback {
            override fun onError(exception: Exception?) {
                // An error becomes a null result, so the loading indicator is still hidden and the
                // empty view can still appear.
                onFavoritesLoaded(null)
            }

            override fun onSuccess(playlist: LPPlayMusicList?) {
                onFavoritesLoaded(playlist)
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onFavoritesLoaded(list: LPPlayMusicList?) {
        mainHandler.post(Runnable {
            hideLoading()
            adapter?.addList(list)
            wrapperAdapter?.notifyDataSetChanged()
            // The empty view follows the adapter's count after addList: a count of 0 shows it, and
            // any rows hide it.
            if (adapter?.itemCount == 0) {
                emptyView?.visibility = View.VISIBLE
            } else {
                emptyView?.visibility = View.GONE
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.frag_favorite_mix
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    fun clearCache() {
        cache?.clear()
    }
}

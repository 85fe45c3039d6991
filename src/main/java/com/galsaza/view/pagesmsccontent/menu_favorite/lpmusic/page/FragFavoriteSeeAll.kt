/*
 * Shows all favorites from one media source, starting from a playlist passed to the constructor
 * and growing through load-more paging. onDelayedInit titles the page from the playlist header's
 * media source and sends the initial playlist through onPlayListLoaded, the same path that later
 * load-more results take. The loadingMore flag decides whether a result replaces the adapter's
 * contents or is appended. After every result, load-more is switched on or off from
 * LPMSFavoriteManager.hasFavorites for that source. UI changes are posted to the main looper.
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
import com.zentalia.lpmsrecyclerview.listener.LoadMoreListener
import com.galsaza.Stream.R
import com.galsaza.action.lpmusiclibrary.LPMSFavoriteManager
import com.galsaza.action.lpmusiclibrary.callback.LibraryCallback
import com.galsaza.view.pagesmsccontent.menu_favorite.adapter.FavoriteListAdapter
import com.galsaza.view.pagesmsccontent.menu_favorite.list.factory.AdapterFactory
import com.galsaza.view.pagesmsccontent.search.utils.SourceMappings

/**
 * playList defaults to null; its header's mediaSource sets the title, each load-more request and
 * the load-more switch.
 */
class FragFavoriteSeeAll(private val playList: LPPlayMusicList? = null) : BaseFragment(), LPDeviceMediaInfoObservable {
    private var backButton: View? = null
    private var emptyView: View? = null
    private var titleView: TextView? = null
    private var recyclerView: LPRecyclerView? = null
    private var adapter: FavoriteListAdapter? = null
    private var wrapperAdapter: WrapperAdapter? = null

    private var cache: HashMap<String, String>? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    // Set once a load-more request starts; later results are appended to the list
    private var loadingMore = false

    @SuppressLint("NotifyDataSetChanged")
    fun onPlayListLoaded(list: LPPlayMusicList?) {
        mainHandler.post(Runnable {
            if (loadingMore) {
                adapter?.appendItems(list)
            } else {
                adapter?.addList(list)
            }
            // refreshComplete gets the total row count after the merge; for example, 20 initial
            // rows plus 10 appended gives 30.
            recyclerView?.refreshComplete(adapter?.itemCount ?: 0)
            wrapperAdapter?.notifyDataSetChanged()
            // Rechecked after every result, including errors, so the load-more trigger follows
            // whatever hasFavorites now returns for this source.
            updateLoadMoreEnabled()
            if (adapter?.itemCount == 0) {
                emptyView?.visibility = View.VISIBLE
            } else {
                emptyView?.visibility = View.GONE
            }
        })
    }

    fun updateLoadMoreEnabled() {
        // If playList or its header is null, a null media source is passed to hasFavorites.
        recyclerView?.setLoadMoreEnabled(LPMSFavoriteManager.hasFavorites(playList?.getHeader()?.mediaSource))
    }

    override fun onDelayedInit() {
        // The title is found in two steps: the media source is mapped to a source key, and that
        // key indexes sourceTitles.
        titleView?.let {
            it.text = SourceMappings
                    .sourceTitles[SourceMappings.getSourceForProvider(playList?.getHeader()?.mediaSource)]
        }
        // loadingMore is still false at this point, so the constructor's playlist goes through
        // addList rather than appendItems.
        onPlayListLoaded(playList)
    }

    override fun initData() {
        backButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                FragmentUtils.popBackStack(this@FragFavoriteSeeAll)
            }
        })
        recyclerView?.setOnLoadMoreListener(object : LoadMoreListener {
            override fun onLoadMore() {
                // Once this is set, every later result, including the one from this request, is
                // appended instead of replacing the list.
                loadingMore = true
                LPMSFavoriteManager.loadFavorites(playList?.getHeader()?.mediaSource, object : LibraryCallback {
                    override fun onError(exception: Exception?) {
                        // A null list still runs the whole completion path: the refresh is
                        // completed, load-more is rechecked and the empty view is updated.
                        onPlayListLoaded(null)
                    }

                    override fun onSuccess(playlist: LPPlayMusicList?) {
                        onPlayListLoaded(playlist)
                    }
                })
            }
        })
    }

    override fun initView() {
        backButton = contentView.findViewById(R.id.favorite_header_back)
        titleView = contentView.findViewById(R.id.favorite_header_title)
        recyclerView = contentView.findViewById(R.id.favorite_mix_list)
        emptyView = contentView.findViewById(R.id.favorite_mix_list_empty)

        val listAdapter = FavoriteListAdapter(AdapterFactory(this), "Normal List")
        adapter = listAdapter
        wrapperAdapter = WrapperAdapter(listAdapter)
        recyclerView?.layoutManager = LinearLayoutManager(MusicManager.context)
        recyclerView?.setAdapter(wrapperAdapter)
        // Load-more is not set here; updateLoadMoreEnabled sets it after the first result is
        // shown.
        recyclerView?.setPullRefreshEnabled(false)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun updateMediaInfo(notification: LPNotification) {
        // As on the mix page, only these three notification types trigger a full rebind of the
        // rows already shown.
        if (notification.type == LPNotificationType.CURRENT_QUEUE_CHANGED ||
            notification.type == LPNotificationType.TRACK_SOURCE_CHANGED ||
            notification.type == LPNotificationType.META_DATA_CHANGED
        ) {
            UiUtils.postOnMain { wrapperAdapter?.notifyDataSetChanged() }
        }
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

/*
 * Shows Radio Paradise playlists in a two-column grid. initView binds the header, list and reload
 * views and wraps a PlaylistGalleryAdapter in a WrapperAdapter. onDelayedInit then builds the
 * playlists and hands them to showMusicList. showMusicList fills the inner adapter, refreshes the
 * wrapper and toggles the error view. Both it and updateMediaInfo post their UI work to the main
 * looper, so they rely on initView having set the adapters first.
 */
package com.zentalia.lpmsradioparadiseui.page

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.soltevex.resource.DrawableRes
import com.soltevex.resource.GalleryViewIds
import com.soltevex.resource.StyleRes
import com.k.radio.data.RadioParadiseSource
import com.k.playlist.gallery.PlaylistGalleryAdapter
import com.k.state.MusicManager
import com.zentalia.baseui.BaseFragment
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.observer.LPNotification
import com.zentalia.lpmdpkit.observer.LPNotificationType
import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.zentalia.lpmsrecyclerview.adapter.WrapperAdapter

open class FragRadioParadiseIndex : BaseFragment() {
    private var loadingView2: View? = null
    private var titleView: TextView? = null
    private var recyclerView: LPRecyclerView? = null
    private var adapter: PlaylistGalleryAdapter? = null
    private var wrapperAdapter: WrapperAdapter? = null
    /**
     * Every adapter refresh goes through this main-looper handler, so notifications and data
     * delivered on other threads touch the RecyclerView only on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun getLayoutId(): Int {
        return DrawableRes.drawablePrimary
    }

    override fun onDelayedInit() {
        requestData()
    }

    private fun requestData() {
        // The playlists are built synchronously by RadioParadiseSource, with no paging or callback
        // in between.
        showMusicList(RadioParadiseSource.buildPlaylists())
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        // When the music service is enabled and present, the header back view opens its home page;
        // otherwise it simply pops this fragment off the back stack.
        loadingView2?.setOnClickListener {
            if (MusicManager.enabled && MusicManager.service != null) {
                MusicManager.service?.openHome(this)
            } else {
                FragmentUtils.popBackStack(this)
            }
        }
    }

    override fun initView() {
        loadingView2 = rootView.findViewById(GalleryViewIds.headerBack)
        titleView = rootView.findViewById(GalleryViewIds.headerTitle)
        recyclerView = rootView.findViewById(GalleryViewIds.recyclerView)
        setReloadView(rootView.findViewById<TextView>(GalleryViewIds.reloadButton))

        val galleryAdapter = PlaylistGalleryAdapter(this)
        adapter = galleryAdapter
        wrapperAdapter = WrapperAdapter(galleryAdapter)
        // The grid uses the context held by MusicManager, not the fragment's own.
        recyclerView?.layoutManager = GridLayoutManager(MusicManager.context, 2)
        recyclerView?.adapter = wrapperAdapter
        // Load-more and pull-to-refresh are off because showMusicList always replaces the whole
        // list in one call.
        recyclerView?.setLoadMoreEnabled(false)
        recyclerView?.setPullRefreshEnabled(false)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun updateMediaInfo(notification: LPNotification) {
        // A queue change refreshes the grid only while the current track source is Radio Paradise;
        // the match ignores case, so "radioparadise" counts too.
        if (notification.type === LPNotificationType.CURRENT_QUEUE_CHANGED) {
            if ("RadioParadise".equals(MusicManager.trackSource, ignoreCase = true)) {
                mainHandler.post { wrapperAdapter?.notifyDataSetChanged() }
            }
        } else if (notification.type === LPNotificationType.TRACK_SOURCE_CHANGED ||
            notification.type === LPNotificationType.META_DATA_CHANGED) {
            // Source and metadata changes refresh the grid whatever the current source is.
            mainHandler.post { wrapperAdapter?.notifyDataSetChanged() }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showMusicList(musicList: List<LPPlayMusicList>) {
        mainHandler.post {
            adapter?.setPlaylists(musicList)
            wrapperAdapter?.notifyDataSetChanged()
            // The error view shows only when the adapter exists and holds zero items. If initView
            // has not run, adapter is null and false is passed.
            showErrorView(adapter != null && adapter!!.itemCount == 0,
                MusicManager.getStringRes(StyleRes.stylePrimary))
        }
    }
}

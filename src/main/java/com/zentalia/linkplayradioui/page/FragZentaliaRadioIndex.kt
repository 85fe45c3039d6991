package com.zentalia.linkplayradioui.page

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.k.playlist.gallery.PlaylistGalleryAdapter
import com.k.radio.RadioManager
import com.k.radio.callback.PlayListCallback
import com.k.state.MusicManager
import com.soltevex.resource.DrawableRes
import com.soltevex.resource.GalleryViewIds
import com.soltevex.resource.StyleRes
import com.zentalia.baseui.BaseFragment
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.observer.LPNotification
import com.zentalia.lpmdpkit.observer.LPNotificationType
import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.zentalia.lpmsrecyclerview.adapter.WrapperAdapter

/**
 * Index page of the "Zentalia Radio" source: the radio lists the radio service answers, as a
 * two-column gallery (the same page as the Radio Paradise index, fed from RadioManager).
 */
class FragZentaliaRadioIndex : BaseFragment() {
    private var backView: View? = null
    private var titleView: TextView? = null
    private var recyclerView: LPRecyclerView? = null
    private var adapter: PlaylistGalleryAdapter? = null
    private var wrapperAdapter: WrapperAdapter? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun getLayoutId(): Int {
        return DrawableRes.drawablePrimary
    }

    override fun onDelayedInit() {
        RadioManager.getInstance().loadPlayList(object : PlayListCallback {
            override fun onError(e: Exception?) {
                showMusicList(emptyList())
            }

            override fun onSuccess(list: List<LPPlayMusicList>?) {
                showMusicList(list ?: emptyList())
            }
        })
    }

    override fun initData() {
        backView?.setOnClickListener { FragmentUtils.popBackStack(this) }
    }

    override fun initView() {
        backView = rootView.findViewById(GalleryViewIds.headerBack)
        titleView = rootView.findViewById(GalleryViewIds.headerTitle)
        recyclerView = rootView.findViewById(GalleryViewIds.recyclerView)
        setReloadView(rootView.findViewById<TextView>(GalleryViewIds.reloadButton))
        titleView?.text = "Zentalia Radio"

        val galleryAdapter = PlaylistGalleryAdapter(this)
        adapter = galleryAdapter
        wrapperAdapter = WrapperAdapter(galleryAdapter)
        recyclerView?.layoutManager = GridLayoutManager(MusicManager.context, 2)
        recyclerView?.adapter = wrapperAdapter
        recyclerView?.setLoadMoreEnabled(false)
        recyclerView?.setPullRefreshEnabled(false)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun updateMediaInfo(notification: LPNotification) {
        // The playing list is highlighted, so source, metadata and queue changes redraw it.
        if (notification.type === LPNotificationType.CURRENT_QUEUE_CHANGED ||
            notification.type === LPNotificationType.TRACK_SOURCE_CHANGED ||
            notification.type === LPNotificationType.META_DATA_CHANGED) {
            mainHandler.post { wrapperAdapter?.notifyDataSetChanged() }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showMusicList(musicList: List<LPPlayMusicList>) {
        // Results may arrive off the UI thread.
        mainHandler.post {
            val galleryAdapter = adapter
            galleryAdapter?.setPlaylists(musicList)
            wrapperAdapter?.notifyDataSetChanged()
            showErrorView(galleryAdapter != null && galleryAdapter.itemCount == 0,
                MusicManager.getStringRes(StyleRes.stylePrimary))
        }
    }
}

/*
 * Shows a two-column grid of Pandora playlists, fetched whole from PandoraDataStore each time the
 * list is pulled to refresh. The first refresh is started in onDelayedInit, and it reaches
 * loadData only through the refresh listener installed in initData. Both fetch outcomes end in
 * updateList, which swaps the adapter's items on the main thread and shows the empty view when
 * nothing is left. Player notifications about queue, source or metadata changes cause the grid to
 * be redrawn. The header leads back or on to FragPandoraSetting.
 */
package com.galsaza.view.pagesmsccontent.newpandora

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.k.state.MusicManager
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.observer.LPNotification
import com.zentalia.lpmdpkit.observer.LPNotificationType
import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.zentalia.lpmsrecyclerview.adapter.WrapperAdapter
import com.zentalia.lpmsrecyclerview.listener.OnRefreshListener
import com.galsaza.Stream.R
import com.galsaza.action.pandora2.PandoraDataStore
import com.galsaza.action.qobuz.musiclist.MusicListCallback
import com.galsaza.view.alarm.AlarmMusicSelectActivity
import com.galsaza.view.pagesmsccontent.newpandora.gallery.PandoraGalleryAdapter

open class FragPandoraIndex : FragPandoraBase() {

    /**
     * Bound to the main looper so that fetch callbacks and player notifications, whose threads are
     * not fixed here, touch views only on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var backView: View? = null
    private var settingView: View? = null
    private var titleView: TextView? = null
    private var recyclerView: LPRecyclerView? = null
    private var adapter: PandoraGalleryAdapter? = null
    private var wrapperAdapter: WrapperAdapter? = null
    private var cache: HashMap<*, *>? = null

    private fun loadData() {
        // Success and error both go through updateList, so a failed fetch replaces the previous
        // items with null rather than keeping them.
        PandoraDataStore.fetchPlayList(object : MusicListCallback {
            override fun onSuccess(result: List<LPPlayMusicList>) {
                updateList(result)
            }

            override fun onError(e: Exception) {
                updateList(null)
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(dataSet: List<LPPlayMusicList>?) {
        handler.post {
            // Ends the pull-to-refresh state using the item count from before the new items are
            // assigned on the next line.
            recyclerView?.refreshComplete(adapter?.itemCount ?: 0)
            adapter?.items = dataSet
            // The wrapper is notified rather than the inner adapter, because the wrapper is what
            // the recycler view holds.
            wrapperAdapter?.notifyDataSetChanged()
            // Shows the "No result" view when the adapter counts zero items once the new list is
            // in place, and hides it otherwise.
            showErrorView(adapter?.itemCount == 0, MusicManager.getStringRes(R.string.lpms_No_result))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.frag_new_pandora_index
    }

    override fun onDelayedInit() {
        // Fires the refresh listener from initData, which calls loadData, so the first fetch needs
        // that listener to be installed already.
        recyclerView?.refresh()
    }

    override fun initView() {
        backView = contentView.findViewById(R.id.pandora_header_back)
        titleView = contentView.findViewById(R.id.pandora_header_title)
        settingView = contentView.findViewById(R.id.pandora_setting_btn)
        recyclerView = contentView.findViewById(R.id.frag_pandora_index_rv)
        setReloadView(contentView.findViewById(R.id.empty_dec))
        adapter = PandoraGalleryAdapter(this)
        // The gallery adapter is wrapped, and the wrapper is what gets attached and notified.
        wrapperAdapter = WrapperAdapter(adapter)
        recyclerView?.layoutManager = GridLayoutManager(MusicManager.context, 2)
        recyclerView?.adapter = wrapperAdapter
        // Load-more is off because one fetchPlayList call returns the whole list.
        recyclerView?.setLoadMoreEnabled(false)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        backView?.setOnClickListener {
            val activity = getHostActivity()
            // When the page was opened from the alarm music picker, back closes that whole
            // activity instead of popping one fragment.
            if (activity is AlarmMusicSelectActivity) {
                activity.finish()
            } else {
                FragmentUtils.popBackStack(this)
            }
        }
        settingView?.setOnClickListener {
            FragmentUtils.replaceFragment(this, FragPandoraSetting(), true)
        }
        recyclerView?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                loadData()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    open fun clearCache() {
        cache?.clear()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun updateMediaInfo(notification: LPNotification) {
        if (notification.type == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            // A queue change redraws the grid only while the current track source is Pandora,
            // compared without case, for example "pandora" or "PANDORA".
            if ("Pandora".equals(MusicManager.trackSource, ignoreCase = true)) {
                handler.post {
                    wrapperAdapter?.notifyDataSetChanged()
                }
            }
        } else if (notification.type == LPNotificationType.TRACK_SOURCE_CHANGED || notification.type == LPNotificationType.META_DATA_CHANGED) {
            handler.post {
                wrapperAdapter?.notifyDataSetChanged()
            }
        }
    }

}

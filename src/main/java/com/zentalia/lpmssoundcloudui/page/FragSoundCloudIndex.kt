/*
 * Shows either the SoundCloud library root, when no play item was set, or the list behind one play
 * item, and keeps that list current. loadData picks a request from the item's flags and its urn.
 * Results arrive through dataCallback or a SearchResultCallback and all end in onDataLoaded, which
 * runs on the main looper, replaces or appends adapter data and, for path-based lists, requests
 * the next page at once. The loadingMore and nextUrl fields carry the paging state between these
 * calls. setPlayItem must be called before the views are built, because initView reads the title
 * and list type from the item.
 */
package com.zentalia.lpmssoundcloudui.page

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.observer.LPNotification
import com.zentalia.lpmdpkit.observer.LPNotificationType
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.zentalia.lpmsrecyclerview.adapter.WrapperAdapter
import com.zentalia.lpmsrecyclerview.listener.OnRefreshListener
import com.zentalia.lpmssoundcloud.bean.SoundCloudHeader
import com.zentalia.lpmssoundcloud.bean.SoundCloudPlayItem
import com.zentalia.lpmssoundcloudui.view.SoundCloudCreatePlaylistView
import com.zentalia.observer.LPMSNotification
import com.zentalia.soundcloud.api.SoundCloudManager
import com.k.callback.MusicListCallback
import com.music.soundcloudui.ItemViewType
import com.music.soundcloudui.ResourceIds
import com.music.soundcloudui.StringIds
import com.k.adapter.MusicListAdapter
import com.music.soundcloudui.helper.SoundCloudLibrary
import com.soundcloud.ui.factory.ViewHolderFactory
import com.k.state.MusicManager

open class FragSoundCloudIndex : FragSoundCloudBase() {

    private var adapter: MusicListAdapter? = null
    private var playItem: SoundCloudPlayItem? = null
    private var titleView: TextView? = null
    private var recyclerView: LPRecyclerView? = null
    private var searchButton: View? = null
    private var closeButton: View? = null

    private var wrapperAdapter: WrapperAdapter? = null
    /**
     * This is true while a chain of next-page requests runs. It decides whether loadData reads
     * nextUrl and whether onDataLoaded appends or replaces.
     */
    private var loadingMore = false
    private var nextUrl: String? = null

    override fun getLayoutId(): Int = ItemViewType.INDEX

    override fun initView() {
        closeButton = rootView.findViewById(ResourceIds.closeButton)
        titleView = rootView.findViewById(ResourceIds.titleView)
        searchButton = rootView.findViewById(ResourceIds.searchButton)
        recyclerView = rootView.findViewById(ResourceIds.recyclerView)
        setReloadView(rootView.findViewById(ResourceIds.reloadView))
        // The list adapter is wrapped so header views can sit above it. Load-more is off because
        // onDataLoaded fetches further pages itself.
        val listAdapter = MusicListAdapter(ViewHolderFactory(this), listType)
        adapter = listAdapter
        wrapperAdapter = WrapperAdapter(listAdapter)
        recyclerView?.layoutManager = LinearLayoutManager(MusicManager.context)
        recyclerView?.adapter = wrapperAdapter
        titleView?.text = title
        recyclerView?.setLoadMoreEnabled(false)
    }

    override fun onDelayedInit() {
        // The create-playlist header appears on library playlists and on pages whose trackId2 is
        // non-empty.
        if (playItem?.isLibraryPlaylists == true || trackId2.isNotEmpty()) {
            wrapperAdapter?.addHeaderView(SoundCloudCreatePlaylistView(this, trackId2))
        }

        // The root list is built locally and loads directly. Any other page goes through the
        // recycler view's refresh.
        if (playItem == null) {
            loadData()
        } else {
            recyclerView?.refresh()
        }
    }

    override fun initData() {
        closeButton?.setOnClickListener {
            // At the root, close opens the home page when the service exists. Otherwise, and on
            // every deeper page, it pops the back stack.
            if (playItem == null && MusicManager.ready) {
                MusicManager.service?.let { service ->
                    service.openHome(this)
                    return@setOnClickListener
                }
            }
            FragmentUtils.popBackStack(this)
        }

        recyclerView?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                loadingMore = false
                loadData()
            }
        })
        searchButton?.setOnClickListener { FragmentUtils.replaceFragment(this, FragSoundCloudSearch(), true) }
    }

    fun setPlayItem(playItem: SoundCloudPlayItem?) {
        this.playItem = playItem
    }

    /**
     * trackId2 and urn are non-empty only for item type 5. For any other item, or for none, both
     * are empty strings.
     */
    private val trackId2: String
        get() {
            val playItem = this.playItem
            if (playItem != null && playItem.itemType == 5) {
                return playItem.trackId ?: ""
            }
            return ""
        }

    private val urn: String
        get() {
            val playItem = this.playItem
            if (playItem != null && playItem.itemType == 5) {
                return playItem.urn ?: ""
            }
            return ""
        }

    private val title: String
        get() {
            val playItem = this.playItem
            if (playItem != null) {
                // Example: no item gives "SoundCloud", an item of type 5 gives the localized
                // playlists title, and any other item gives its track name.
                return if (playItem.itemType == 5) {
                    MusicManager.getStringRes(StringIds.playlists)
                } else {
                    playItem.trackName
                }
            }
            return "SoundCloud"
        }

    private val listType: String
        get() {
            val playItem = this.playItem
            // The root and explore or trending items use "Reveal", and all others use "Normal
            // List".
            return if (playItem == null || playItem.isExploreOrTrending) "Reveal" else "Normal List"
        }

    private fun loadData() {
        playItem?.let { selectedPlayItem ->
            when {
                selectedPlayItem.isLibraryAlbums -> SoundCloudManager.getArtistPlaylists(selectedPlayItem, dataCallback)
                selectedPlayItem.isLibraryPlaylists -> SoundCloudManager.getLibraryPlaylists(selectedPlayItem, dataCallback)
                urn.isNotEmpty() -> SoundCloudManager.getUserPlaylists(urn, dataCallback)
                else -> {
                    // The first page comes from the item's path and later pages from nextUrl. An
                    // empty URL still calls onDataLoaded with null, so the refresh indicator stops
                    // and the no-results view can show.
                    val url = if (loadingMore) nextUrl else selectedPlayItem.path
                    if (url.isNullOrEmpty()) {
                        onDataLoaded(null)
                    } else {
                        SoundCloudManager.get(url, SearchResultCallback(selectedPlayItem, this))
                    }
                }
            }
        } ?: run {
            searchButton?.visibility = View.VISIBLE
            onDataLoaded(SoundCloudLibrary.buildLibraryList())
            recyclerView?.setPullRefreshEnabled(false)
        }
    }

    /**
     * Shared by the library and urn requests. An error is handled as an empty result.
     */
    private val dataCallback = object : MusicListCallback {
        override fun onSuccess(list: List<LPPlayMusicList>?) {
            onDataLoaded(list)
        }

        override fun onError(e: Exception?) {
            onDataLoaded(null)
        }
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Query Completed Callback
     *
     * @param lists Query result
     */
    @SuppressLint("NotifyDataSetChanged")
    fun onDataLoaded(lists: List<LPPlayMusicList>?) {
        // The work is posted to the main looper whichever thread the result came from, so the
        // paging fields and adapter changes are all handled on one thread.
        mainHandler.post {
            // Stop the refresh indicator
            recyclerView?.refreshComplete(adapter?.itemCount ?: 0)

            // nextUrl is reset on each call and read from the first list's header only when an
            // item is set and it is not explore or trending. A null item makes the comparison
            // false.
            nextUrl = null
            if (playItem?.isExploreOrTrending == false) {
                (lists?.getOrNull(0)?.header as? SoundCloudHeader)?.let {
                    nextUrl = it.next
                }
            }
            // Here loadingMore still holds the value left by the previous result. The first page
            // therefore replaces the data, and each chained page appends its first list.
            if (loadingMore) {
                adapter?.appendList(lists?.getOrNull(0))
            } else {
                adapter?.setData(lists)
            }
            wrapperAdapter?.notifyDataSetChanged()
            adapter?.let {
                if (it.itemCount == 0) {
                    showErrorView(true, MusicManager.getStringRes(StringIds.noResults))
                }
            }
            // Keep loading while a next page is available
            val pathPage = playItem?.let { !it.isLibraryAlbums && !it.isLibraryPlaylists && urn.isEmpty() } == true
            loadingMore = pathPage && !TextUtils.isEmpty(nextUrl)
            if (loadingMore) {
                // Each path page with a next URL starts the next request at once, so all pages
                // are fetched in a chain.
                loadData()
            }
        }
    }

    private fun reloadIfAffected(item: SoundCloudPlayItem) {
        playItem?.let { plItem ->
            plItem.path?.let { path ->
                if (plItem.isLibraryPlaylists && item.itemType == 1 || plItem.isLibraryAlbums && item.itemType == 2 || path.contains("me/likes/tracks?access=playable") && item.itemType == 5 || path.contains("me/followings?limit=") && item.itemType == 3) {
                    loadData()
                }
            }
        }
    }

    private fun removeItem(item: SoundCloudPlayItem) {
        // Only the first list is searched, and only the first entry with an equal trackId is
        // removed. Two null ids count as equal under TextUtils.equals.
        val data = adapter?.getData()?.firstOrNull()?.list
        if (data != null) {
            var removeIndex = -1
            var i = 0
            val size = data.size
            while (i < size) {
                if (TextUtils.equals(item.trackId, data[i].trackId)) {
                    removeIndex = i
                    break
                }
                i++
            }
            if (removeIndex >= 0) {
                data.removeAt(removeIndex)
                wrapperAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onNotification(notification: LPMSNotification?) {
        notification?.let { notify ->
            if ("SoundCloud" == notify.source) {
                GsonUtils.fromJson(notify.payload, SoundCloudPlayItem::class.java)?.let {
                    if (notify.type == 2 || notify.type == 5) {
                        mainHandler.post { removeItem(it) }
                    } else {
                        reloadIfAffected(it)
                    }
                }
                // Type 6 reloads whatever the payload holds.
                if (notify.type == 6) {
                    loadData()
                }
                // Type 3 closes a page opened for a urn and reloads the library playlists page.
                if (notify.type == 3) {
                    if (urn.isNotEmpty()) {
                        FragmentUtils.popBackStack(this)
                    } else {
                        playItem?.let {
                            if (it.isLibraryPlaylists) {
                                loadData()
                            }
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun updateMediaInfo(notification: LPNotification) {
        // A queue change redraws only while the current track source is SoundCloud, ignoring case.
        // Source and metadata changes always redraw.
        if (notification.type == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            if ("SoundCloud".equals(MusicManager.trackSource, ignoreCase = true)) {
                mainHandler.post { wrapperAdapter?.notifyDataSetChanged() }
            }
        } else if (notification.type == LPNotificationType.TRACK_SOURCE_CHANGED || notification.type == LPNotificationType.META_DATA_CHANGED) {
            mainHandler.post { wrapperAdapter?.notifyDataSetChanged() }
        }
    }
}

/*
 * Shows one Spotify library collection, given by the play item, as a paged, sorted list that can
 * be refreshed. A refresh or load-more request goes through SpotifyManager. PlaylistLoadCallback
 * stores the results in musicList and nextUrl, then calls refreshList. refreshList rebuilds the
 * adapters on the main looper. Notifications either remove a track from the adapter data in place
 * or trigger a full reload when the changed item's type matches this page. Media-info changes only
 * rebind the rows. initData attaches listeners to views that initView has already looked up, so it
 * relies on initView having run first.
 */
package com.zentalia.lpmsspotifyui.page

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentalia.baseui.BaseFragment
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.observer.LPDeviceMediaInfoObservable
import com.zentalia.lpmdpkit.observer.LPNotification
import com.zentalia.lpmdpkit.observer.LPNotificationType
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.zentalia.lpmsrecyclerview.adapter.WrapperAdapter
import com.zentalia.lpmsrecyclerview.listener.LoadMoreListener
import com.zentalia.lpmsrecyclerview.listener.OnRefreshListener
import com.zentalia.lpmsspotify.bean.SpotifyHeader
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem
import com.zentalia.lpmsspotify.bean.SpotifyRequestResult
import com.zentalia.lpmsspotifyui.view.SourceChooserDialog
import com.zentalia.lpmsspotifyui.view.SpotifyCreatePlaylistView
import com.zentalia.observer.LPMSNotification
import com.spotify.sdk.SpotifyManager
import com.spotify.sdk.callback.ResultCallback
import com.teldalio.spotify.api.SpotifyUrls
import com.k.state.MusicManager
import com.teldalio.ui.ColorIds
import com.teldalio.ui.LayoutIds
import com.teldalio.ui.StringIds
import com.teldalio.ui.ViewIds
import com.k.v.adapter.PlaylistAdapter
import com.dalvimex.spotify.factory.HolderFactory
import com.teldalio.ui.listener.PlayItemListener
import com.k.v.spotifyui.IntConfigB
import com.k.v.spotifyui.SpotifyListUtils

/**
 * playItem is the collection being shown: its path is the first-page request and
 * isYourLibraryPlaylists turns on the create-playlist header and the Liked Songs row; when it is
 * null no request is made and the title is left empty.
 */
class FragSpotifyLibrarySearch(private val playItem: SpotifyPlayItem?) : BaseFragment(), LPDeviceMediaInfoObservable {
    private var backView: View? = null
    private var addButton: View? = null
    private var titleText: TextView? = null
    private var moreButton: TextView? = null
    private var recyclerView: LPRecyclerView? = null
    /**
     * Next-page URL from the last successful response's SpotifyHeader; while it is empty or null,
     * load-more stays disabled in refreshList.
     */
    private var nextUrl: String? = null
    /**
     * Set just before each loadMusicPage call; it decides both which URL is fetched and whether
     * the callback appends to or replaces musicList.
     */
    private var loadMore = false
    private var listAdapter: PlaylistAdapter? = null
    private var wrapperAdapter: WrapperAdapter? = null
    /**
     * Accumulated results across pages; refreshList derives the displayed list from it through
     * SpotifyListUtils.sortList.
     */
    private var musicList: LPPlayMusicList? = null
    /**
     * Liked Songs total shown in that row's subtitle; it changes only when loadLikedSongsCount
     * succeeds.
     */
    private var totalTracks: String? = "0"
    /**
     * Callbacks and notifications post all view and adapter work through this handler, so it runs
     * on the main looper.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    private fun addCreatePlaylistHeader() {
        if (playItem != null && playItem.isYourLibraryPlaylists) {
            wrapperAdapter?.addHeaderView(SpotifyCreatePlaylistView(null, this@FragSpotifyLibrarySearch))
        }
    }

    // Puts a "Liked Songs" entry at the top of the user's playlists.
    private fun insertLikedSongsItem(list: LPPlayMusicList?) {
        if (playItem != null && playItem.isYourLibraryPlaylists) {
            val likedItem = SpotifyPlayItem().apply {
                // Opens the saved-tracks endpoint, and itemType 1 groups the row with playlists.
                path = SpotifyUrls.savedTracksUrl(0, 50)
                trackName = "Liked Songs"
                isLikedSongs = true
                icon = ColorIds.liked_songs_icon
                itemType = 1
                subTitle = "${totalTracks} songs"
                itemLayoutType = "Normal List"
            }
            // An empty list gets the row appended; a non-empty list gets it at index 0 only if its
            // first element is a SpotifyPlayItem not already marked isLikedSongs, so repeated
            // refreshes do not stack duplicates; a null list or null items is left untouched.
            if (list != null) {
                val items = list.list
                if (items != null) {
                    if (items.isEmpty()) {
                        items.add(likedItem)
                    } else if (items.firstOrNull() is SpotifyPlayItem && !(items.firstOrNull() as SpotifyPlayItem).isLikedSongs) {
                        items.add(0, likedItem)
                    }
                }
            }
        }
    }

    /**
     * Maps the first stored item's itemType to a sort preference key: 1 playlists, 2 albums, 3
     * artists, 5 tracks; any other type, or a null or empty list, yields "". For example, a first
     * item with itemType 3 gives the artists key.
     */
    private fun getSortOrderKey(): String {
        var key = ""
        if (musicList != null) {
            val list = musicList!!.list
            if (list != null) {
                val firstItem = list.firstOrNull()
                if (firstItem is SpotifyPlayItem) {
                    when (firstItem.itemType) {
                        1 -> key = "spotify_my_music_playlist_order"
                        2 -> key = "spotify_my_music_albums_order"
                        3 -> key = "spotify_my_music_artists_order"
                        5 -> key = "spotify_my_music_tracks_order"
                    }
                }
            }
        }
        return key
    }

    /**
     * Chooses which of the seven option slots the sort dialog shows, keyed by the same first-item
     * type: 1 and 2 show slots 3, 4 and 5; 3 shows 1 and 5; 5 shows 2, 4, 6 and 7; any other case
     * returns the config untouched.
     */
    private fun buildSortConfig(): IntConfigB {
        val config = IntConfigB()
        if (musicList != null) {
            val list = musicList!!.list
            if (list != null) {
                val firstItem = list.firstOrNull()
                if (firstItem is SpotifyPlayItem) {
                    when (firstItem.itemType) {
                        1 -> {
                            config.value5 = View.VISIBLE
                            config.value4 = View.VISIBLE
                            config.value3 = View.VISIBLE
                        }
                        2 -> {
                            config.value5 = View.VISIBLE
                            config.value4 = View.VISIBLE
                            config.value3 = View.VISIBLE
                        }
                        3 -> {
                            config.value5 = View.VISIBLE
                            config.value1 = View.VISIBLE
                        }
                        5 -> {
                            config.value2 = View.VISIBLE
                            config.value7 = View.VISIBLE
                            config.value6 = View.VISIBLE
                            config.value4 = View.VISIBLE
                        }
                    }
                }
            }
        }
        return config
    }

    /**
     * Handles one page response; item is passed into getLPPlayMusicList so the parsed entries are
     * built for this collection.
     */
    private inner class PlaylistLoadCallback(
            private val item: SpotifyPlayItem?,
            private val search: FragSpotifyLibrarySearch) : ResultCallback {
        /**
         * A failed load still redraws the current data, which completes the refresh spinner and
         * can show the empty state.
         */
        override fun onError(e: Exception?) {
            search.refreshList()
        }

        override fun onSuccess(response: String?) {
            val result = GsonUtils.fromJson(response, SpotifyRequestResult::class.java)
            val list = result?.getLPPlayMusicList(item)
            // A response that cannot be parsed, or yields no list, is routed to onError with the
            // raw response as the message.
            if (result == null || list == null) {
                onError(Exception(response))
            } else {
                // Load-more appends the new page to the stored list; a refresh replaces the whole
                // list.
                if (search.loadMore) {
                    if (search.musicList != null) {
                        search.musicList!!.list?.addAll(list.list)
                    }
                } else {
                    search.musicList = list
                }
                // Cleared before reading the header, so a response without a SpotifyHeader or next
                // link ends paging.
                search.nextUrl = null
                if (list.header is SpotifyHeader) {
                    search.nextUrl = (list.header as SpotifyHeader).next
                }
                search.refreshList()
            }
        }
    }

    private fun loadMusicPage() {
        if (playItem != null) {
            // First-page loads use playItem.path; load-more uses nextUrl.
            val url = if (loadMore) nextUrl ?: "" else playItem.path
            SpotifyManager.fetchUrl(url, PlaylistLoadCallback(playItem, this@FragSpotifyLibrarySearch))
        }
    }

    // Fetches the liked songs total before loading the page itself.
    private fun loadLikedSongsCount() {
        // Fetched only to read the header's totalTracks. The page load follows on both success and
        // error, so a failure just keeps the previous count.
        SpotifyManager.fetchUrl(SpotifyUrls.savedTracksUrl(0, 1), object : ResultCallback {
            override fun onError(e: Exception?) {
                loadMusicPage()
            }

            override fun onSuccess(response: String?) {
                val result = GsonUtils.fromJson(response, SpotifyRequestResult::class.java)
                if (result != null) {
                    val list = result.getLPPlayMusicList(SpotifyPlayItem())
                    // A missing header or count falls back to "0".
                    val count: String = list?.header?.totalTracks ?: "0"
                    totalTracks = count
                    loadMusicPage()
                } else {
                    onError(null)
                }
            }
        })
    }

    /**
     * Reloads only when this page's path prefix matches the notified item's type: playlists 1,
     * followed artists 3, albums 2, saved tracks 5. For example, an "me/albums?" page reloads for
     * itemType 2 and ignores itemType 5. The refresh is posted because it drives the onRefresh
     * listener.
     */
    private fun refreshForItem(notifiedItem: SpotifyPlayItem) {
        if (playItem != null) {
            val path: String? = playItem.path
            if (path != null && (path.startsWith("me/playlists?") && notifiedItem.itemType == 1
                            || path.startsWith("me/following?type=artist&") && notifiedItem.itemType == 3
                            || path.startsWith("me/albums?") && notifiedItem.itemType == 2
                            || path.startsWith("me/tracks?limit=") && notifiedItem.itemType == 5)) {
                mainHandler.post(object : Runnable {
                    override fun run() {
                        if (recyclerView != null) {
                            recyclerView!!.refresh()
                        }
                    }
                })
            }
        }
    }

    /**
     * Removes only the first entry in the adapter's first group whose trackId equals the notified
     * one; TextUtils.equals also matches two null ids. When nothing matches, the adapter is not
     * notified.
     */
    private fun removeTrackItem(notifiedItem: SpotifyPlayItem) {
        if (listAdapter != null && listAdapter!!.getData() != null) {
            val firstGroup = listAdapter!!.getData()?.firstOrNull()
            if (firstGroup != null && firstGroup.list != null) {
                var matchIndex = -1
                val iterator = firstGroup.list!!.iterator()
                var index = 0
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (TextUtils.equals(notifiedItem.trackId, item?.trackId)) {
                        matchIndex = index
                        break
                    }
                    index++
                }
                if (matchIndex >= 0) {
                    // Runs on the main thread, so the data is changed and the adapter is told of
                    // the change together.
                    firstGroup.list!!.removeAt(matchIndex)
                    if (wrapperAdapter != null) {
                        wrapperAdapter!!.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Disabled while a load runs and dimmed to 0.4 alpha so the state is visible.
     */
    private fun setAddButtonEnabled(enabled: Boolean) {
        if (addButton != null) {
            addButton!!.setEnabled(enabled)
        }
        if (addButton != null) {
            addButton!!.setAlpha(if (enabled) 1.0f else 0.4f)
        }
    }

    /**
     * Rebuilds the display on the main looper. It sorts with the current key and sets load-more
     * from nextUrl. It inserts Liked Songs after sorting so the row stays first, then hands the
     * adapter a single group.
     */
    fun refreshList() {
        mainHandler.post(object : Runnable {
            override fun run() {
                var displayList = SpotifyListUtils.sortList(getSortOrderKey(), musicList)
                if (recyclerView != null) {
                    recyclerView!!.setLoadMoreEnabled(!TextUtils.isEmpty(nextUrl))
                }
                insertLikedSongsItem(displayList)
                if (listAdapter != null) {
                    listAdapter!!.setPlaylists(listOf(displayList))
                }
                if (recyclerView != null) {
                    // refreshComplete receives the adapter's current item count, or 0 without an
                    // adapter.
                    recyclerView!!.refreshComplete(if (listAdapter != null) listAdapter!!.getItemCount() else 0)
                }
                if (wrapperAdapter != null) {
                    wrapperAdapter!!.notifyDataSetChanged()
                }
                // An adapter with no items shows the no_content error view instead of a blank
                // list.
                if (listAdapter != null && listAdapter!!.getItemCount() == 0) {
                    showErrorView(true, MusicManager.getStringRes(StringIds.no_content))
                }
                // The add button needs more than one stored item, so a single item leaves it
                // disabled.
                val count = if (musicList != null && musicList!!.list != null) musicList!!.list!!.size else 0
                setAddButtonEnabled(count > 1)
            }
        })
    }

    /**
     * Only notifications whose source is "ZentaliaSpotify" and whose payload parses as a
     * SpotifyPlayItem are handled; all others are ignored.
     */
    override fun onNotification(notification: LPMSNotification?) {
        if (notification != null && "ZentaliaSpotify" == notification.source) {
            val notifiedItem = GsonUtils.fromJson(notification.payload, SpotifyPlayItem::class.java)
            if (notifiedItem != null) {
                // Types 2, 5 and 1 edit the shown data in place; every other type goes through
                // refreshForItem's path check.
                if (arrayOf(2, 5, 1).contains(java.lang.Integer.valueOf(notification.type))) {
                    mainHandler.post { removeTrackItem(notifiedItem) }
                } else {
                    refreshForItem(notifiedItem)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.frag_spotify_library_search
    }

    /**
     * Starts the first load: refresh invokes the onRefresh listener set in initData.
     */
    override fun onDelayedInit() {
        if (recyclerView != null) {
            recyclerView!!.refresh()
        }
    }

    override fun initData() {
        backView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                FragmentUtils.popBackStack(this@FragSpotifyLibrarySearch)
            }
        })
        recyclerView?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Resetting loadMore makes the callback replace musicList and makes loadMusicPage
                // request the first page.
                loadMore = false
                setAddButtonEnabled(false)
                // The playlists view fetches the Liked Songs count first, so the row's subtitle is
                // current when the page is drawn.
                if (playItem != null && playItem.isYourLibraryPlaylists) {
                    loadLikedSongsCount()
                } else {
                    loadMusicPage()
                }
            }
        })
        recyclerView?.setOnLoadMoreListener(object : LoadMoreListener {
            override fun onLoadMore() {
                loadMore = true
                setAddButtonEnabled(false)
                loadMusicPage()
            }
        })
        moreButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Opens FragSpotifyPopSearch with the adapter's first group, or null when the
                // adapter has no data.
                FragmentUtils.replaceFragment(this@FragSpotifyLibrarySearch, FragSpotifyPopSearch(if (listAdapter?.getData() != null) listAdapter!!.getData()!!.get(0) else null), true)
            }
        })
        addButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Of the dialog callbacks, only onCancel acts: it re-runs refreshList, which
                // re-reads the sort key through getSortOrderKey.
                SourceChooserDialog.show(this@FragSpotifyLibrarySearch,
                        getSortOrderKey(), buildSortConfig(), object : PlayItemListener {
                    override fun onItemAdded(item: SpotifyPlayItem?) {}
                    override fun onItemSelected(item: SpotifyPlayItem?) {}
                    override fun onCancel() {
                        refreshList()
                    }

                    override fun onError(playlistId: String) {}
                })
            }
        })
    }

    /**
     * Looks up the views and hides the header end icon. It then wraps PlaylistAdapter in
     * WrapperAdapter so header views can sit above the rows; both adapter fields must be set
     * before any refresh.
     */
    override fun initView() {
        backView = rootView.findViewById(ViewIds.header_back)
        titleText = rootView.findViewById(ViewIds.header_title)
        moreButton = rootView.findViewById(ViewIds.search_text)
        addButton = rootView.findViewById(ViewIds.header_action)
        rootView.findViewById<View>(ViewIds.spotify_header_end_icon).visibility = View.GONE
        recyclerView = rootView.findViewById(ViewIds.recycler_view)
        setReloadView(rootView.findViewById(ViewIds.reload_text))
        val adapter = PlaylistAdapter(HolderFactory(this@FragSpotifyLibrarySearch, null), true)
        listAdapter = adapter
        wrapperAdapter = WrapperAdapter(adapter)
        if (recyclerView != null) {
            recyclerView!!.setLayoutManager(LinearLayoutManager(MusicManager.context))
        }
        if (recyclerView != null) {
            recyclerView!!.setAdapter(wrapperAdapter)
        }
        // Runs after wrapperAdapter exists, since the header is added to it.
        addCreatePlaylistHeader()
        if (titleText != null) {
            titleText!!.setText(if (playItem != null) playItem.getTrackName() else null)
        }
    }

    /**
     * Rows are rebound, not reloaded. Queue changes count only while the current track source is
     * ZentaliaSpotify (compared case-insensitively); track-source and metadata changes always
     * rebind.
     */
    override fun updateMediaInfo(notification: LPNotification) {
        if (notification.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            if ("ZentaliaSpotify".equals(MusicManager.trackSource, ignoreCase = true)) {
                mainHandler.post(object : Runnable {
                    override fun run() {
                        if (wrapperAdapter != null) {
                            wrapperAdapter!!.notifyDataSetChanged()
                        }
                    }
                })
            }
        } else if (notification.getType() == LPNotificationType.TRACK_SOURCE_CHANGED || notification.getType() == LPNotificationType.META_DATA_CHANGED) {
            mainHandler.post(object : Runnable {
                override fun run() {
                    if (wrapperAdapter != null) {
                        wrapperAdapter!!.notifyDataSetChanged()
                    }
                }
            })
        }
    }
}

/*
 * Shows the contents of one Spotify item as a list and keeps that list in step with library and
 * playback notifications. initView builds the adapters and, for items that are not podcast
 * episodes, posts a DetailUpdater. onDelayedInit then starts a refresh, and the refresh and
 * load-more listeners set loadMore before calling loadData. loadData picks a fetch route, merges
 * pages into musicList with nextPath as the paging cursor, and ends in buildSingleList or
 * showList. Every view update is posted through mainHandler so that async callbacks touch views on
 * the main looper.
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
import com.zentalia.lpmsspotify.bean.ItemBean
import com.zentalia.lpmsspotify.bean.SpotifyHeader
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem
import com.zentalia.lpmsspotify.bean.SpotifyRequestResult
import com.zentalia.lpmsspotifyui.view.SpotifyDetailHeaderView
import com.zentalia.observer.LPMSNotification
import com.k.state.MusicManager
import com.teldalio.ui.LayoutIds
import com.teldalio.ui.StringIds
import com.teldalio.ui.ViewIds
import com.k.v.adapter.PlaylistAdapter
import com.teldalio.ui.listener.PlayItemListener
import com.dalvimex.spotify.factory.HolderFactory
import com.k.v.spotifyui.SpotifyListUtils
import com.spotify.sdk.SpotifyManager
import com.spotify.sdk.callback.PlayListCallback
import com.spotify.sdk.callback.ResultCallback

/**
 * currentItem is the item whose contents are shown; loadData replaces it once a podcast episode
 * has been resolved from its href.
 */
class FragSpotifyDetail(var currentItem: SpotifyPlayItem?) : BaseFragment(), LPDeviceMediaInfoObservable {
    /**
     * Set by the listeners just before loadData and read again when the async fetch returns, so it
     * decides whether that response replaces musicList or is appended to it.
     */
    internal var loadMore = false
    override fun onNotification(notification: LPMSNotification?) {
        // Only notifications whose source is "ZentaliaSpotify" are handled, and a payload that
        // does not parse to a SpotifyPlayItem is ignored.
        if (notification != null && "ZentaliaSpotify" == notification.source) {
            val item = GsonUtils.fromJson(notification.payload, SpotifyPlayItem::class.java) ?: return
            val types = arrayOf(5, 1)
            // Types 5 and 1 remove the matching row in place, types 0 and 4 reload the list, and
            // any other type does nothing.
            if (types.contains(notification.type)) {
                mainHandler.post { removeItem(item) }
            } else {
                val types = arrayOf(0, 4)
                if (types.contains(notification.type)) {
                    refreshOnUpdate(item)
                }
            }
        }
    }
    override fun getLayoutId():Int = LayoutIds.fragSpotifyDetail

    private var backButton: View? = null
    internal var titleView: TextView? = null
    internal var recyclerView: LPRecyclerView? = null
    /**
     * Next-page URL taken from the last page's SpotifyHeader; null or empty turns load-more off in
     * showList.
     */
    internal var nextPath: String? = null
    private var searchButton: View? = null
    internal var headerView: SpotifyDetailHeaderView? = null
    internal var adapter: PlaylistAdapter? = null
    internal var wrapAdapter: WrapperAdapter? = null
    /**
     * Holds every page fetched so far: a refresh replaces it and a load-more appends to it.
     */
    internal var musicList: LPPlayMusicList? = null

    /**
     * Triggers the refresh listener, so the first load runs with loadMore set to false.
     */
    override fun onDelayedInit() {
       recyclerView?.refresh()
    }

    override fun initData() {
        backButton?.setOnClickListener {
            FragmentUtils.popBackStack(this@FragSpotifyDetail)
        }
        recyclerView?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                loadMore = false
                loadData()
            }
        })
        recyclerView?.setOnLoadMoreListener(object : LoadMoreListener {
            override fun onLoadMore() {
                loadMore = true
                loadData()
            }
        })
        searchButton?.setOnClickListener {
            FragmentUtils.replaceFragment(this@FragSpotifyDetail, FragSpotifySearch(), true)
        }
    }

    override fun initView() {
        backButton = rootView.findViewById(ViewIds.back)
        titleView = rootView.findViewById(ViewIds.title)
        searchButton = rootView.findViewById(ViewIds.search)
        recyclerView = rootView.findViewById(ViewIds.recyclerView)
        setReloadView(rootView.findViewById(ViewIds.reloadText))
        // The flag is the negation of isAlbum, evaluated against the currentItem passed to the
        // constructor.
        adapter = PlaylistAdapter(HolderFactory(this, listener), !isAlbum())
        wrapAdapter = WrapperAdapter(adapter)
        recyclerView?.layoutManager = LinearLayoutManager(MusicManager.context)
        recyclerView?.adapter = wrapAdapter
        // Stays off until showList finds a nextPath.
        recyclerView?.setLoadMoreEnabled(false)
        // Podcast episodes are skipped here because loadData resolves them first and then calls
        // requestDetailTask itself.
        if (currentItem != null && !currentItem!!.isPodcastEpisode) {
           requestDetailTask()
        }
    }

    // Episodes are resolved first, albums load their tracks, anything else pages through the item's path
    internal fun loadData() {
        val item = currentItem
        if (item != null) {
            if (item.isPodcastEpisode) {
                // The resolved item keeps the old item's parent, position, search URL, layout type
                // and play URIs.
                SpotifyManager.fetchUrl(item.href, object : ResultCallback {
                    override fun onSuccess(data: String?) {
                        val bean = GsonUtils.fromJson(data, ItemBean::class.java)
                        if (bean != null) {
                            currentItem = bean.createPlayItem(item.fatherItem, item.position, item.currentSearchUrl, item.itemLayoutType)
                            currentItem?.playUris = item.playUris
                            // This branch never calls showList; the view update goes through
                            // requestDetailTask instead.
                            recyclerView?.setPullRefreshEnabled(false)
                            requestDetailTask()
                        } else {
                            // A response that does not parse takes the error path, so the detail
                            // request still runs, using the unresolved item.
                            onError(Exception(data))
                        }
                    }

                    override fun onError(exception: Exception?) {
                        recyclerView?.setPullRefreshEnabled(false)
                        requestDetailTask()
                    }
                })
            } else if (isAlbum()) {
                SpotifyManager.loadRelatedTracks(item, object : PlayListCallback {
                    override fun onSuccess(list: List<LPPlayMusicList>?) {
                        showList(list);
                    }
                })
            } else {
                // Sort and play stay off while the page is being fetched; showList turns them back
                // on based on the result.
                headerView?.setSortEnable(false)
                headerView?.setPlayEnable(false)
                // A refresh fetches item.path; a load-more fetches nextPath, or an empty string
                // when nextPath is null.
                val url = if (loadMore) nextPath ?: "" else item.path
                SpotifyManager.fetchUrl(url, object : ResultCallback {
                    override fun onSuccess(data: String?) {
                        val requestResult = GsonUtils.fromJson(data, SpotifyRequestResult::class.java)
                        if (requestResult != null) {
                            val list = requestResult.getLPPlayMusicList(item)
                            if (list != null) {
                                if (loadMore) {
                                    // Appends the new page's tracks to the list that has been held
                                    // since the first page.
                                    musicList?.getList()?.addAll(list.getList())
                                } else {
                                    musicList = list
                                }
                                // dedupeTracks runs on the whole accumulated musicList, not just
                                // the new page: with true for recently played items and with false
                                // when the parent's itemType is 3.
                                if (item.isRecentlyPlayed) {
                                    musicList = SpotifyManager.dedupeTracks(musicList, true)
                                } else if (item.fatherItem.itemType == 3) {
                                    musicList = SpotifyManager.dedupeTracks(musicList, false)
                                }
                                // nextPath is cleared first, so a header that is not a
                                // SpotifyHeader ends paging.
                                nextPath = null
                                val header = list.getHeader()
                                if (header is SpotifyHeader) {
                                    nextPath = header.next
                                }
                                buildSingleList()
                                return
                            }
                        }
                        // A null result or a null list falls through to onError, which still calls
                        // buildSingleList, so refreshComplete runs on whatever musicList already
                        // holds.
                        onError(Exception(data))
                    }

                    override fun onError(exception: Exception?) {
                        buildSingleList()
                    }
                })
            }
        }
    }

    private fun isAlbum(): Boolean {
        return currentItem != null && currentItem!!.itemType == 3
    }

    /**
     * The list reloads only when it is affected: an episode change while the episodes path is
     * open, a show change while the shows path is open, or a type-5 item while the user's own
     * playlist is open. The refresh restarts paging from the first page.
     */
    private fun refreshOnUpdate(item: SpotifyPlayItem) {
        if (currentItem == null) return
        val path = currentItem!!.path ?: return
        var needRefresh = false
        if (path.contains("me/episodes?") && item.isPodcastEpisode) {
            needRefresh = true
        } else if (path.contains("me/shows?") && item.isPodcastShow) {
            needRefresh = true
        } else if (currentItem!!.isMyPlaylist && item.itemType == 5) {
            // 非歌单列表不更新
            needRefresh = true
        }
        if(needRefresh){
            mainHandler.post(object : Runnable {
                override fun run() {
                    recyclerView?.refresh()
                }
            })
        }
    }

    /**
     * Uses the same checks as refreshOnUpdate but edits the adapter's data in place instead of
     * fetching again.
     */
    private fun removeItem(item: SpotifyPlayItem) {
        if (currentItem == null) return
        val path = currentItem!!.path ?: return
        var needRemove = false
        if (path.contains("me/episodes?") && item.isPodcastEpisode) {
            needRemove = true
        } else if (path.contains("me/shows?") && item.isPodcastShow) {
            needRemove = true
        } else if (currentItem!!.isMyPlaylist && item.itemType == 5) {
            // 非歌单列表不更新
            needRemove = true
        }
        if (!needRemove) return
        val adapterObj=adapter?:return
        val dataList: List<LPPlayMusicList?> = adapterObj.getData() ?: return
        // Only the first playlist held by the adapter is searched.
        val list = dataList.firstOrNull()?.getList() ?: return
        // -1 means no match; TextUtils.equals counts two null trackIds as equal, so a null id
        // matches the first row that also has no id.
        var removeIndex = -1
        for (i in list.indices) {
            if (TextUtils.equals(item.trackId, list[i]?.trackId)) {
                removeIndex = i
                break
            }
        }
        if (removeIndex >= 0) {
            list.removeAt(removeIndex)
            wrapAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Posts a DetailUpdater that gets both the current item and this fragment.
     */
    internal fun requestDetailTask() {
        if (currentItem != null) {
            mainHandler.post(DetailUpdater(currentItem!!, this))
        }
    }

    internal fun buildSingleList() {
        // Podcast shows are sorted with the show-episode order key; every other item passes an
        // empty key.
        val sortKey = if ((currentItem != null) && currentItem!!.isPodcastShow) "spotify_show_episodes_order" else ""
        val listNew = SpotifyListUtils.sortList(sortKey, musicList)
        // The sorted list is wrapped as a single playlist, which is the first entry removeItem
        // searches.
        showList(mutableListOf(listNew))
    }

    fun showList(list: List<LPPlayMusicList?>?) {
        mainHandler.post(object : Runnable {
            override fun run() {
                if (recyclerView != null) {
                    // The count passed here is the adapter's count from before the new playlists
                    // are set below.
                    recyclerView!!.refreshComplete(if (adapter == null) 0 else adapter!!.itemCount)
                }
                // Load-more is on only while a non-empty next-page URL exists.
                recyclerView?.setLoadMoreEnabled(!TextUtils.isEmpty(nextPath))
                adapter?.setPlaylists(list?.filterNotNull())
                wrapAdapter?.notifyDataSetChanged()
                // An adapter left with no items after the update shows the empty-content message.
                if ((adapter != null) && (adapter!!.itemCount == 0)) {
                    showErrorView(true, MusicManager.getStringRes(StringIds.emptyContent))
                }
                if (headerView != null) {
                    // Sort needs more than one track in musicList; play needs the adapter to have
                    // at least one Spotify item.
                    headerView!!.setSortEnable((musicList?.getList()?.size ?: 0) > 1)
                }
                if (headerView != null) {
                    headerView!!.setPlayEnable(adapter?.getFirstSpotifyItem() != null)
                }
            }
        })
    }

    /**
     * Only redraws rows, with no reload: a queue change counts only when the track source is
     * ZentaliaSpotify, ignoring case, while a track-source or metadata change always counts.
     */
    override fun updateMediaInfo(notification: LPNotification) {
        if (notification.getType() === LPNotificationType.CURRENT_QUEUE_CHANGED) {
            if ("ZentaliaSpotify".equals(MusicManager.trackSource, ignoreCase = true)) {
                mainHandler.post(object : Runnable {
                    override fun run() {
                        wrapAdapter?.notifyDataSetChanged()
                    }
                })
            }
        } else if (notification.getType() === LPNotificationType.TRACK_SOURCE_CHANGED || notification.getType() === LPNotificationType.META_DATA_CHANGED) {
            mainHandler.post(object : Runnable {
                override fun run() {
                    wrapAdapter?.notifyDataSetChanged()
                }
            })
        }
    }

    /**
     * Created during construction on the main looper, before any callback can post to it.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Handed to HolderFactory in initView; of its callbacks, only onCancel does anything.
     */
    internal val listener = object : PlayItemListener {
        override fun onItemSelected(item: SpotifyPlayItem?) {

        }

        override fun onItemAdded(item: SpotifyPlayItem?) {

        }

        override fun onError(playlistId: String) {

        }

        // Rebuilds the displayed list from musicList without fetching again.
        override fun onCancel() {
            buildSingleList()
        }
    }
}

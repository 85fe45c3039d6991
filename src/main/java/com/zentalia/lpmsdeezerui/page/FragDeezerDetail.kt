/*
 * Shows the detail screen for one Deezer play item: a header view with cover, title, subtitle and
 * menu buttons, above a paged list loaded from the repository. The item is assigned through
 * setPlayItemForAssign and read by initViews for menu visibility, title and cover. Refresh and
 * load-more listeners both call loadPlayItems, which fetches either the item's path or the stored
 * next-page URL and passes the result to onDataLoaded. onDataLoaded runs on the main looper, picks
 * a layout manager and list type from the first row, and either replaces or appends adapter data.
 * Fetches that return a fuller item go through setCurrentPlayItem, and notifications with source
 * "Deezer2" trigger row removal or a reload.
 */
package com.zentalia.lpmsdeezerui.page

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.k.state.MusicManager
import com.garlemex.DeezerRepository
import com.k.deezer.callback.PlayItemCallback
import com.k.deezer.callback.RetryCallback
import com.soltevex.deezerui.DeezerDrawables
import com.soltevex.deezerui.DeezerIds
import com.soltevex.deezerui.DeezerLayouts
import com.soltevex.deezerui.DeezerStrings
import com.k.deezer.adapter.PlaylistAdapter
import com.k.deezer.factory.HolderFactory
import com.belverel.listener.LifecycleListener
import com.k.util.UiUtils
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.observer.LPNotification
import com.zentalia.lpmdpkit.observer.LPNotificationType
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmsdeezer.bean.DeezerResult
import com.zentalia.lpmsdeezer.bean.LPDeezerHeader
import com.zentalia.lpmsdeezer.bean.LPDeezerPlayItem
import com.zentalia.lpmsdeezerui.view.DeezerActionPopup
import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.zentalia.lpmsrecyclerview.adapter.WrapperAdapter
import com.zentalia.lpmsrecyclerview.listener.LoadMoreListener
import com.zentalia.lpmsrecyclerview.listener.OnRefreshListener
import com.zentalia.observer.LPMSNotification
import com.zentalia.observer.NotificationCenter
import com.zentalia.wiedgt.CustomDetailView

class FragDeezerDetail : FragDeezerBase() {
    private var detailView: CustomDetailView? = null
    private var recyclerView: LPRecyclerView? = null
    private var recyclerAdapter: WrapperAdapter? = null
    private var adapter: PlaylistAdapter? = null
    /**
     * Row style handed to the adapter in refreshAdapterView; onDataLoaded sets it to "Reveal",
     * "Genres", "Gallery", "Episode" or "Normal List".
     */
    private var listType: String = "Normal List"
    /**
     * Item whose detail is shown; setCurrentPlayItem replaces it whenever a fetch returns a newer
     * item.
     */
    private var playItem: LPDeezerPlayItem? = null
    /**
     * URL of the next page, taken from the last loaded header's next field; null or empty means no
     * further page and disables load-more.
     */
    private var nextPageToken: String? = null
    /**
     * Chooses between appending and replacing in onDataLoaded; the listener that starts a load
     * sets it, and refreshes and notification reloads reset it to false.
     */
    private var loadingMore = false
    /**
     * View and adapter changes made from callbacks are posted through this handler so they run on
     * the main looper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun getLayoutId(): Int {
        return DeezerLayouts.fragmentDetail
    }

    /**
     * Every selection returns true, so any menu item counts as handled, but only the up arrow pops
     * this fragment.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            FragmentUtils.popBackStack(this);
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When MusicManager.enabled is false the root padding is cleared; initViews then offsets
        // the toolbar by the status bar height instead.
        if (!MusicManager.enabled) {
            view.setPadding(0, 0, 0, 0);
        }
    }

    override fun loadData() {
        // The refresh fires the refresh listener, which loads the first page.
        recyclerView?.refresh()
        // Genre items and a missing item get no menu-one icon.
        if (playItem == null || playItem!!.isGenre) return
        updateMenuOneImage()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun bindListeners() {
        // Clearing loadingMore makes the result replace the adapter data instead of being
        // appended.
        recyclerView?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                loadingMore = false
                loadPlayItems()
            }
        })

        // With loadingMore set, loadPlayItems requests nextPageToken and onDataLoaded appends the
        // tracks.
        recyclerView?.setOnLoadMoreListener(object : LoadMoreListener {
            override fun onLoadMore() {
                loadingMore = true
                loadPlayItems()
            }
        })


        detailView?.setOnMenuItemClickListener(object : CustomDetailView.OnMenuItemClickListener {
            override fun onPlayClick() {
                // Does nothing until a first section is loaded; otherwise the built list and the
                // first track's id go to the add-to-playlist dialog.
                getPlayMusicListData()?.also {
                    MusicManager.service
                        .addToPlaylistDialog(
                            hostActivity,
                            it,
                            getPlayItemList()?.firstOrNull()?.trackId
                        )
                }
            }

            override fun onShuffleClick() {

            }

            override fun onMenuOneClick() {
                // Menu one has two roles: with a playlistDelete action it confirms and deletes the
                // playlist; otherwise it calls the collection path.
                if (playItem?.playlistDelete != null) {
                    val title: String = MusicManager.getStringRes(DeezerStrings.deletePlaylistTitle)
                    val description: String =
                        String.format(
                            MusicManager.getStringRes(DeezerStrings.deletePlaylistMessage),
                            playItem?.trackName
                        )
                    val cancel: String = MusicManager.getStringRes(DeezerStrings.cancel)
                    val delete: String = MusicManager.getStringRes(DeezerStrings.delete)
                    UiUtils.showAlertDialog(
                        hostActivity,
                        title,
                        description,
                        cancel,
                        delete,
                        object : LifecycleListener {
                            // The delete request is made from the listener's onStart; on success a
                            // type 2 "Deezer2" notification with the serialized item is broadcast
                            // and this fragment pops itself.
                            override fun onStart() {
                                showLoading()
                                DeezerRepository
                                    .fetchData(
                                        playItem?.playlistDelete?.path,
                                        object : RetryCallback() {
                                            // On failure only the loading indicator is hidden and
                                            // the screen stays open.
                                            override fun onError(ex: Exception) {
                                                hideLoading()
                                            }

                                            override fun onMessage(jsonString: String) {
                                                hideLoading()
                                                NotificationCenter.getInstance()
                                                    .notifyObservers(
                                                        LPMSNotification.builder()
                                                            .source("Deezer2")
                                                            .type(2)
                                                            .payload(GsonUtils.toJson2(playItem))
                                                            .build()
                                                    )
                                                FragmentUtils.popBackStack(this@FragDeezerDetail)
                                            }
                                        })
                            }
                            override fun onFinish() {

                            }
                        })
                } else {
                    // The collection request uses the item's collection path and shows loading
                    // until either callback fires.
                    showLoading()
                    DeezerRepository
                        .fetchData(
                            playItem?.collection?.path,
                            object : RetryCallback() {

                                override fun onError(ex: Exception) {
                                    hideLoading()
                                }

                                override fun onMessage(jsonString: String) {
                                    hideLoading()
                                    // Type 5 is sent when collection.isStatus was true before the
                                    // call, 4 otherwise; it is read before the response replaces
                                    // the item.
                                    NotificationCenter.getInstance()
                                        .notifyObservers(
                                            LPMSNotification.builder()
                                                .source("Deezer2")
                                                .type(( if (playItem?.collection?.isStatus == true) 5 else 4))
                                                .payload(GsonUtils.toJson2(playItem))
                                                .build()
                                        )
                                    // If the response has a context, a new item is built from it
                                    // so the collection state and the menu icon follow the server.
                                    val result = GsonUtils.fromJson(
                                        jsonString,
                                        DeezerResult::class.java
                                    )
                                    if (result?.context != null) {
                                        val pi =
                                            result.context!!.getDeezerPlayItem(
                                                0,
                                                playItem?.trackUrl,
                                                result.context
                                            )
                                        if (pi != null) {
                                            setCurrentPlayItem(pi)
                                        }
                                    }
                                }
                            })
                }

            }

            override fun onMenuTwoClick() {
                // Menu two is hidden in initViews, but its click still opens the playlist detail
                // with the built list.
                getPlayMusicListData()?.let {
                    MusicManager.service.openPlaylistDetail(this@FragDeezerDetail, it)
                }
            }

            override fun onMenuThreeClick() {
                // Opens the action popup with the built list and the loaded rows, only once data
                // exists.
                getPlayMusicListData()?.also {
                    DeezerActionPopup.showWithItems(this@FragDeezerDetail, it, getPlayItemList())
                }
            }

            override fun onMenuFourClick() {

            }
        })
    }

    override fun initViews() {
        // Finds the header view and its list; load-more starts disabled until a page with a next
        // token arrives.
        detailView = rootView.findViewById(DeezerIds.detailView)
        recyclerView = detailView?.recyclerView
        setReloadView(detailView?.emptyView)
        adapter = PlaylistAdapter(HolderFactory(this))
        // The PlaylistAdapter is wrapped in a WrapperAdapter, and data-change notices go to the
        // wrapper.
        recyclerAdapter = WrapperAdapter(adapter)
        recyclerView?.setLayoutManager(LinearLayoutManager(MusicManager.context))
        recyclerView?.setAdapter(recyclerAdapter)
        recyclerView?.setLoadMoreEnabled(false)

        // Menu one starts visible for any non-genre item; setCurrentPlayItem later also requires a
        // collection unless the item is deletable.
        detailView?.setMenuOneVisible(playItem != null && !playItem!!.isGenre)
        detailView?.setMenuTwoVisible(false)
        detailView?.setMenuThreeVisible(shouldShowMenuThree())
        detailView?.setMenuTwoImage(DeezerDrawables.menuTwoIcon)
        detailView?.setMenuThreeImage(DeezerDrawables.menuThreeIcon)
        val activity: FragmentActivity? = hostActivity
        if (activity is AppCompatActivity) {
            // 将 Toolbar 设置为 AppCompatActivity 的 ActionBar
            activity.setSupportActionBar(detailView?.toolbar)

            // Fragment 需要添加这行代码才能处理 “返回”按钮的点击事件
            setHasOptionsMenu(true)
            // Without MusicManager.enabled the toolbar gets a top margin equal to the status bar
            // height, matching the padding cleared in onViewCreated.
            if (!MusicManager.enabled){
                val layoutParams = detailView?.toolbar?.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    val marginLayoutParams: ViewGroup.MarginLayoutParams = layoutParams
                    marginLayoutParams.setMargins(0,  UiUtils.getStatusBarHeight(), 0, 0)
                    detailView?.toolbar?.requestLayout()
                }
            }
            // supportActionBar is read after setSupportActionBar above, so it refers to the
            // toolbar just installed.
            val actionBar = activity.supportActionBar
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(DeezerDrawables.backIcon)
            }

            val actionBar1 = activity.supportActionBar
            if (actionBar1 != null) {
                actionBar1.setDisplayHomeAsUpEnabled(true)
            }
        }
        // Header text and cover come from the assigned item; the title falls back to an empty
        // string when the item is null.
        updateSubtitle()
        detailView?.setTitle(playItem?.trackName ?: "")
        detailView?.setCover(playItem?.trackImage)
    }


    /**
     * initViews and the first load read this field, so it is set before they run; later changes go
     * through setCurrentPlayItem.
     */
    fun setPlayItemForAssign(playItem: LPDeezerPlayItem?) {
        this.playItem = playItem
    }

    override fun onNotification(notification: LPMSNotification?) {
        // Only "Deezer2" notifications are handled; the payload is parsed back into a play item.
        if (notification != null && notification.source == "Deezer2") {
            val playItem1 = GsonUtils.fromJson(notification.payload, LPDeezerPlayItem::class.java)
            // A type 1 notice removes the matching row, only on a deletable playlist and only when
            // the payload parses.
            if (playItem1 != null && playItem?.playlistDelete != null) {
                if (notification.type == 1) {
                    mainHandler.post { removePlayItem(playItem1) }
                }
            }

            // Type 0 reloads a deletable playlist, and type 6 reloads any item, both from the
            // first page.
            if ((notification.type == 0 && playItem?.playlistDelete != null) ||  notification.type == 6) {
                loadingMore = false
                loadPlayItems()
            }

        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun updateMediaInfo(notification: LPNotification) {
        // A queue change redraws rows only when the current track source is "Deezer2", ignoring
        // case; source or metadata changes always redraw.
        if (notification.type == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            if ("Deezer2".equals(MusicManager.trackSource, ignoreCase = true)) {
                mainHandler.post(object : Runnable {
                    override fun run() {
                        recyclerAdapter?.notifyDataSetChanged()
                    }
                })
            }
        } else if (notification.type == LPNotificationType.TRACK_SOURCE_CHANGED
            || notification.type == LPNotificationType.META_DATA_CHANGED
        ) {
            mainHandler.post(object : Runnable {
                override fun run() {
                    recyclerAdapter?.notifyDataSetChanged()
                }
            })
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshAdapterView() {
        // The wrapper is attached again after the view type changes, then told to redraw every
        // row.
        adapter?.viewType = listType
        recyclerView?.setAdapter(recyclerAdapter)
        recyclerAdapter?.notifyDataSetChanged()
    }

    private fun loadPlayItems() {
        // Example: the first page uses playItem.path; on load-more with an empty token the list
        // completes with its current count and no request is made.
        var url =  playItem?.path
        // 加载更多时使用下一页的地址
        if (loadingMore) {
            if (nextPageToken.isNullOrEmpty()) {
                recyclerView?.refreshComplete(adapter?.itemCount ?: 0)
                return
            }
            url = nextPageToken
        }
        // Items of itemType 3 and genre items go through fetchDetail, which reports an updated
        // item and the list separately; all others fetch the URL and parse the JSON.
        if (playItem?.itemType == 3 || playItem?.isGenre == true) {
            DeezerRepository.fetchDetail(playItem, object : PlayItemCallback {
                override fun onItemLoaded(playItem: LPDeezerPlayItem?) {
                    if (playItem != null) {
                        setCurrentPlayItem(playItem)
                    }
                }
                override fun onError(ex: Exception?) {
                    onDataLoaded(null)
                }

                override fun onSuccess(data: List<LPPlayMusicList?>?) {
                    onDataLoaded(data)
                }
            })
        } else {
            DeezerRepository.fetchData(url, object : RetryCallback() {
                override fun onError(ex: Exception) {
                    onDataLoaded(null)
                }
                override fun onMessage(jsonString: String) {
                    val result = GsonUtils.fromJson<DeezerResult>(
                        jsonString,
                        DeezerResult::class.java
                    )
                    if (result != null) {
                        // The parsed result yields both an updated item for the header and the
                        // list built for this URL.
                        val pi =
                            result.getDeezerPlayItem(0, url, result)
                        if (pi != null) {
                            setCurrentPlayItem(pi)
                        }
                        val mediaList = result.getLPPlayMusicList(playItem, url)
                        if (mediaList != null) {
                            onDataLoaded(listOf(mediaList))
                            return
                        }
                    }
                    // Reached when parsing fails or no list is built; onError passes null to
                    // onDataLoaded so the list still stops refreshing and shows the empty state.
                    onError(Exception(jsonString))
                }
            })
        }
    }

    // 获取整个列表
    private fun getPlayMusicListData() : LPPlayMusicList?{
        // Only the first section of adapter data is used, together with its header and its first
        // two rows.
        val list = adapter?.data?.firstOrNull()
        if (list != null) {
            return DeezerRepository.buildPlayMusicList(list.header as LPDeezerHeader, getPlayItemAt(0), getPlayItemAt(1))
        }
        return null
    }

    /**
     * Returns null when the index is past the end, e.g. index 1 on a one-track list.
     */
    private fun getPlayItemAt(index: Int) : LPDeezerPlayItem? {
        val list = getPlayItemList()
        if (list != null && list.size > index) {
            return list[index] as LPDeezerPlayItem
        }
        return null
    }
    // 获取整个列表中的条目，不包含头部
    private fun getPlayItemList() : MutableList<LPPlayItem>?{
        return adapter?.data?.firstOrNull()?.list
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onDataLoaded(results: List<LPPlayMusicList?>?) {
        // Null or empty results count as no data; nextPageToken is reset first, so a failed load
        // disables load-more.
        mainHandler.post(object : Runnable {
            override fun run() {
                recyclerView?.refreshComplete(adapter?.itemCount ?: 0)
                nextPageToken = null
                if (results != null && results.isNotEmpty()) {
                    val header = results.firstOrNull()?.header
                    if (header != null && header is LPDeezerHeader) {
                        nextPageToken = header.next
                    }
                }
                // Appending keeps the current layout manager and listType.
                if (loadingMore) {
                    adapter?.appendTracks(results?.firstOrNull())
                } else {
                    if (playItem?.itemType == 3 || playItem?.isGenre == true) {
                        // The token is cleared again here, so itemType 3 and genre screens never
                        // page.
                        nextPageToken = null
                        recyclerView?.setLayoutManager(LinearLayoutManager(MusicManager.context))
                        listType = "Reveal"
                    } else {
                        // itemType 4, 5 or 8 in the first row gives one column (8 is "Episode",
                        // others "Normal List"); any other gives a two-column grid, "Genres" or
                        // "Gallery". Example: itemType 2, not a genre, gives "Gallery". An empty
                        // list or a non-Deezer row leaves the previous layout and listType
                        // unchanged.
                        val firstItem = results?.firstOrNull()?.list?.firstOrNull()
                        if (firstItem != null && firstItem is LPDeezerPlayItem) {
                            if (firstItem.itemType != 5 &&
                                firstItem.itemType != 4 &&
                                firstItem.itemType != 8
                            ) {
                                recyclerView?.setLayoutManager(GridLayoutManager(MusicManager.context, 2))
                                if (firstItem.isGenre) {
                                    listType = "Genres"
                                } else {
                                    listType = "Gallery"
                                }

                            } else {
                                recyclerView?.setLayoutManager(LinearLayoutManager(MusicManager.context))
                                if (firstItem.itemType == 8) {
                                    listType = "Episode"
                                } else {
                                    listType = "Normal List"
                                }
                            }
                        }
                    }
                    // The view type is applied before the new data is set, and null sections are
                    // dropped from the data.
                    refreshAdapterView()
                    adapter?.data = results?.filterNotNull()
                }
                // The play button shows only when the first row is itemType 4, 5 or 8; with no
                // data it is hidden.
                val canPlay =
                    adapter?.data?.firstOrNull()?.list?.firstOrNull()
                        ?.let {
                            it.itemType == 4
                                    || it.itemType == 5
                                    || it.itemType == 8
                        } == true
                detailView?.setMenuPlayVisible(canPlay)
                recyclerView?.setLoadMoreEnabled(!nextPageToken.isNullOrEmpty())
                recyclerAdapter?.notifyDataSetChanged()
                // The empty view is shown exactly when the adapter has no items, whether after a
                // failure or an empty page.
                showErrorView(adapter?.itemCount == 0, MusicManager.getStringRes(DeezerStrings.noContent))
            }
        })
    }

    private fun updateMenuOneImage() {
        mainHandler.post(object : Runnable {
            override fun run() {
                // A deletable playlist shows the delete icon; otherwise collection.isStatus picks
                // the collected or collect icon.
                if (playItem?.playlistDelete != null) {
                    detailView?.setMenuOneImage(DeezerDrawables.deleteIcon)
                } else {
                    val collection = playItem?.collection
                    if (collection != null && collection.isStatus) {
                        detailView?.setMenuOneImage(DeezerDrawables.collectedIcon);
                    } else {
                        detailView?.setMenuOneImage(DeezerDrawables.collectIcon);
                    }
                }
            }
        })
    }

    private fun setCurrentPlayItem(playItem: LPDeezerPlayItem?) {
        // The field is assigned at once on the calling thread, while the view updates are posted.
        this@FragDeezerDetail.playItem = playItem
        updateMenuOneImage()
        mainHandler.post(object : Runnable {
            override fun run() {
                // The posted runnable reads the field again, so if several updates are queued each
                // one shows the newest item.
                val current = this@FragDeezerDetail.playItem
                // Deletable items keep the menu-one visibility from initViews; others show it only
                // when non-genre and having a collection.
                if (current?.playlistDelete == null) {
                    detailView?.setMenuOneVisible(current != null && !current.isGenre && current.collection != null)
                }
                updateSubtitle()
                detailView?.setMenuThreeVisible(shouldShowMenuThree())
                detailView?.setCover(this@FragDeezerDetail.playItem?.trackImage)
            }
        })
    }


    private fun updateSubtitle() {
        // itemType 3 shows "N fans" when the follower count is above zero; itemType 6 shows the
        // description; otherwise an empty artist leads to the itemType 1 rules below.
        if (playItem?.itemType == 3) {
            if ((playItem?.followers ?: 0L) > 0L) {
                detailView?.setSubTitleVisible(true)
                detailView?.setSubTitle("${playItem?.formatFollowers} fans")
            }
        } else if (playItem?.itemType == 6) {
            if (playItem?.description?.isNotEmpty() == true) {
                detailView?.setSubTitleVisible(true)
                detailView?.setSubTitle(playItem?.description)
            }
        } else if (playItem?.trackArtist.isNullOrEmpty()) {
            if (playItem?.itemType == 1) {
                if (playItem?.playlistDelete != null) {
                    // Example: itemType 1, deletable, size 12, empty artist gives "12 tracks"; a
                    // non-deletable playlist shows its creator instead.
                    if ((playItem?.size ?: 0) > 0) {
                        detailView?.setSubTitleVisible(true)
                        detailView?.setSubTitle("${playItem?.size} tracks")
                    }
                } else {
                    if (playItem?.creator?.isNotEmpty() == true) {
                        detailView?.setSubTitleVisible(true)
                        detailView?.setSubTitle(playItem?.creator)
                    }
                }
            }

        } else {
            // This method only turns the subtitle on, so a subtitle shown earlier stays visible
            // when the new item has nothing to show.
            detailView?.setSubTitleVisible(true)
            detailView?.setSubTitle(playItem?.trackArtist)
        }
    }

    private fun shouldShowMenuThree(): Boolean {
        // Menu three shows for itemType 1 or 2, and for itemType 3 only when an insert action
        // exists.
        return playItem?.itemType == 2 ||
                playItem?.itemType == 1 ||
                (playItem?.itemType == 3 &&
                        playItem?.playlistInsert != null)

    }

    @SuppressLint("NotifyDataSetChanged")
    private fun removePlayItem(item: LPDeezerPlayItem?) {
        // Rows are matched by trackId with TextUtils.equals, so two null ids also match; only the
        // first match is removed.
        val items = adapter?.data?.firstOrNull()?.list
        if (items != null) {
            var index = -1
            for (i in 0..<items.size) {
                if (TextUtils.equals(item?.trackId, items[i].trackId)) {
                    index = i
                    break
                }
            }
            if (index >= 0 && items.size > index) {
                // The loaded list is changed in place, then the wrapper is told to redraw.
                items.removeAt(index)
                recyclerAdapter?.notifyDataSetChanged()
            }
        }
    }
}

/*
 * Shows a Deezer browsing page as a fragment. It loads the home page, a playlist's contents, or
 * (in radio mode) a list built from the current item through DeezerRepository, and renders the
 * result in a recycler list with pull-to-refresh and load-more. Refresh, load-more, radio-button
 * and notification events all go into fetchPlaylist, which prefers selectedItem over currentItem,
 * and every fetch path ends in showResults. showResults posts to the main-thread handler to pick a
 * layout, set or append the rows, and update paging. The flags isLoadMore and isLoading decide
 * whether a result replaces or extends the list, and nextUrl carries the paging cursor from one
 * response to the next load-more. currentItem and isRadioMode must be set before the view is
 * built, as show() does.
 */
package com.zentalia.lpmsdeezerui.page

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.observer.LPNotification
import com.zentalia.lpmdpkit.observer.LPNotificationType
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmsdeezer.bean.DeezerResult
import com.zentalia.lpmsdeezer.bean.LPDeezerHeader
import com.zentalia.lpmsdeezer.bean.LPDeezerPlayItem
import com.zentalia.lpmsdeezerui.view.DeezerFlowView
import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.zentalia.lpmsrecyclerview.adapter.WrapperAdapter
import com.zentalia.lpmsrecyclerview.listener.LoadMoreListener
import com.zentalia.lpmsrecyclerview.listener.OnRefreshListener
import com.zentalia.observer.LPMSNotification
import com.k.state.MusicManager
import com.garlemex.DeezerRepository
import com.k.deezer.callback.DeezerResultCallback
import com.k.deezer.callback.PlaylistCallback
import com.k.deezer.callback.RetryCallback
import com.soltevex.deezerui.DeezerIds
import com.soltevex.deezerui.DeezerLayouts
import com.soltevex.deezerui.DeezerStrings
import com.k.deezer.adapter.PlaylistAdapter
import com.k.deezer.factory.HolderFactory
import com.k.util.UiUtils

class FragDeezerIndex : FragDeezerBase() {

    /**
     * Data goes into adapter, but the recycler view is attached to wrapperAdapter, which wraps it
     * and can also hold the flow header view, so change notifications are sent to the wrapper.
     */
    private var adapter: PlaylistAdapter? = null
    private var wrapperAdapter: WrapperAdapter? = null
    /**
     * isLoadMore is true only after onLoadMore and until a refresh or reset clears it. While it is
     * true, fetchPlaylist requests nextUrl and showResults appends instead of replacing.
     */
    private var isLoadMore = false
    /**
     * isLoading is set by the refresh and load-more listeners and cleared in showResults or when
     * there is no next page. A radio change reads it to choose between fetching directly and
     * triggering a refresh.
     */
    private var isLoading = false
    /**
     * isRadioMode is set only through show(). It makes fetchPlaylist call fetchAddToPlaylist,
     * makes showResults use a linear list, and makes notification types 3 and 0 pop the fragment.
     */
    private var isRadioMode = false
    /**
     * Gates the dialog built from the home fetch's onResult.
     */
    private var isAlertEnabled = false

    /**
     * The list last passed to showRadioItems; selectTrack picks its entry at the checked button's
     * position.
     */
    private var radioList: LPPlayMusicList? = null

    /**
     * 当前选择的服务模式
     */
    private var selectedItem: LPDeezerPlayItem? = null

    /**
     * 当前歌单的item
     */
    private var currentItem: LPDeezerPlayItem? = null
    private var backView: View? = null
    private var searchView: View? = null
    private var radioLayout: View? = null
    private var radioGroup: RadioGroup? = null
    /**
     * The nine buttons map by position to the first nine entries of radioList; selectTrack and
     * showRadioItems both rely on this order.
     */
    private var radio1: RadioButton? = null
    private var radio2: RadioButton? = null
    private var radio3: RadioButton? = null
    private var radio4: RadioButton? = null
    private var radio5: RadioButton? = null
    private var radio6: RadioButton? = null
    private var radio7: RadioButton? = null
    private var radio8: RadioButton? = null
    private var radio9: RadioButton? = null
    /**
     * The next-page URL from the last response header. showResults resets it on every result, so
     * load-more is possible only while the latest response supplied one.
     */
    private var nextUrl: String? = null
    private var titleView: TextView? = null
    private var recyclerView: LPRecyclerView? = null
    /**
     * Passed to the adapter in refreshAdapter. showResults sets it to "Normal List", "Gallery" or
     * "Genres"; the initial value stays for the home and My Library pages.
     */
    private var viewType = "Home List"
    /**
     * Repository callbacks and notifications can arrive on other threads, so every view change is
     * posted through this main-looper handler.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Maps the checked button id to its position and stores that entry of radioList as
     * selectedItem. For example, checking radio3 gives index 2, the third entry. An id that
     * matches no button leaves index 0.
     */
    private fun selectTrack(selectId: Int?) {
        var index = 0
        when (selectId) {
            radio1?.id -> {
                index = 0
            }
            radio2?.id -> {
                index = 1
            }
            radio3?.id -> {
                index = 2
            }
            radio4?.id -> {
                index = 3
            }
            radio5?.id -> {
                index = 4
            }
            radio6?.id -> {
                index = 5
            }
            radio7?.id -> {
                index = 6
            }
            radio8?.id -> {
                index = 7
            }
            radio9?.id -> {
                index = 8
            }
        }
        selectedItem = radioList?.list?.get(index) as LPDeezerPlayItem?
    }

    /**
     * Has three paths: a null item loads the home page; radio mode loads fetchAddToPlaylist for
     * currentItem, whatever the argument is; otherwise it fetches the item's path, or nextUrl
     * during load-more. Each callback ends in showResults, showRadioItems or a dropped stale
     * reply.
     */
    private fun fetchPlaylist(deezerItem: LPDeezerPlayItem?) {
        if (deezerItem == null) {
            DeezerRepository.instance
                .fetchHome(object : DeezerResultCallback {
                    override fun onResult(result: DeezerResult) {
                        // The dialog shows the result's title and description only when
                        // setAlertEnabled(true) was called.
                        if (isAlertEnabled) {
                            UiUtils.showAlertDialog(
                                getHostActivity(),
                                result?.title,
                                result?.description,
                                "",
                                "OK",
                                null
                            )
                        }
                    }

                    // A leading flow item becomes the header view and is removed so it is not also
                    // drawn as a row. For example, [flow, A, B] gives a flow header and rows [A,
                    // B]. A null list still reaches showResults as a one-element list holding
                    // null, which leaves no data.
                    override fun onPlaylistLoaded(musicList: LPPlayMusicList?) {
                        if (musicList != null) {
                            var firstItem = musicList.list?.firstOrNull()
                            if (firstItem != null && firstItem is LPDeezerPlayItem) {
                                if (firstItem.isFlow) {
                                    // 增加Flow的主页显示
                                    addFlowView(
                                        musicList.header as LPDeezerHeader,
                                        firstItem
                                    )
                                    musicList.list?.removeAt(0)
                                }
                            }
                        }
                        showResults(mutableListOf(musicList))
                    }

                    override fun onError(ex: Exception) {
                        showResults(null)
                    }

                })
            return
        }
        // Radio mode requests with currentItem, so a selected radio item does not change what is
        // loaded here.
        if (isRadioMode) {
            DeezerRepository.instance.fetchAddToPlaylist(currentItem,
                object : PlaylistCallback {
                    override fun onPlaylistLoaded(musicList: LPPlayMusicList?) {
                        showResults(mutableListOf(musicList))
                    }

                    override fun onError(ex: Exception) {
                        showResults(null)
                    }

                })
            return
        }
        var url = deezerItem.path
        // With no next page, the spinner is stopped at the current count and isLoading is cleared
        // without making any request.
        if (isLoadMore) {
            if (nextUrl.isNullOrEmpty()) {
                recyclerView?.refreshComplete(adapter?.itemCount ?: 0)
                isLoading = false
                return
            }
            url = nextUrl
        }
        DeezerRepository.instance
            .fetchData(url, object : RetryCallback() {
                override fun onError(ex: Exception) {
                    // Errors for an item other than the current radio choice are dropped, so a
                    // late failure for an earlier button does not clear the list of a newer one.
                    if (selectedItem != null && deezerItem != selectedItem) {
                        return
                    }
                    showResults(null)
                }

                override fun onMessage(json: String) {
                    val result = GsonUtils.fromJson(
                        json,
                        DeezerResult::class.java
                    )
                    if (result != null) {
                        val musicList = result.getLPPlayMusicList(
                            deezerItem,
                            url
                        )

                        if (musicList != null) {
                            // Such an item's response lists radio choices, not tracks. They fill
                            // the buttons, and showRadioItems then fetches the first choice, so
                            // showResults is not called for this response.
                            if (deezerItem.showRadioGroup()) {
                                showRadioItems(musicList)
                                return
                            }
                            // Same stale-reply filter as onError: a reply for a previously
                            // selected item is discarded.
                            if (selectedItem != null && deezerItem != selectedItem) {
                                return
                            }
                            showResults(mutableListOf(musicList))
                            return
                        }
                    }
                    // An unparsable response or a null list falls through to onError with the raw
                    // JSON as the message, so the stale filter applies there too.
                    onError(Exception(json))
                }
            })
    }

    private fun getTitleText(): String {
        // Read once in initViews, so changing currentItem later does not update the title.
        return currentItem?.trackName ?: "Deezer"
    }

    /**
     * viewType is pushed to the adapter before the wrapper is set again, so the rows built next
     * use the layout chosen in showResults.
     */
    private fun refreshAdapter() {
        adapter?.viewType = viewType
        recyclerView?.setAdapter(wrapperAdapter)
        wrapperAdapter?.notifyDataSetChanged()
    }

    private fun removeTrack(wrappedPlayItem: LPDeezerPlayItem) {
        // Only collection pages, or a null currentItem, remove rows. Other pages keep the track
        // until they are reloaded.
        if (currentItem != null && !currentItem!!.isCollectionItem()) {
            return
        }
        val musicList = adapter?.data?.firstOrNull()
        val trackList = musicList?.list
        if (musicList != null && trackList != null) {
            // Only the first list in the adapter data is searched, and only the first row with an
            // equal trackId is removed. TextUtils.equals treats two null ids as equal. Without a
            // match, index stays -1 and nothing changes.
            var index = -1
            for (i in trackList.indices) {
                if (TextUtils.equals(
                        wrappedPlayItem.trackId,
                        trackList[i].trackId
                    )
                ) {
                    index = i
                    break
                }
            }

            if (index >= 0 && trackList.size > index) {
                // Runs on the main thread (notifications may arrive off it), so the list is
                // changed and the refresh told together.
                trackList.removeAt(index)
                wrapperAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * A full reload of currentItem that ignores selectedItem and clears any load-more state first.
     */
    private fun fetchCurrent() {
        isLoadMore = false
        fetchPlaylist(currentItem)
    }

    /**
     * Ignored on the home page (currentItem null) and for any source other than "Deezer2". The
     * payload is parsed as a play item; types 5 and 2 then remove that track, and type 4 reloads a
     * collection page. Types 6, 3 and 0 act even if the payload does not parse.
     */
    override fun onNotification(lpmsNotification: LPMSNotification?) {
        if (currentItem != null) {
            //跳过不是Deezer2的消息
            if (lpmsNotification == null || "Deezer2" != lpmsNotification.source) return
            val wrappedPlayItem = GsonUtils.fromJson(
                lpmsNotification.payload,
                LPDeezerPlayItem::class.java
            )
            if (wrappedPlayItem != null) {
                if (lpmsNotification.type == 5 || lpmsNotification.type == 2) {
                    handler.post { removeTrack(wrappedPlayItem) }
                } else {
                    if (lpmsNotification.type == 4 && currentItem!!.isCollectionItem()) {
                        fetchCurrent()
                    }
                }
            }
            // Reloads the whole list from its first page for the radio choice, or for currentItem
            // if there is none.
            if (lpmsNotification.type == 6) {
                isLoadMore = false
                fetchPlaylist(if (selectedItem == null) currentItem else selectedItem)
            }
            // In radio mode both types close the page. Otherwise only collection pages react, and
            // only type 3 reloads; type 0 does nothing there.
            if (lpmsNotification.type == 3 || lpmsNotification.type == 0) {
                if (isRadioMode) {
                    FragmentUtils.popBackStack(this)
                } else {
                    if (!currentItem!!.isCollectionItem()) {
                        return
                    }
                    if (lpmsNotification.type == 3) {
                        fetchCurrent()
                    }
                }
            }
        }
    }

    /**
     * Always posts to the main thread. In order, it stops the refresh spinner, clears isLoading,
     * replaces nextUrl from the response header, then appends or replaces the rows. Finally it
     * enables load-more and the empty hint from the new state. Only the first list in the response
     * is read.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun showResults(response: List<LPPlayMusicList?>?) {
        handler.post(object : Runnable {
            override fun run() {
                recyclerView?.refreshComplete(adapter?.itemCount ?: 0)
                isLoading = false
                nextUrl = null
                val musicList = response?.firstOrNull()
                if (musicList != null &&
                    musicList.header != null &&
                    musicList.header is LPDeezerHeader
                ) {
                    nextUrl = (musicList.header as LPDeezerHeader).next
                }
                // Load-more appends to the existing rows and keeps the current layout manager and
                // viewType.
                if (isLoadMore) {
                    adapter?.appendTracks(response?.firstOrNull())
                } else {
                    if (isRadioMode) {
                        recyclerView?.setLayoutManager(LinearLayoutManager(MusicManager.context))
                        viewType = "Normal List"
                    } else if (currentItem != null && !currentItem!!.isMyLibrary()) {
                        if (currentItem!!.showRadioGroup()) {
                            radioLayout?.visibility = View.VISIBLE
                        }
                        //显示不同布局
                        val item = response
                            ?.firstOrNull()
                            ?.list
                            ?.firstOrNull() as? LPDeezerPlayItem

                        // The first row picks the layout. itemType 5 or 4 gives a linear "Normal
                        // List"; any other type gives a two-column grid, "Gallery", or "Genres"
                        // when isGenre is set. For example, a first row with itemType 4 gives the
                        // linear list. An empty list leaves the layout unchanged.
                        if (item != null) {
                            if (item.itemType == 5 || item.itemType == 4) {
                                recyclerView?.setLayoutManager(LinearLayoutManager(MusicManager.context))
                                viewType = "Normal List"
                            } else {
                                recyclerView?.setLayoutManager(
                                    GridLayoutManager(
                                        MusicManager.context,
                                        2
                                    )
                                )
                                viewType = "Gallery"
                                if (item.isGenre) {
                                    viewType = "Genres"
                                }
                            }
                        }
                    }
                    // The adapter is reset with the new viewType before data is assigned.
                    // filterNotNull turns the failed-fetch form, a list holding null, into an
                    // empty list.
                    refreshAdapter()
                    adapter?.data = response?.filterNotNull()
                }
                // Load-more is offered only when the latest response carried a next URL.
                recyclerView?.setLoadMoreEnabled(!nextUrl.isNullOrEmpty())
                wrapperAdapter?.notifyDataSetChanged()
                // The empty hint is shown exactly when the adapter reports no items, including
                // after a failed fetch.
                showErrorView(
                    adapter?.itemCount == 0,
                    MusicManager.getStringRes(DeezerStrings.empty_hint)
                )
            }
        })
    }

    fun setAlertEnabled(alertEnabled: Boolean) {
        isAlertEnabled = alertEnabled
    }

    /**
     * initViews reads this for the title and initData shows search only when it is null, so it
     * must be set before the view is created.
     */
    fun setCurrentItem(currentItem: LPDeezerPlayItem?) {
        this.currentItem = currentItem
    }

    /**
     * The header is added only if none exists, so repeated home refreshes keep the first flow view
     * instead of stacking new ones.
     */
    fun addFlowView(header: LPDeezerHeader?, currentItem: LPDeezerPlayItem?) {
        handler.post(object : Runnable {
            override fun run() {
                if (wrapperAdapter?.getHeaderView() == null)
                    wrapperAdapter?.addHeaderView(DeezerFlowView(this@FragDeezerIndex, header, currentItem))
            }
        })
    }

    /**
     * Stores the list for selectTrack, then on the main thread shows and labels one button for
     * each of the first nine entries; later entries get no button. The first entry becomes
     * selectedItem and is fetched right away.
     */
    fun showRadioItems(musicList: LPPlayMusicList) {
        radioList = musicList
        handler.post(object : Runnable {
            override fun run() {
                var item: LPPlayItem
                val list = musicList.list
                if (list != null) {
                    for (i in list.indices) {
                        item = list[i]
                        when (i) {
                            0 -> {
                                radio1?.visibility = View.VISIBLE
                                radio1?.text = item.trackName
                                selectedItem = item as LPDeezerPlayItem?
                            }
                            1 -> {
                                radio2?.visibility = View.VISIBLE
                                radio2?.text = item.trackName
                            }
                            2 -> {
                                radio3?.visibility = View.VISIBLE
                                radio3?.text = item.trackName
                            }
                            3 -> {
                                radio4?.visibility = View.VISIBLE
                                radio4?.text = item.trackName
                            }
                            4 -> {
                                radio5?.visibility = View.VISIBLE
                                radio5?.text = item.trackName
                            }
                            5 -> {
                                radio6?.visibility = View.VISIBLE
                                radio6?.text = item.trackName
                            }
                            6 -> {
                                radio7?.visibility = View.VISIBLE
                                radio7?.text = item.trackName
                            }
                            7 -> {
                                radio8?.visibility = View.VISIBLE
                                radio8?.text = item.trackName
                            }
                            8 -> {
                                radio9?.visibility = View.VISIBLE
                                radio9?.text = item.trackName
                            }
                        }
                    }
                }
                // From here on, refresh and load-more use selectedItem instead of currentItem.
                if (selectedItem != null) {
                    fetchPlaylist(selectedItem)
                }
            }
        })
    }

    override fun getLayoutId() = DeezerLayouts.frag_deezer_index

    /**
     * Search is shown only on the home page. The first load starts from recyclerView.refresh()
     * rather than from a direct fetch.
     */
    override fun initData() {
        if (currentItem == null) {
            searchView?.setVisibility(View.VISIBLE)
        }
        recyclerView?.refresh()
    }

    /**
     * The back button on the home page opens the service's home screen when MusicManager is ready
     * and has a service; otherwise it pops the fragment. Refresh and load-more differ only in
     * isLoadMore.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun bindListeners() {
        backView?.setOnClickListener {
            if (currentItem == null && MusicManager.ready) {
                val service = MusicManager.service
                if (service != null) {
                    service.openHome(this@FragDeezerIndex)
                    return@setOnClickListener
                }
            }
            FragmentUtils.popBackStack(this@FragDeezerIndex)
        }
        recyclerView?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                //刷新
                isLoadMore = false
                isLoading = true
                fetchPlaylist(if (selectedItem == null) currentItem else selectedItem)
            }

        })
        recyclerView?.setOnLoadMoreListener(object : LoadMoreListener {
            override fun onLoadMore() {
                //加载更多
                isLoading = true
                isLoadMore = true
                fetchPlaylist(if (selectedItem == null) currentItem else selectedItem)
            }

        })
        // The old rows are cleared before the new choice loads. While a load is running, the new
        // choice is fetched directly with isLoadMore off; otherwise a normal refresh starts it.
        radioGroup?.setOnCheckedChangeListener { group, i ->
            selectTrack(i)
            recyclerView?.setAdapter(wrapperAdapter)
            adapter?.data = null
            if (isLoading) {
                isLoadMore = false
                fetchPlaylist(if (selectedItem == null) currentItem else selectedItem)
            } else {
                recyclerView?.refresh()
            }
        }
        searchView?.setOnClickListener {
            FragmentUtils.replaceFragment(
                this@FragDeezerIndex,
                FragDeezerSearch(),
                true
            )
        }
    }

    /**
     * Binds the views and builds the adapter pair, then starts with a linear list and load-more
     * off until a response supplies a next URL.
     */
    override fun initViews() {
        backView = rootView.findViewById(DeezerIds.back)
        titleView = rootView.findViewById(DeezerIds.title)
        searchView = rootView.findViewById(DeezerIds.search)
        radioLayout = rootView.findViewById(DeezerIds.radio_layout)
        radioGroup = rootView.findViewById(DeezerIds.radio_group)
        radio1 = rootView.findViewById(DeezerIds.radio_1)
        radio2 = rootView.findViewById(DeezerIds.radio_2)
        radio3 = rootView.findViewById(DeezerIds.radio_3)
        radio4 = rootView.findViewById(DeezerIds.radio_4)
        radio5 = rootView.findViewById(DeezerIds.radio_5)
        radio6 = rootView.findViewById(DeezerIds.radio_6)
        radio7 = rootView.findViewById(DeezerIds.radio_7)
        radio8 = rootView.findViewById(DeezerIds.radio_8)
        radio9 = rootView.findViewById(DeezerIds.radio_9)
        recyclerView = rootView.findViewById(DeezerIds.recycler_view)
        setReloadView(rootView.findViewById(DeezerIds.empty_text))
        val playlistAdapter = PlaylistAdapter(HolderFactory(this))
        adapter = playlistAdapter
        wrapperAdapter = WrapperAdapter(playlistAdapter)
        recyclerView?.setLayoutManager(LinearLayoutManager(MusicManager.context))
        recyclerView?.setAdapter(wrapperAdapter)

        titleView?.text = getTitleText()
        recyclerView?.setLoadMoreEnabled(false)
    }

    /**
     * Only redraws rows and never reloads data. A queue change redraws only when the player's
     * track source is "Deezer2", ignoring case; a source or metadata change always redraws.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun updateMediaInfo(notification: LPNotification) {
        if (notification.type === LPNotificationType.CURRENT_QUEUE_CHANGED) {
            //当前列表变化了
            if ("Deezer2".equals(MusicManager.trackSource, ignoreCase = true)) {
                handler.post(object : Runnable {
                    override fun run() {
                        wrapperAdapter?.notifyDataSetChanged()
                    }

                })
            }
        } else if (notification.type === LPNotificationType.TRACK_SOURCE_CHANGED
            || notification.type === LPNotificationType.META_DATA_CHANGED
        ) {
            handler.post(object : Runnable {
                override fun run() {
                    wrapperAdapter?.notifyDataSetChanged()
                }

            })
        }
    }

    companion object {

        /**
         * Opens a new page in radio mode for item in place of fragment, so its first load comes
         * from fetchAddToPlaylist for that item.
         */
        fun show(fragment: Fragment?, item: LPDeezerPlayItem?) {
            val fragIndex = FragDeezerIndex()
            fragIndex.setCurrentItem(item)
            fragIndex.isRadioMode = true
            FragmentUtils.replaceFragment(fragment, fragIndex, true)
        }
    }
}

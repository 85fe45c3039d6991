/*
 * Drives a SoundCloud search screen: typed text becomes a trimmed query, and the screen shows the
 * search-history list while the query is empty and the result list otherwise. A search starts from
 * the IME search key, a change of search type, or the result list's pull-refresh and load-more
 * callbacks, and all of these end in requestPage, which builds the search URL from searchType,
 * query and the page counter. Results and errors return through onSearchResult, which is posted to
 * the main-looper handler and either replaces or appends the adapter data depending on
 * loadingMore. The flags loadingMore and refreshing, plus page and searchType, are state shared by
 * these paths, so they must be set before requestPage runs.
 */
package com.zentalia.lpmssoundcloudui.page

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.k.state.MusicManager
import com.zentalia.soundcloud.api.SoundCloudManager
import com.k.callback.StringResultCallback
import com.music.soundcloud.api.SoundCloudUrls
import com.mediakit.soundcloudui.LayoutIds
import com.music.soundcloudui.ResourceIds
import com.music.soundcloudui.StringIds
import com.k.adapter.MusicListAdapter
import com.soundcloud.ui.callback.ActionCallback
import com.soundcloud.ui.factory.ViewHolderFactory
import com.music.soundcloudui.helper.SoundCloudSearchHistory
import com.k.util.UiUtils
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
import com.zentalia.lpmssoundcloud.bean.SoundCloudPlayItem
import com.zentalia.lpmssoundcloud.bean.SoundCloudRequestResult
import com.zentalia.lpmssoundcloudui.view.SoundCloudSearchHistoryFootView
import com.zentalia.lpmssoundcloudui.view.SoundCloudSearchHistoryHeaderView

/**
 * Also observes device media notifications, so result rows are rebound when the playback queue,
 * track source or metadata changes.
 */
class FragSoundCloudSearch : FragSoundCloudBase(), LPDeviceMediaInfoObservable {

    private val pageSize = 20
    /**
     * Count of result pages already appended; it is reset to 1 on every non-append result and used
     * to compute the next request offset.
     */
    private var page = 1
    /**
     * True while the pending request should append rather than replace; requestPage reads it for
     * the offset and onSearchResult reads it to choose between append and replace.
     */
    private var loadingMore = false
    /**
     * Set when a refresh or load-more request is in flight and cleared when its result is applied;
     * doSearch reads it to choose between a direct request and the list's own refresh.
     */
    private var refreshing = false
    /**
     * SoundCloud search category code: 5 songs, 1 playlists, 2 albums, 3 users, as mapped in
     * updateSearchType; the default is songs.
     */
    private var searchType = 5
    private var searchAdapter: WrapperAdapter? = null
    private var query: String? = null
    private var cache: HashMap<Int, View>? = null
    private var historyList: LPRecyclerView? = null
    private var historyAdapter: MusicListAdapter? = null
    private var historyWrapper: WrapperAdapter? = null
    private var footView: SoundCloudSearchHistoryFootView? = null
    private var normalList: LPRecyclerView? = null
    private var normalAdapter: MusicListAdapter? = null
    private var backButton: View? = null
    private var emptyView: View? = null
    private var clearButton: View? = null
    private var searchTypeGroup: RadioGroup? = null
    private var radioSongs: RadioButton? = null
    private var radioPlaylists: RadioButton? = null
    private var radioAlbums: RadioButton? = null
    private var radioUsers: RadioButton? = null
    private var searchEdit: EditText? = null

    /**
     * Main-looper handler that carries every UI update posted from callbacks; a message whose what
     * equals pageSize (20) starts a search.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == pageSize) {
                doSearch()
            }
        }
    }

    override fun getLayoutId(): Int = LayoutIds.fragSoundCloudSearch

    override fun initView() {
        historyList = rootView.findViewById(ResourceIds.historyList)
        historyAdapter = MusicListAdapter(ViewHolderFactory(this), "Search History")
        historyWrapper = WrapperAdapter(historyAdapter!!)
        historyList?.layoutManager = LinearLayoutManager(this.context)
        historyList?.adapter = historyWrapper
        // The history list gets a header and a clickable footer; initData makes the footer's click
        // clear the history.
        historyWrapper?.addHeaderView(SoundCloudSearchHistoryHeaderView(MusicManager.context))
        footView = SoundCloudSearchHistoryFootView(MusicManager.context)
        historyWrapper?.addFooterView(footView)
        historyList?.setPullRefreshEnabled(false)
        backButton = rootView.findViewById(ResourceIds.backButton)
        searchEdit = rootView.findViewById(ResourceIds.searchEdit)
        clearButton = rootView.findViewById(ResourceIds.clearButton)
        searchTypeGroup = rootView.findViewById(ResourceIds.searchTypeGroup)
        radioSongs = rootView.findViewById(ResourceIds.radioSongs)
        radioPlaylists = rootView.findViewById(ResourceIds.radioPlaylists)
        radioAlbums = rootView.findViewById(ResourceIds.radioAlbums)
        radioUsers = rootView.findViewById(ResourceIds.radioUsers)
        radioSongs?.text = MusicManager.getStringRes(StringIds.songs)
        radioPlaylists?.text = MusicManager.getStringRes(StringIds.playlists)
        radioAlbums?.text = MusicManager.getStringRes(StringIds.albums)
        radioUsers?.text = MusicManager.getStringRes(StringIds.users)
        emptyView = rootView.findViewById(ResourceIds.emptyView)
        normalList = rootView.findViewById(ResourceIds.normalList)
        setReloadView(rootView.findViewById<TextView>(ResourceIds.reloadView))
        // searchType is set directly here instead of through the checked-change listener, which is
        // only attached in initData; check() then marks Songs as selected.
        updateSearchType(radioSongs?.id)
        radioSongs?.id?.let { searchTypeGroup?.check(it) }
        normalAdapter = MusicListAdapter(ViewHolderFactory(this), "Normal List")
        searchAdapter = WrapperAdapter(normalAdapter!!)
        normalList?.layoutManager = LinearLayoutManager(this.context)
        normalList?.adapter = searchAdapter
        // History is loaded before updateListVisibility reads it through getHistoryPlaylists.
        SoundCloudSearchHistory.loadHistory()
        updateListVisibility()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        backButton?.setOnClickListener {
            UiUtils.hideKeyboard(getHostActivity())
            FragmentUtils.popBackStack(this@FragSoundCloudSearch)
        }
        searchEdit?.setOnEditorActionListener { textView, i, keyEvent ->
            // 3 is the IME "search" action
            if (i == 3) {
                doSearch()
                return@setOnEditorActionListener true
            }
            false
        }
        searchEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Shows the clear button only while the field has text.
                setClearVisible(s.length == 0)
            }

            override fun afterTextChanged(s: Editable) {
                applyQuery(s.toString())
            }
        })
        normalList?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // A pull refresh replaces the results, so loadingMore is cleared before
                // requestPage picks offset 0.
                loadingMore = false
                refreshing = true
                requestPage(searchType)
            }
        })
        normalList?.setOnLoadMoreListener(object : LoadMoreListener {
            override fun onLoadMore() {
                // Load more asks for the next offset; onSearchResult then appends the rows and
                // advances page.
                loadingMore = true
                refreshing = true
                requestPage(searchType)
            }
        })
        searchTypeGroup?.setOnCheckedChangeListener { radioGroup, i ->
            updateSearchType(i)
            // Switching category reattaches and empties the adapter before searching, so rows of
            // the previous type never show under the new one.
            normalList?.adapter = searchAdapter
            normalAdapter?.setData(null)
            searchAdapter?.notifyDataSetChanged()
            doSearch()
        }
        clearButton?.setOnClickListener { searchEdit?.setText("") }
        footView?.setOnClickListener {
            SoundCloudSearchHistory.clearHistory()
            updateListVisibility()
        }
        SoundCloudSearchHistory.setChangeListener(object : ActionCallback {
            override fun invoke() {
                updateListVisibility()
            }
        })
    }

    override fun onDelayedInit() {}

    override fun clearViewCache() {
        cache?.clear()
    }

    /**
     * An id that matches no radio button, including null, leaves searchType unchanged.
     */
    private fun updateSearchType(type: Int?) {
        if (type == radioSongs?.id) {
            searchType = 5
        } else if (type == radioPlaylists?.id) {
            searchType = 1
        } else if (type == radioAlbums?.id) {
            searchType = 2
        } else if (type == radioUsers?.id) {
            searchType = 3
        }
    }

    /**
     * Builds the play item that describes a search source: its path is the search URL at offset 0
     * with limit 200, and only songs (type 5) also set the item type.
     */
    private fun createPlayItem(type: Int): SoundCloudPlayItem {
        val item = SoundCloudPlayItem()
        item.isSearchType = true
        item.setPath(SoundCloudUrls.getSearchUrl(type, query, 0, 200))
        when (type) {
            1 -> item.setTrackName("Search-Playlists")
            2 -> item.setTrackName("Search-Albums")
            3 -> item.setTrackName("Search-Users")
            5 -> {
                item.setItemType(5)
                item.setTrackName("Search-Songs")
            }
        }
        return item
    }

    private fun requestPage(type: Int) {
        // The offset is page*200 when appending, else 0; for example, after the first result page
        // is 1, so load more asks for offset 200, then page becomes 2 and the next request asks
        // for 400.
        val url = SoundCloudUrls.getSearchUrl(type, query, if (loadingMore) (page * 200) else 0, 200)
        SoundCloudManager.get(url, object : StringResultCallback {
            override fun onSuccess(s: String?) {
                // ignore responses for a search type that is no longer selected
                if (searchType != type) {
                    return
                }
                // A response that does not parse into a result goes to onError with the raw body
                // as its message and ends as an empty result.
                val result = GsonUtils.fromJson(s, SoundCloudRequestResult::class.java)
                if (result != null) {
                    // Only the first list returned is shown; a null list passes through as a
                    // failed result.
                    onSearchResult(result.getLPPlayMusicList(createPlayItem(type), url)?.firstOrNull())
                } else {
                    onError(Exception(s))
                }
            }

            override fun onError(e: Exception?) {
                // Errors for a superseded type are dropped as well, so they cannot clear the list
                // of the current type.
                if (searchType != type) {
                    return
                }
                onSearchResult(null as LPPlayMusicList?)
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun applyQuery(q: String?) {
        // Null, empty or whitespace-only text all become an empty query; for example, "  rock "
        // becomes "rock".
        query = if (!TextUtils.isEmpty(q) && q != null) q.trim() else ""
        updateListVisibility()
        // An empty query clears the old results, so they are not shown when the user starts typing
        // a new query.
        if (TextUtils.isEmpty(query)) {
            normalList?.adapter = searchAdapter
            normalAdapter?.setData(null)
            searchAdapter?.notifyDataSetChanged()
        }
    }

    private fun updateListVisibility() {
        // Posted to the handler so the visibility changes run on the main thread after the current
        // event, including when the history change listener triggers them.
        @SuppressLint("NotifyDataSetChanged") val run = Runnable {
            if (!TextUtils.isEmpty(query)) {
                normalList?.visibility = View.VISIBLE
                historyList?.visibility = View.GONE
                return@Runnable
            }
            showErrorView(false, "")
            normalList?.visibility = View.GONE
            // A null history shows the empty view; a non-null list, even an empty one, shows the
            // history list with its header and footer.
            val history = SoundCloudSearchHistory.getHistoryPlaylists()
            if (history != null) {
                historyList?.visibility = View.VISIBLE
                historyAdapter?.setData(history)
                historyWrapper?.notifyDataSetChanged()
            } else {
                emptyView?.visibility = View.VISIBLE
                historyList?.visibility = View.GONE
            }
        }
        handler.post(run)
    }

    private fun doSearch() {
        // Nothing is requested for an empty query, so the IME key and type switches have no effect
        // until text is entered.
        if (TextUtils.isEmpty(query)) {
            return
        }
        showErrorView(false, "")
        normalList?.requestLayout()
        UiUtils.hideKeyboard(getHostActivity())
        historyList?.visibility = View.GONE
        emptyView?.visibility = View.GONE
        // With a request already marked in flight, a fresh first page is requested directly;
        // otherwise refresh() on the list reaches requestPage through its OnRefreshListener.
        if (refreshing) {
            loadingMore = false
            requestPage(searchType)
        } else {
            normalList?.refresh()
        }
    }

    private fun setClearVisible(textEmpty: Boolean) {
        clearButton?.visibility = if (textEmpty) View.GONE else View.VISIBLE
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onSearchResult(lpPlayMusicList: LPPlayMusicList?) {
        val runnable: Runnable = object : Runnable {
            override fun run() {
                // Clearing refreshing here lets the next doSearch go through the list's refresh
                // path again.
                refreshing = false
                if (loadingMore) {
                    page++
                    normalAdapter?.appendList(lpPlayMusicList)
                } else {
                    page = 1
                    // A null result becomes an empty list, so a failed search empties the results
                    // rather than keeping stale rows.
                    normalAdapter?.setData(listOfNotNull(lpPlayMusicList))
                }
                if (normalList != null) {
                    // Load more stays enabled only while the last page returned a non-null,
                    // non-empty list.
                    normalList!!.setLoadMoreEnabled(
                        if (lpPlayMusicList == null) false else if (lpPlayMusicList.list == null) false else !lpPlayMusicList.list
                            .isEmpty()
                    )
                }
                // refreshComplete receives the total item count, or 0 when no adapter exists.
                normalList?.refreshComplete(if (normalAdapter == null) 0 else normalAdapter!!.itemCount)
                searchAdapter?.notifyDataSetChanged()
                // The no-results view appears only when the adapter is empty and a query is
                // present.
                showErrorView(
                    normalAdapter != null && normalAdapter!!.itemCount == 0 && !TextUtils.isEmpty(query),
                    MusicManager.getStringRes(StringIds.noResults)
                )
            }
        }
        handler.post(runnable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun updateMediaInfo(notification: LPNotification) {
        // Queue changes rebind rows only when the current track source is SoundCloud, compared
        // case-insensitively; track source and metadata changes always rebind.
        if (notification.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            if ("SoundCloud".equals(MusicManager.trackSource, ignoreCase = true)) {
                handler.post(object : Runnable {
                    override fun run() {
                        searchAdapter?.notifyDataSetChanged()
                    }
                })
            }
        } else if (notification.getType() == LPNotificationType.TRACK_SOURCE_CHANGED || notification.getType() == LPNotificationType.META_DATA_CHANGED) {
            handler.post(object : Runnable {
                override fun run() {
                    searchAdapter?.notifyDataSetChanged()
                }
            })
        }
    }
}

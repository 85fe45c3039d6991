/*
 * Runs a Spotify search screen. Typing into the input trims the text and, 500 ms after the last
 * change, refreshes the result list, which fetches the first page for the chosen type; scrolling
 * to the end fetches the next-page URL taken from the response header. While the keyword is empty,
 * a history list built from SearchHistory is shown instead, and the item listener adds or removes
 * history entries. List updates are posted through one main-looper Handler, and pageIndex counts
 * searches started but not yet shown, so a reply to an outdated keyword is dropped and a fresh
 * request is sent. Media notifications only redraw both lists.
 */
package com.zentalia.lpmsspotifyui.page

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.spotify.R
import com.k.v.adapter.PlaylistAdapter
import com.k.v.spotifyui.SearchHistory
import com.dalvimex.spotify.factory.HolderFactory
import com.teldalio.ui.listener.PlayItemListener
import com.spotify.sdk.SpotifyManager
import com.spotify.sdk.callback.ResultCallback
import com.teldalio.spotify.api.SpotifyUrls
import com.k.state.MusicManager
import com.k.util.UiUtils
import com.zentalia.baseui.BaseFragment
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.observer.LPDeviceMediaInfoObservable
import com.zentalia.lpmdpkit.observer.LPNotification
import com.zentalia.lpmdpkit.observer.LPNotificationType
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.zentalia.lpmsrecyclerview.adapter.WrapperAdapter
import com.zentalia.lpmsrecyclerview.listener.LoadMoreListener
import com.zentalia.lpmsrecyclerview.listener.OnRefreshListener
import com.zentalia.lpmsspotify.bean.SpotifyHeader
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem
import com.zentalia.lpmsspotify.bean.SpotifyRequestResult
import com.zentalia.lpmsspotifyui.view.SpotifySearchHistoryFootView
import com.zentalia.lpmsspotifyui.view.SpotifySearchHistoryHeaderView

/**
 * Views are looked up from rootView in initView, and their listeners are attached in initData.
 */
class FragSpotifySearch : BaseFragment(), LPDeviceMediaInfoObservable {
    private var historyList: LPRecyclerView? = null
    private var resultList: LPRecyclerView? = null
    private var historyAdapter: WrapperAdapter? = null
    private var resultAdapter: WrapperAdapter? = null
    private var historyDataAdapter: PlaylistAdapter? = null
    private var resultDataAdapter: PlaylistAdapter? = null
    private var backButton: View? = null
    private var searchInput: EditText? = null
    private var clearButton: View? = null
    private var emptyView: View? = null
    private var typeGroup: RadioGroup? = null
    private var clearHistoryButton: View? = null

    private var trackRadio: RadioButton? = null
    private var artistRadio: RadioButton? = null
    private var playlistRadio: RadioButton? = null
    private var albumRadio: RadioButton? = null
    private var showRadio: RadioButton? = null
    private var episodeRadio: RadioButton? = null

    /**
     * Spotify search type string set by updateSearchType; initView starts it at "track".
     */
    private var searchType: String? = null
    /**
     * Next-page URL from the last SpotifyHeader shown; load more is enabled only while it is
     * non-empty.
     */
    private var nextUrl: String? = null
    private val pageSize = 20
    /**
     * True while the pending request is a next-page fetch, so showResults appends the page instead
     * of replacing the list.
     */
    private var loadMore = false
    private var cache: HashMap<Any, Any>? = null
    /**
     * Counts searches started by resetSearchResults or load more whose reply has not been shown
     * yet; for example, two debounced searches during one request make it 2, so that reply is
     * discarded.
     */
    private var pageIndex = 0
    private var keyword: String? = null
    private val SEARCH_MESSAGE_WHAT = 20
    /**
     * Debounces the search message and also runs every UI update posted from network and
     * notification callbacks on the main thread.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == SEARCH_MESSAGE_WHAT) {
                resetSearchResults()
            }
        }
    }

    /**
     * An id that matches no radio leaves searchType unchanged.
     */
    private fun updateSearchType(type: Int?) {
        when (type) {
            trackRadio?.id -> searchType = "track"
            artistRadio?.id -> searchType = "artist"
            playlistRadio?.id -> searchType = "playlist"
            albumRadio?.id -> searchType = "album"
            showRadio?.id -> searchType = "show"
            episodeRadio?.id -> searchType = "episode"
        }
    }

    override fun getLayoutId(): Int = R.layout.m_app_fragmentation_spotify_search

    /**
     * Header row of a result page, titled with the localized result title, a dash and the type,
     * for example "<title>-album".
     */
    private fun buildSearchHeaderItem(): SpotifyPlayItem {
        val item = SpotifyPlayItem()
        item.trackName = MusicManager.getStringRes(R.string.search_result_title) + "-" + searchType
        item.setItemLayoutType("Normal List")
        return item
    }

    private fun requestSearch() {
        val url: String
        // A first page always starts at offset 0 with pageSize 20; later pages reuse the server's
        // next URL, or an empty string if none was kept.
        url = if (loadMore) {
            nextUrl ?: ""
        } else {
            SpotifyUrls.searchUrl(keyword, searchType, 0, pageSize)
        }
        SpotifyManager.fetchUrl(url, object : ResultCallback {
            override fun onError(e: Exception) {
                showResults(null)
            }

            override fun onSuccess(result: String?) {
                val requestResult = GsonUtils.fromJson(
                    result,
                    SpotifyRequestResult::class.java
                )
                // A reply that does not parse is passed to onError with the raw text as the
                // message, so the list still completes, showing no results.
                if (requestResult != null) {
                    showResults(requestResult.getLPPlayMusicList(buildSearchHeaderItem()))
                } else {
                    onError(Exception(result))
                }
            }
        })
    }

    /**
     * Applies one fetched page, or null on failure, on the main thread: it updates nextUrl and
     * load more, replaces or appends the data, ends the refresh and shows the no-results view when
     * nothing is left.
     */
    fun showResults(f: LPPlayMusicList?) {
        handler.post(Runnable {
            // More searches were started while this request ran: fetch the current keyword again
            if (pageIndex > 1) {
                pageIndex = 1
                loadMore = false
                requestSearch()
                return@Runnable
            }
            // Only the reply to the latest search gets here, so the counter goes back to idle.
            pageIndex = 0
            if (f != null) {
                val header = f.header
                if (header is SpotifyHeader) {
                    nextUrl = header.next
                    header.setSearchResult(true)
                }
            }
            // A result without a next URL disables load more, which stops further onLoadMore calls
            // for this search.
            resultList?.setLoadMoreEnabled(!TextUtils.isEmpty(nextUrl))
            if (loadMore) {
                resultDataAdapter?.appendList(f)
            } else {
                // A null page becomes an empty list, which clears the earlier results and leads to
                // the no-results message below.
                resultDataAdapter?.setPlaylists(listOfNotNull(f))
            }
            // The list is told how many items it now holds, or 0 when no data adapter exists.
            resultList?.refreshComplete(if (resultDataAdapter == null) 0 else resultDataAdapter!!.itemCount)
            resultAdapter?.notifyDataSetChanged()
            if (resultDataAdapter?.itemCount == 0) {
                showErrorView(true, MusicManager.getStringRes(R.string.no_results))
            }
        })
    }

    private fun onKeywordChanged(str: String?) {
        // Null or empty text becomes "", and other text is trimmed, so "  abc " searches "abc".
        keyword = if (TextUtils.isEmpty(str)) "" else str!!.trim()
        updateHistoryView()
        // An empty keyword schedules nothing; a message already queued is still delivered, but
        // resetSearchResults ignores it while the keyword is empty.
        if (!TextUtils.isEmpty(keyword)) {
            // Search 500 ms after the last change of the keyword
            if (handler.hasMessages(SEARCH_MESSAGE_WHAT)) {
                handler.removeMessages(SEARCH_MESSAGE_WHAT)
            }
            handler.sendEmptyMessageDelayed(SEARCH_MESSAGE_WHAT, 500)
        }
    }

    private fun updateHistoryView() {
        // History is visible only when the keyword is empty and SearchHistory returns a list;
        // otherwise it is hidden.
        handler.post(Runnable {
            if (!TextUtils.isEmpty(keyword)) {
                historyList?.visibility = View.GONE
                return@Runnable
            }
            val playlist = SearchHistory.toPlayMusicList()
            if (playlist != null) {
                historyList?.visibility = View.VISIBLE
                historyDataAdapter?.setPlaylists(mutableListOf(playlist))
                historyAdapter?.notifyDataSetChanged()
            } else {
                historyList?.visibility = View.GONE
            }
        })
    }

    /**
     * Starts a new first-page search: it clears the error and empty views, counts the search in
     * pageIndex and calls refresh on the result list.
     */
    private fun resetSearchResults() {
        if (TextUtils.isEmpty(keyword)) {
            return
        }
        showErrorView(false, "")
        resultList?.requestLayout()
        emptyView?.visibility = View.GONE
        pageIndex++
        resultList?.refresh()
    }

    // The clear button is hidden while the input is empty
    private fun setClearButtonVisible(isVisible: Boolean) {
        // The argument is true when the input is empty, so true hides the button.
        clearButton?.visibility = if (isVisible) View.GONE else View.VISIBLE
    }

    override fun initData() {
        backButton?.setOnClickListener {
            UiUtils.hideKeyboard(getHostActivity())
            FragmentUtils.popBackStack(this@FragSpotifySearch)
        }
        searchInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                onKeywordChanged(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                setClearButtonVisible(s.length == 0)
            }
        })
        // A refresh always asks for a first page; with no keyword, it just ends the refresh
        // animation with the current item count.
        resultList?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                loadMore = false
                if (TextUtils.isEmpty(keyword)) {
                    resultList?.refreshComplete(if (resultDataAdapter == null) 0 else resultDataAdapter!!.itemCount)
                } else {
                    requestSearch()
                }
            }
        })
        resultList?.setOnLoadMoreListener(object : LoadMoreListener {
            override fun onLoadMore() {
                // The counter is raised here too, so a load-more reply that overlaps a newer
                // search is dropped like any stale reply.
                loadMore = true
                pageIndex++
                requestSearch()
            }
        })
        // Changing the type clears the shown results before searching again with the same keyword.
        typeGroup?.setOnCheckedChangeListener { group, checkedId ->
            updateSearchType(checkedId)
            resultList?.layoutManager = LinearLayoutManager(context)
            resultList?.adapter = resultAdapter
            resultDataAdapter?.setPlaylists(null)
            resultAdapter?.notifyDataSetChanged()
            resetSearchResults()
        }
        clearButton?.setOnClickListener { searchInput?.setText("") }
        // Empties the stored history and redraws the list, which hides it once no history list is
        // returned.
        clearHistoryButton?.setOnClickListener {
            SearchHistory.clear()
            updateHistoryView()
        }
    }

    override fun initView() {
        historyList = rootView.findViewById(R.id.m_app_search_spotify_history_list)
        // History and results use separate PlaylistAdapters wrapped in WrapperAdapters, so header
        // and footer views can be added to the history list.
        val historyData = PlaylistAdapter(HolderFactory(this, listener), true)
        historyDataAdapter = historyData
        historyAdapter = WrapperAdapter(historyData)
        historyList?.layoutManager = LinearLayoutManager(context)
        historyList?.adapter = historyAdapter
        historyAdapter?.addHeaderView(SpotifySearchHistoryHeaderView(MusicManager.context))
        val footView = SpotifySearchHistoryFootView(MusicManager.context)
        // The footer view itself serves as the clear-history button wired in initData.
        clearHistoryButton = footView
        historyAdapter?.addFooterView(footView)
        // The history list has no pull refresh; only the result list triggers searches.
        historyList?.setPullRefreshEnabled(false)
        emptyView = rootView.findViewById(R.id.m_app_empty_view)
        resultList = rootView.findViewById(R.id.m_app_search_spotify_item_list)
        backButton = rootView.findViewById(R.id.m_app_spotify_search_back)
        searchInput = rootView.findViewById(R.id.m_app_spotify_search_input)
        clearButton = rootView.findViewById(R.id.m_app_spotify_search_clear)
        typeGroup = rootView.findViewById(R.id.m_app_spotify_search_switch_group)
        trackRadio = rootView.findViewById(R.id.m_app_spotify_search_track)
        artistRadio = rootView.findViewById(R.id.m_app_spotify_search_artist)
        playlistRadio = rootView.findViewById(R.id.m_app_spotify_search_playlist)
        albumRadio = rootView.findViewById(R.id.m_app_spotify_search_album)
        showRadio = rootView.findViewById(R.id.m_app_spotify_search_show)
        episodeRadio = rootView.findViewById(R.id.m_app_spotify_search_episode)
        trackRadio?.text = MusicManager.getStringRes(R.string.track)
        artistRadio?.text = MusicManager.getStringRes(R.string.artist)
        playlistRadio?.text = MusicManager.getStringRes(R.string.playlist)
        albumRadio?.text = MusicManager.getStringRes(R.string.album)
        showRadio?.text = MusicManager.getStringRes(R.string.show)
        episodeRadio?.text = MusicManager.getStringRes(R.string.episode)
        setReloadView(rootView.findViewById<TextView>(R.id.btn_reload))
        // Sets the default type directly, so it does not depend on the checked-change listener
        // being attached yet.
        updateSearchType(trackRadio?.id)
        trackRadio?.let { typeGroup?.check(it.id) }
        val resultData = PlaylistAdapter(HolderFactory(this, listener), true)
        resultDataAdapter = resultData
        resultAdapter = WrapperAdapter(resultData)
        resultList?.layoutManager = LinearLayoutManager(context)
        resultList?.adapter = resultAdapter
        // Load more stays off until a result with a next URL arrives.
        resultList?.setLoadMoreEnabled(false)
        // Stored history is loaded before the first draw of the history list.
        SearchHistory.load()
        updateHistoryView()
    }

    override fun onDelayedInit() {}
    override fun updateMediaInfo(notification: LPNotification) {
        if (notification.type == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            // A queue change redraws the lists only when the current track source matches
            // "ZentaliaSpotify", ignoring case.
            if ("ZentaliaSpotify".equals(MusicManager.trackSource, ignoreCase = true)) {
                handler.post(Runnable {
                    historyAdapter?.notifyDataSetChanged()
                    resultAdapter?.notifyDataSetChanged()
                })
            }
        } else if (notification.type == LPNotificationType.TRACK_SOURCE_CHANGED
            || notification.type == LPNotificationType.META_DATA_CHANGED) {
            handler.post(Runnable {
                historyAdapter?.notifyDataSetChanged()
                resultAdapter?.notifyDataSetChanged()
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    /**
     * Empties the cache map if one exists; called when the view is destroyed.
     */
    fun clearCache() {
        if (cache != null) {
            cache!!.clear()
        }
    }

    /**
     * Callbacks from the item holders made by HolderFactory; the history changes here are redrawn
     * through updateHistoryView.
     */
    private val listener: PlayItemListener = object : PlayItemListener {
        override fun onItemSelected(item: SpotifyPlayItem) {
            // Selecting an item takes it out of the search history.
            SearchHistory.remove(item)
            updateHistoryView()
        }

        // Adding an item stores it in the search history.
        override fun onItemAdded(item: SpotifyPlayItem) {
            SearchHistory.add(item)
            updateHistoryView()
        }

        override fun onCancel() {
            // A cancel refreshes the result list on the main thread.
            handler.post(Runnable { resultList?.refresh() })
        }

        override fun onError(playlistId: String) {}
    }
}

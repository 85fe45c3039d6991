/*
 * Drives a search screen that switches between a saved-history list and a paged results list, with
 * up to six radio buttons choosing which search path to query. initViews wires both lists and
 * loads history, loadData fetches the search definitions, bindPlaylist turns them into buttons,
 * and bindListeners connects typing, IME search, filter changes, pull-to-refresh and load-more.
 * Typed text becomes a trimmed, URL-encoded query; executeSearch starts a fetch, loadSearchResults
 * fills the selected item's path with the query, and showSearchResults posts the response to the
 * main looper. The shared flags isLoadingMore and fetchPending decide whether a response replaces
 * the rows or appends to them.
 */
package com.zentalia.lpmsdeezerui.page

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.k.state.MusicManager
import com.soltevex.deezerui.DeezerIds
import com.soltevex.deezerui.DeezerLayouts
import com.soltevex.deezerui.DeezerStrings
import com.k.deezer.adapter.PlaylistAdapter
import com.k.deezer.factory.HolderFactory
import com.app.deezer.listener.HistoryChangeListener
import com.k.deezer.util.SearchHistoryManager
import com.garlemex.DeezerRepository
import com.k.deezer.callback.RetryCallback
import com.k.util.UiUtils
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.observer.LPNotification
import com.zentalia.lpmdpkit.observer.LPNotificationType
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmsdeezer.bean.DeezerResult
import com.zentalia.lpmsdeezer.bean.LPDeezerHeader
import com.zentalia.lpmsdeezer.bean.LPDeezerPlayItem
import com.zentalia.lpmsdeezerui.view.DeezerSearchHistoryFootView
import com.zentalia.lpmsdeezerui.view.DeezerSearchHistoryHeaderView
import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.zentalia.lpmsrecyclerview.adapter.WrapperAdapter
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * The Fragment class of Deezer search
 */
class FragDeezerSearch : FragDeezerBase() {

    /**
     * Path of the next results page, taken from the response header; null or empty means there is
     * no further page, and it is reset on every response.
     */
    private var nextToken: String? = null
    private var resultsList: LPRecyclerView? = null
    private var resultsAdapter: PlaylistAdapter? = null
    private var resultsWrapper: WrapperAdapter? = null
    /**
     * True while a load-more request is in flight, so showSearchResults appends rows instead of
     * replacing them and loadSearchResults requests nextToken instead of the formatted path.
     */
    private var isLoadingMore = false
    /**
     * True while a request started by refresh, load-more or executeSearch has not yet finished;
     * cleared by showSearchResults or when load-more finds no next page.
     */
    private var fetchPending = false
    private var currentPlaylist: LPPlayMusicList? = null
    /**
     * The search definition whose path template is queried; responses for any other item are
     * dropped, so a quick filter switch cannot show old results.
     */
    private var selectedItem: LPDeezerPlayItem? = null
    /**
     * Trimmed, URL-encoded search text, or an empty string when the input is blank.
     */
    private var query: String? = null
    private val pageSize = 20
    /**
     * All view updates from callbacks are posted here so they run on the main looper.
     */
    private val mainHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // A message whose what equals pageSize (20) runs a search.
                pageSize -> executeSearch()
            }
        }
    }

    private var historyList: LPRecyclerView? = null
    private var historyAdapter: PlaylistAdapter? = null
    private var historyWrapper: WrapperAdapter? = null
    private var historyFootView: View? = null
    private var backButton: View? = null
    private var searchInput: EditText? = null
    private var clearButton: View? = null
    private var emptyView: View? = null
    private var searchLabel: View? = null
    private var filterGroup: RadioGroup? = null
    private var firstTrackButton: RadioButton? = null
    private var secondTrackButton: RadioButton? = null
    private var thirdTrackButton: RadioButton? = null
    private var fourthTrackButton: RadioButton? = null
    private var fifthTrackButton: RadioButton? = null
    private var sixthTrackButton: RadioButton? = null

    override fun getLayoutId(): Int {
        return DeezerLayouts.searchLayout
    }

    override fun loadData() {
        val searchLPList = DeezerRepository.buildSearchList()
        // The list returned here supplies the filter buttons and the first selected item.
        bindPlaylist(searchLPList)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun bindListeners() {
        backButton?.setOnClickListener {
            UiUtils.hideKeyboard(getHostActivity())
            FragmentUtils.popBackStack(this)
        }
        // Only the IME search action starts a fetch; other editor actions return false so default
        // handling continues.
        searchInput?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                executeSearch()
                return@setOnEditorActionListener true
            }
            false
        }
        searchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                setClearButtonHidden(s.isEmpty())
            }

            override fun afterTextChanged(s: Editable) {
                // Typing updates the query and toggles history or results, but does not fetch by
                // itself.
                applySearchQuery(s.toString())
            }
        })

        // Pull-to-refresh reloads the first page of the current filter.
        resultsList?.setOnRefreshListener {
            isLoadingMore = false
            fetchPending = true
            loadSearchResults(selectedItem)
        }

        // Load-more requests the page stored in nextToken.
        resultsList?.setOnLoadMoreListener {
            isLoadingMore = true
            fetchPending = true
            loadSearchResults(selectedItem)
        }

        filterGroup?.setOnCheckedChangeListener { group, checkedId ->
            selectTrackByRadioId(checkedId)
            // Clears the old rows before the search, so results from the previous filter do not
            // stay visible.
            resultsList?.adapter = resultsWrapper
            resultsAdapter?.data = null
            resultsWrapper?.notifyDataSetChanged()
            executeSearch()
        }

        clearButton?.setOnClickListener {
            searchInput?.setText("")
        }
        historyFootView?.setOnClickListener {
            SearchHistoryManager.clearSearchHistory()
            refreshSearchView()
        }
        // Any history change redraws the empty-query view with the new entries.
        SearchHistoryManager.setHistoryListener(object: HistoryChangeListener {
            override fun execute() {
                refreshSearchView()
            }
        })
    }

    override fun initViews() {
        historyList = rootView.findViewById<LPRecyclerView>(DeezerIds.historyList)
        historyAdapter = PlaylistAdapter(HolderFactory(this))
        historyAdapter?.viewType = "Search History"
        historyWrapper = WrapperAdapter(historyAdapter)
        historyList?.setLayoutManager(LinearLayoutManager(context))
        historyList?.setAdapter(historyWrapper)
        historyWrapper?.addHeaderView(DeezerSearchHistoryHeaderView(MusicManager.context))
        historyFootView = DeezerSearchHistoryFootView(MusicManager.context)
        historyWrapper?.addFooterView(historyFootView)
        // History is a static list, so pull-to-refresh is turned off for it.
        historyList?.setPullRefreshEnabled(false)

        backButton = rootView.findViewById<View>(DeezerIds.backButton)
        searchInput = rootView.findViewById<EditText>(DeezerIds.searchInput)
        clearButton = rootView.findViewById<View>(DeezerIds.clearButton)
        searchLabel = rootView.findViewById<View>(DeezerIds.searchLabel)
        filterGroup = rootView.findViewById<RadioGroup>(DeezerIds.filterGroup)
        val firstTrack = rootView.findViewById<RadioButton>(DeezerIds.firstTrackButton)
        firstTrackButton = firstTrack
        secondTrackButton = rootView.findViewById<RadioButton>(DeezerIds.secondTrackButton)
        thirdTrackButton = rootView.findViewById<RadioButton>(DeezerIds.thirdTrackButton)
        fourthTrackButton = rootView.findViewById<RadioButton>(DeezerIds.fourthTrackButton)
        fifthTrackButton = rootView.findViewById<RadioButton>(DeezerIds.fifthTrackButton)
        sixthTrackButton = rootView.findViewById<RadioButton>(DeezerIds.sixthTrackButton)
        emptyView = rootView.findViewById<View>(DeezerIds.emptyView)
        setReloadView(rootView.findViewById<TextView>(DeezerIds.titleView))
        resultsAdapter = PlaylistAdapter(HolderFactory(this))
        resultsAdapter?.viewType = "Normal List"
        resultsWrapper = WrapperAdapter(resultsAdapter)
        resultsList = rootView.findViewById(DeezerIds.resultsList)
        resultsList?.layoutManager = LinearLayoutManager(MusicManager.context)
        resultsList?.adapter = resultsWrapper
        // Load-more stays off until a response supplies a next-page token.
        resultsList?.setLoadMoreEnabled(false)
        // History is loaded before refreshSearchView so the first draw can show saved entries.
        SearchHistoryManager.loadSearchHistory()
        refreshSearchView()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun updateMediaInfo(notification: LPNotification) {
        when {
            notification.type == LPNotificationType.CURRENT_QUEUE_CHANGED -> {
                // Queue changes only redraw the rows while the track source matches this name,
                // case-insensitive.
                if ("Deezer2".equals(MusicManager.trackSource, ignoreCase = true)) {
                    mainHandler.post { resultsWrapper?.notifyDataSetChanged() }
                }
            }
            notification.type == LPNotificationType.TRACK_SOURCE_CHANGED -> {
                mainHandler.post { resultsWrapper?.notifyDataSetChanged() }
            }
            notification.type == LPNotificationType.META_DATA_CHANGED -> {
                mainHandler.post { resultsWrapper?.notifyDataSetChanged() }
            }
        }
    }

    private fun selectTrackByRadioId(id: Int?) {
        // Maps the checked button to its position in currentPlaylist; an unknown id falls back to
        // the first entry.
        val index = when (id) {
            firstTrackButton?.id -> 0
            secondTrackButton?.id -> 1
            thirdTrackButton?.id -> 2
            fourthTrackButton?.id -> 3
            fifthTrackButton?.id -> 4
            sixthTrackButton?.id -> 5
            else -> 0
        }
        // Stays null if no playlist has been bound yet.
        selectedItem = currentPlaylist?.list?.get(index) as LPDeezerPlayItem?
    }

    private fun loadSearchResults(item: LPDeezerPlayItem?) {
        // The item's path is a format template that receives the encoded query; a null path yields
        // an empty request path.
        var path: String? = String.format(item?.path.orEmpty(), query)
        if (isLoadingMore) {
            // With no next page, load-more ends at once and reports the current row count to the
            // list.
            if (TextUtils.isEmpty(nextToken)) {
                fetchPending = false
                resultsList?.refreshComplete(resultsAdapter?.itemCount ?: 0)
                return
            } else {
                path = nextToken
            }
        }
        val requestPath: String = path.orEmpty()
        DeezerRepository.fetchData(requestPath, object : RetryCallback() {
            override fun onError(e: Exception) {
                // A failure for an item that is no longer selected is ignored, so it cannot clear
                // the current filter's rows.
                if (item != selectedItem) {
                    return
                }
                showSearchResults(null)
            }

            override fun onMessage(data: String) {
                val result = GsonUtils.fromJson(data, DeezerResult::class.java)
                val lpPlayMusicList: LPPlayMusicList? = result?.getLPPlayMusicList(item, requestPath)
                // A response that cannot be parsed or turned into a list is handled as an error
                // carrying the raw data.
                if (lpPlayMusicList == null) {
                    onError(Exception(data))
                    return
                }
                if (item != selectedItem) {
                    return
                }
                showSearchResults(listOf(lpPlayMusicList))
            }
        })
    }

    private fun applySearchQuery(s: String?) {
        // Blank input becomes an empty string; otherwise the text is trimmed, so "  daft punk "
        // becomes "daft punk", and then encoded as "daft+punk".
        query = if (TextUtils.isEmpty(s)) {
            ""
        } else {
            s?.trim()
        }
        // Posted before encoding, but it only checks whether the query is empty, so encoding does
        // not change which list it shows.
        refreshSearchView()
        if (!TextUtils.isEmpty(query)) {
            try {
                query = URLEncoder.encode(query, "utf-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        } else {
            // An empty query clears the result rows so they are not shown again when the user
            // types anew.
            resultsList?.adapter = resultsWrapper
            resultsAdapter?.data = null
            resultsWrapper?.notifyDataSetChanged()
        }
    }

    /**
     * Show or hide components of the search view
     */
    private fun refreshSearchView() {
        mainHandler.post(Runnable {
            // With a query present, results replace history; the error view stays as the last
            // response left it.
            if (!TextUtils.isEmpty(query)) {
                resultsList?.setVisibility(View.VISIBLE)
                historyList?.setVisibility(View.GONE)
                return@Runnable
            }
            showErrorView(false, "")
            resultsList?.setVisibility(View.GONE)
            val histories = SearchHistoryManager.getHistoryPlaylists()
            // With no saved history the empty view is shown in place of the history list.
            if (histories != null) {
                historyList?.setVisibility(View.VISIBLE)
                historyAdapter?.data = histories
                historyWrapper?.notifyDataSetChanged()
            } else {
                emptyView?.setVisibility(View.VISIBLE)
                historyList?.setVisibility(View.GONE)
            }
        })
    }

    private fun bindPlaylist(playlist: LPPlayMusicList?) {
        // Stored at once, but the buttons are updated later on the main looper.
        currentPlaylist = playlist
        mainHandler.post(Runnable {
            if (playlist == null || playlist.list == null) {
                return@Runnable
            }
            // Each entry shows its matching radio button with the track name as its label; entries
            // after the sixth get no button, and the first entry becomes the default selection.
            for (i in 0 until playlist.list.size) {
                val item = playlist.list.get(i)
                when (i) {
                    0 -> {
                        firstTrackButton?.setVisibility(View.VISIBLE)
                        firstTrackButton?.text = item.getTrackName()
                        selectedItem = item as LPDeezerPlayItem?
                    }
                    1 -> {
                        secondTrackButton?.setVisibility(View.VISIBLE)
                        secondTrackButton?.text = item.getTrackName()
                    }
                    2 -> {
                        thirdTrackButton?.setVisibility(View.VISIBLE)
                        thirdTrackButton?.text = item.getTrackName()
                    }
                    3 -> {
                        fourthTrackButton?.setVisibility(View.VISIBLE)
                        fourthTrackButton?.text = item.getTrackName()
                    }
                    4 -> {
                        fifthTrackButton?.setVisibility(View.VISIBLE)
                        fifthTrackButton?.text = item.getTrackName()
                    }
                    5 -> {
                        sixthTrackButton?.setVisibility(View.VISIBLE)
                        sixthTrackButton?.text = item.getTrackName()
                    }
                }
            }
        })
    }

    private fun executeSearch() {
        // Does nothing until the user has entered text.
        if (TextUtils.isEmpty(query)) {
            return
        }
        showErrorView(false, "")
        resultsList?.requestLayout()
        UiUtils.hideKeyboard(getHostActivity())
        historyList?.visibility = View.GONE
        emptyView?.visibility = View.GONE
        // While a request is marked pending, the first page is fetched directly; otherwise the
        // list is asked to refresh, and its refresh listener from bindListeners sets the flags and
        // loads.
        if (fetchPending) {
            isLoadingMore = false
            loadSearchResults(selectedItem)
        } else {
            resultsList?.refresh()
        }
    }

    private fun setClearButtonHidden(hidden: Boolean) {
        clearButton?.setVisibility(if (hidden) View.GONE else View.VISIBLE)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showSearchResults(result: List<LPPlayMusicList>?) {
        mainHandler.post(Runnable {
            // Runs for both success and error (a null result), so the list's refresh or load-more
            // spinner always ends.
            fetchPending = false
            resultsList?.refreshComplete(resultsAdapter?.itemCount ?: 0)
            nextToken = null
            if (result != null) {
                val playlistList = result.firstOrNull()
                playlistList?.header?.let {header ->
                    if (header is LPDeezerHeader) {
                        nextToken = header.next
                    }
                }
            }
            // Load-more adds the first list's tracks to the existing rows; otherwise the whole
            // result replaces them, and null empties the list.
            if (isLoadingMore) {
                resultsAdapter?.appendTracks(result?.firstOrNull())
            } else {
                resultsAdapter?.data = result
            }
            // Load-more is enabled only while the newest response named a next page.
            resultsList?.setLoadMoreEnabled(!TextUtils.isEmpty(nextToken))
            resultsWrapper?.notifyDataSetChanged()
            // The no-results message appears only when a non-empty query produced zero rows.
            showErrorView(resultsAdapter?.itemCount == 0 && !query.isNullOrEmpty(), MusicManager.getStringRes(DeezerStrings.noResults))
        })
    }
}

/*
 * Searches one playlist, given at construction, by name as the user types, and shows the filtered
 * result as a single list in a recycler view behind a WrapperAdapter. Every text change trims the
 * keyword, filters the original list again and swaps in the new result, showing a no-results view
 * when it is empty. Spotify-sourced notifications carrying a track payload remove the matching
 * track from the shown list on the main thread. Queue, source and metadata changes only redraw the
 * current rows.
 */
package com.zentalia.lpmsspotifyui.page

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.k.util.UiUtils
import com.k.state.MusicManager
import com.teldalio.ui.LayoutIds
import com.teldalio.ui.StringIds
import com.teldalio.ui.ViewIds
import com.k.v.adapter.PlaylistAdapter
import com.dalvimex.spotify.factory.HolderFactory
import com.k.v.spotifyui.SpotifyListUtils
import com.zentalia.baseui.BaseFragment
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.observer.LPDeviceMediaInfoObservable
import com.zentalia.lpmdpkit.observer.LPNotification
import com.zentalia.lpmdpkit.observer.LPNotificationType
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.zentalia.lpmsrecyclerview.adapter.WrapperAdapter
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem
import com.zentalia.observer.LPMSNotification

class FragSpotifyPopSearch : BaseFragment, LPDeviceMediaInfoObservable {
    private var backButton: View? = null
    private var recyclerView: LPRecyclerView? = null
    private var adapter: PlaylistAdapter? = null
    private var wrapperAdapter: WrapperAdapter? = null
    private var searchInput: EditText? = null
    private var clearSearchButton: View? = null

    /**
     * Trimmed search text, written on each edit and read by refreshSearch.
     */
    private var keyword: String = ""

    /**
     * Each search passes this constructor list to the filter, so results are built from it and not
     * from the rows currently shown.
     */
    private val playMusicList: LPPlayMusicList?

    constructor(playMusicList: LPPlayMusicList?) {
        this.playMusicList = playMusicList
    }

    override fun initView() {
        backButton = rootView?.findViewById(ViewIds.backButton)
        searchInput = rootView?.findViewById(ViewIds.searchInput)
        clearSearchButton = rootView?.findViewById(ViewIds.clearButton)
        recyclerView = rootView?.findViewById(ViewIds.recyclerView)
        val reloadView: TextView? = rootView?.findViewById(ViewIds.reloadText)
        setReloadView(reloadView)
        // Rows come only from local filtering, so pull refresh and load more are turned off below.
        adapter = PlaylistAdapter( HolderFactory(this, null), true)
        wrapperAdapter = WrapperAdapter(adapter)
        recyclerView?.layoutManager = LinearLayoutManager(MusicManager.context)
        recyclerView?.adapter = wrapperAdapter
        recyclerView?.setPullRefreshEnabled(false)
        recyclerView?.setLoadMoreEnabled(false)
    }

    override fun onNotification(notification: LPMSNotification?) {
        // Only notifications whose source is exactly "ZentaliaSpotify" are handled; a payload that
        // does not parse to a SpotifyPlayItem ends handling.
        if (notification != null && "ZentaliaSpotify" == notification.source) {
            val remove: SpotifyPlayItem? = GsonUtils.fromJson(notification.getPayload(), SpotifyPlayItem::class.java)
            if (remove == null) return
            when (notification.getType()) {
                // Types 2, 5 and 1 remove the track, and every other type is ignored; the removal
                // is posted to the main thread.
                2, 5, 1 -> UiUtils.postOnMain(Runnable { removeItem(remove) })
                else -> {}
            }
        }
    }

    private fun removeItem(remove: SpotifyPlayItem) {
        // showResults stores one list in the adapter, so the first entry is the shown result;
        // empty data or a null item list means nothing to remove.
        val playMusicList = adapter?.getData()?.firstOrNull() ?: return
        val items = playMusicList.getList() ?: return
        var removeIndex = -1
        // Only the first matching track is removed: for track ids [a, b, b] and a payload with b,
        // index 1 goes and one b stays. TextUtils.equals treats two nulls as equal, so a null
        // payload id matches a row with a null id.
        for (index in 0 until items.size) {
            if (TextUtils.equals(remove.trackId, items[index]?.trackId)) {
                removeIndex = index
                break
            }
        }
        if (removeIndex >= 0) {
            items.removeAt(removeIndex)
            // Notifies through the wrapper; removal already runs on the main thread because it
            // can be triggered from a notification thread.
            wrapperAdapter?.notifyDataSetChanged()
        }
    }

    override fun initData() {
        backButton?.setOnClickListener {
            UiUtils.hideKeyboard(getHostActivity())
            FragmentUtils.popBackStack(this@FragSpotifyPopSearch)
        }
        clearSearchButton?.setOnClickListener {
            searchInput?.setText("")
        }
        searchInput?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(s: Editable) {
                    // Trimming means "  abc " searches "abc" and a spaces-only entry searches with
                    // an empty keyword.
                    keyword = s.toString().trim()
                    refreshSearch()
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Uses the untrimmed text, so the clear button stays visible when the field
                    // holds only spaces.
                    setClearButtonVisible(s.isEmpty())
                }
            }
        )
    }

    private fun refreshSearch() {
        recyclerView?.requestLayout()
        // Hides any earlier no-results view before the new result is shown.
        showErrorView(false, "")
        val filterByName = SpotifyListUtils.filterByName(keyword, playMusicList)
        showResults(filterByName)
    }

    private fun setClearButtonVisible(isEmpty: Boolean) {
        clearSearchButton?.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    private fun showResults(localListItems: LPPlayMusicList) {
        adapter?.setPlaylists(listOf(localListItems))
        wrapperAdapter?.notifyDataSetChanged()
        // The no-results view appears only when the adapter reports zero rows after the swap.
        if (adapter?.itemCount == 0) {
            showErrorView(true, MusicManager.getStringRes(StringIds.noResults))
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.spotifyPopSearch
    }


    override fun onDelayedInit() {

    }

    override fun updateMediaInfo(notification: LPNotification) {
        // Queue changes redraw only while the current track source equals "ZentaliaSpotify",
        // ignoring case; source and metadata changes always redraw, and each redraw is posted to
        // the main thread.
        if (notification.type == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            if ("ZentaliaSpotify".equals(MusicManager.trackSource, true)) {
                UiUtils.postOnMain(Runnable { if (wrapperAdapter != null) wrapperAdapter!!.notifyDataSetChanged() })
            }
        } else if (notification.type == LPNotificationType.TRACK_SOURCE_CHANGED || notification.type == LPNotificationType.META_DATA_CHANGED) {
            UiUtils.postOnMain(Runnable { if (wrapperAdapter != null) wrapperAdapter!!.notifyDataSetChanged() })
        }
    }

}

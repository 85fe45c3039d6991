/*
 * Shows a Deezer mix screen: it loads pages of tracks from the selected item's path into a
 * refreshable recycler list and follows each response's next URL for paging. setPendingItem must
 * run before initViews, which copies the item into selectedItem and the title. A refresh or
 * load-more sets loadMore and calls loadMix, which fetches through DeezerRepository. It hands the
 * parsed list to postMusicList to fill a drop-down of mix options, then to updateList to fill the
 * recycler. Both post their work to mainHandler, so views change only on the main thread. Picking
 * an option swaps selectedItem and refreshes.
 */
package com.zentalia.lpmsdeezerui.page

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlemex.DeezerRepository
import com.k.deezer.callback.RetryCallback
import com.core.deezerui.R
import com.k.deezer.adapter.PlayItemAdapter
import com.k.deezer.adapter.PlaylistAdapter
import com.k.deezer.factory.HolderFactory
import com.k.state.MusicManager
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.observer.LPNotification
import com.zentalia.lpmdpkit.observer.LPNotificationType
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmsdeezer.bean.DeezerResult
import com.zentalia.lpmsdeezer.bean.LPDeezerHeader
import com.zentalia.lpmsdeezer.bean.LPDeezerPlayItem
import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.zentalia.lpmsrecyclerview.adapter.WrapperAdapter
import com.zentalia.lpmsrecyclerview.listener.LoadMoreListener
import com.zentalia.lpmsrecyclerview.listener.OnRefreshListener

class FragDeezerMix : FragDeezerBase() {

    private var backButton: View? = null
    private var titleText: TextView? = null
    private var topBar: View? = null
    private var expandView: View? = null
    private var contentView: View? = null
    private var trackNameText: TextView? = null
    private var arrowIcon: ImageView? = null
    private var listFooter: View? = null
    private var trackListView: ListView? = null
    private var recyclerView: LPRecyclerView? = null

    private var listAdapter: PlaylistAdapter? = null
    private var wrappedAdapter: WrapperAdapter? = null
    /**
     * Read only once, in initViews, so it must be set before the views are built.
     */
    private var pendingItem: LPDeezerPlayItem? = null
    private var trackAdapter: PlayItemAdapter? = null
    /**
     * Its path is what a refresh loads; it is replaced when a row of the option list is tapped.
     */
    private var selectedItem: LPDeezerPlayItem? = null
    /**
     * Set by the refresh and load-more listeners and read later inside updateList's posted
     * runnable, where it decides between replacing and appending data.
     */
    private var loadMore: Boolean = false
    /**
     * True from the start to the end of an expand or collapse animation; taps on the option bar
     * are ignored meanwhile.
     */
    private var animating: Boolean = false

    /**
     * Next page URL taken from the last response header; null or empty means no further page, and
     * load-more is then turned off.
     */
    private var nextUrl: String? = null
    /**
     * Network callbacks may arrive off the main thread, so every view update is posted here.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Has no effect on an already built screen, because initViews reads the field only once.
     */
    fun setPendingItem(item: LPDeezerPlayItem?) {
        this.pendingItem = item
    }

    override fun getLayoutId() = R.layout.frag_deezer_mix

    override fun loadData() {
        // The refresh listener set in bindListeners resets loadMore and runs loadMix.
        recyclerView?.refresh()
    }

    override fun initViews() {
        backButton = rootView.findViewById(R.id.back_button)
        titleText = rootView.findViewById(R.id.title)
        topBar = rootView.findViewById(R.id.top_bar)
        expandView = rootView.findViewById(R.id.mix_select)
        contentView = rootView.findViewById(R.id.mix_content)
        trackNameText = rootView.findViewById(R.id.mix_name)
        arrowIcon = rootView.findViewById(R.id.mix_arrow)
        listFooter = rootView.findViewById(R.id.mix_mask)
        trackListView = rootView.findViewById(R.id.mix_list)
        trackAdapter = PlayItemAdapter()
        trackListView?.adapter = trackAdapter
        recyclerView = rootView.findViewById(R.id.recycler_view)
        setReloadView(rootView.findViewById<TextView>(R.id.empty_tip))
        listAdapter = PlaylistAdapter(HolderFactory(this@FragDeezerMix))
        listAdapter?.viewType = "Normal List"
        wrappedAdapter = WrapperAdapter(listAdapter)
        recyclerView?.layoutManager = LinearLayoutManager(MusicManager.context)
        recyclerView?.adapter = wrappedAdapter
        // The first load uses the pending item's path; with no pending item, loadMix finds an
        // empty URL and posts an empty list.
        selectedItem = pendingItem
        titleText?.text = pendingItem?.getTrackName()
        // Stays off until updateList receives a header with a next URL.
        recyclerView?.setLoadMoreEnabled(false)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun bindListeners() {
        backButton?.setOnClickListener {
            FragmentUtils.popBackStack(this@FragDeezerMix)
        }

        recyclerView?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                loadMore = false
                loadMix()
            }
        })
        recyclerView?.setOnLoadMoreListener(object : LoadMoreListener {
            override fun onLoadMore() {
                loadMore = true
                loadMix()
            }
        })

        expandView?.setOnClickListener {
            // Prevents a second animation from starting while visibility is still mid-change.
            if (animating) return@setOnClickListener
            // Current visibility picks the direction, so each tap toggles the list.
            if (trackListView?.visibility == View.VISIBLE) {
                collapseTrackList()
            } else {
                expandTrackList()
            }
        }

        trackListView?.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            trackAdapter?.setSelectedPosition(position)
            // The row position indexes the adapter's play items directly, so that list must match
            // the rows shown.
            selectedItem = trackAdapter?.getPlayItems()?.get(position)
            trackNameText?.text = selectedItem?.getTrackName()
            collapseTrackList()
            // Reloads from the newly chosen path as a fresh page, not an append.
            recyclerView?.refresh()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun updateMediaInfo(notification: LPNotification) {
        // Queue changes redraw only while the track source is "Deezer2", compared
        // case-insensitively; source and metadata changes always redraw.
        if (notification.type == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            if ("Deezer2".equals(MusicManager.trackSource, ignoreCase = true)) {
                mainHandler.post(object : Runnable {
                    override fun run() {
                        wrappedAdapter?.notifyDataSetChanged()
                    }
                })
            }
        } else if (notification.type == LPNotificationType.TRACK_SOURCE_CHANGED
            || notification.type == LPNotificationType.META_DATA_CHANGED
        ) {
            mainHandler.post(object : Runnable {
                override fun run() {
                    wrappedAdapter?.notifyDataSetChanged()
                }
            })
        }
    }

    private fun collapseTrackList() {
        expandView?.setBackgroundColor(MusicManager.resources.getColor(R.color.deezer_mix_bar_collapsed))
        // Slides the list from its own position up by one full height, out of view.
        val anim = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, -1f
        )
        anim.duration = 300
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                // Hidden only at the end so the list stays visible while it slides away.
                listFooter?.setVisibility(View.GONE)
                trackListView?.setVisibility(View.GONE)
                animating = false
            }

            override fun onAnimationStart(animation: Animation) {
                animating = true
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        trackListView?.startAnimation(anim)
        rotateArrow(false)
    }

    private fun loadMix() {
        // Defaults to the selected item's path; a load-more swaps in nextUrl instead.
        var url = selectedItem?.getPath()
        if (loadMore) {
            // With no next page, this stops the loading state with the current item count and
            // leaves the data as it is.
            if (nextUrl.isNullOrEmpty()) {
                recyclerView?.refreshComplete(listAdapter?.itemCount ?: 0)
                return
            }
            url = nextUrl
        }

        if (url.isNullOrEmpty()) {
            // With loadMore false this clears the list and shows the empty tip.
            updateList(null)
            return
        }

        DeezerRepository.instance
            .fetchData(url, object : RetryCallback() {
                override fun onMessage(e: String) {
                    // A body that fails to parse, or that yields no list, is routed to onError,
                    // which posts a null list.
                    val result = GsonUtils.fromJson(e, DeezerResult::class.java)
                    val item =
                        (if (result != null) result.getLPPlayMusicList(selectedItem, url) else null)
                    if (item != null) {
                        // Both calls post runnables, so the option list is filled before the
                        // recycler data on the main thread.
                        postMusicList(item)
                        updateList(listOf(item))
                    } else {
                        onError(Exception(e))
                    }
                }

                override fun onError(e: Exception) {
                    updateList(null)
                }
            })
    }

    private fun postMusicList(f: LPPlayMusicList?) {
        mainHandler.post(object : Runnable {
            override fun run() {
                // Fills the option list only while it is empty, so later pages and refreshes leave
                // the first set of options in place.
                if (trackAdapter?.count == 0 && f != null) {
                    val header = f.getHeader()
                    // Without an LPDeezerHeader that has options, the option bar and content stay
                    // as they were.
                    if (header == null || header !is LPDeezerHeader) {
                        return
                    }
                    val options = header.getOptions()
                    if (options == null || options.isEmpty()) {
                        return
                    }
                    expandView?.setVisibility(View.VISIBLE)
                    contentView?.setVisibility(View.VISIBLE)
                    val lp: ViewGroup.LayoutParams? = trackListView?.layoutParams
                    if (lp != null) {
                        // the option list shows at most 11 rows
                        val count = (if (header.getOptions() != null) header.getOptions()!!.size else 0)
                        val count2 = if (count < 11) count else 11
                        // For example, 20 options give count2 = 11, so the height is 11 times the
                        // option row height; 4 options give 4 rows.
                        lp.height = MusicManager.resources.getDimensionPixelSize(R.dimen.deezer_mix_option_height) * count2
                        trackListView?.layoutParams = lp
                    }
                    // The label starts on the first option, matching the list before any row is
                    // tapped.
                    trackNameText?.text = header.getOptions()?.getOrNull(0)?.trackName
                    trackAdapter?.setPlayItems(header.getOptions())
                }
            }
        })
    }

    private fun rotateArrow(expanded: Boolean) {
        // Expanding turns the arrow 0 to 180 degrees, and collapsing turns it 180 to 360, which
        // ends looking the same as 0.
        val anim: RotateAnimation = if (expanded) {
            RotateAnimation(
                0f,
                180f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
        } else {
            RotateAnimation(
                180f,
                360f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
        }
        anim.duration = 300
        // Keeps the final rotation after the animation ends; otherwise the arrow would snap back.
        anim.fillAfter = true
        arrowIcon?.startAnimation(anim)
    }

    private fun expandTrackList() {
        expandView?.setBackgroundColor(
            MusicManager.resources.getColor(R.color.deezer_mix_bar_expanded)
        )
        // Slides the list down from one full height above into its resting place.
        val anim = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, -1f,
            Animation.RELATIVE_TO_SELF, 0f
        )
        anim.duration = 300
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                animating = false
            }

            override fun onAnimationStart(animation: Animation) {
                animating = true
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        trackListView?.startAnimation(anim)
        // Made visible at once so the list is seen while it slides in.
        listFooter?.visibility = View.VISIBLE
        trackListView?.visibility = View.VISIBLE
        rotateArrow(true)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(f: List<LPPlayMusicList>?) {
        mainHandler.post(object : Runnable {
            override fun run() {
                // Ends the loading state using the item count from before the new data is applied.
                recyclerView?.refreshComplete(listAdapter?.itemCount ?: 0)
                // Cleared first, so a response without an LPDeezerHeader or without a next link
                // disables load-more.
                nextUrl = null
                if (f != null) {
                    val item = f.getOrNull(0)
                    if (item != null) {
                        val header = item.getHeader()
                        if (header != null && header is LPDeezerHeader) {
                            nextUrl = header.getNext()
                        }
                    }
                }
                if (loadMore) {
                    // On a load-more, only the first list in the result is appended; a null result
                    // appends null.
                    listAdapter?.appendTracks(if (f != null) f.getOrNull(0) else null)
                } else {
                    // A refresh replaces the whole data set, and a null result leaves it empty.
                    listAdapter?.data = f
                }
                recyclerView?.setLoadMoreEnabled(!nextUrl.isNullOrEmpty())
                wrappedAdapter?.notifyDataSetChanged()
                // The empty tip shows whenever the adapter ends up with no items, whether from an
                // error or an empty response.
                showErrorView(listAdapter?.itemCount == 0, MusicManager.getStringRes(R.string.deezer_empty_tip))
            }
        })
    }
}

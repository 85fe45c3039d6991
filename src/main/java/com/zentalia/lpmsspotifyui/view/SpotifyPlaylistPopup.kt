/*
 * Shows a full-screen popup of the user's Spotify playlists so that one play item can be added to
 * a chosen playlist. Building the popup runs `initViews`, then `setupListeners`, then
 * `refreshList`, and shows it at the bottom of the fragment's view. Refresh and load-more both go
 * through `loadPlaylists`: the `loadingMore` flag chooses the URL and whether `updateList`
 * replaces or appends rows, and `nextUrl` carries the paging link. Choosing a playlist row, or
 * creating a playlist in the header, calls `addToPlaylist`. That sends the item's tracks,
 * broadcasts a type-0 notification, shows a toast and dismisses the popup on success.
 */
package com.zentalia.lpmsspotifyui.view

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentalia.baseui.LoadingBaseFragment
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmdpkit.utils.LPStringUtils
import com.zentalia.lpmdpkit.utils.LogUtils
import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.zentalia.lpmsrecyclerview.adapter.WrapperAdapter
import com.zentalia.lpmsrecyclerview.listener.LoadMoreListener
import com.zentalia.lpmsrecyclerview.listener.OnRefreshListener
import com.zentalia.lpmsspotify.bean.SpotifyHeader
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem
import com.zentalia.lpmsspotify.bean.SpotifyRequestResult
import com.zentalia.observer.LPMSNotification
import com.zentalia.observer.NotificationCenter
import com.k.state.MusicManager
import com.spotify.sdk.SpotifyManager
import com.teldalio.spotify.api.SpotifyUrls
import com.spotify.sdk.callback.ResultCallback
import com.teldalio.ui.LayoutIds
import com.teldalio.ui.ResourceIdsSecondary
import com.teldalio.ui.StringIds
import com.teldalio.ui.ViewIds
import com.k.v.adapter.PlaylistAdapter
import com.dalvimex.spotify.factory.HolderFactory
import com.teldalio.ui.listener.PlayItemListener
import com.k.v.spotifyui.SpotifyListUtils

class SpotifyPlaylistPopup(val fragment: Fragment?, val item: SpotifyPlayItem?):PopupWindow(MusicManager.context){
    companion object PlaylistPopupLauncher {
        /**
         * 显示添加到歌单的弹窗
         */
        fun show(fragment: Fragment?,item: SpotifyPlayItem?) {
            // The instance is not kept, because its `init` block already displays it.
            SpotifyPlaylistPopup(fragment,item)
        }
    }

    /**
     * Inflated with no parent, so layout params on the layout's root element are not applied.
     */
    private val popupView: View = LayoutInflater.from(MusicManager.context)
        .inflate(LayoutIds.addToPlaylistPopup, null)
    private var closeButton: View? = null
    private var recyclerView: LPRecyclerView? = null
    /**
     * The paging link from the last parsed `SpotifyHeader`. When it is null or empty, load-more is
     * turned off.
     */
    private var nextUrl : String?= null
    private var emptyView: TextView? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set by the refresh and load-more listeners just before `loadPlaylists`, and read again when
     * the posted `updateList` runs.
     */
    private var loadingMore = false
    private var adapter: PlaylistAdapter? = null
    private var wrapperAdapter : WrapperAdapter? = null

    init {
        // 设置PopupWindow的视图
        contentView = popupView

        // 设置PopupWindow的背景
        setBackgroundDrawable(null)

        // 设置PopupWindow的宽度和高度
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT

        // 外部区域不可触摸，可获取焦点
        isOutsideTouchable = false
        // Focusable lets the popup take input focus, while touches outside it are not used to
        // dismiss it.
        isFocusable = true

        // 动画效果
        animationStyle = ResourceIdsSecondary.popupAnimation

        // This order matters: the listeners need `closeButton` and `recyclerView` from
        // `initViews`, and `refreshList` needs the refresh listener in place.
        initViews()
        setupListeners()
        refreshList()
        // 显示PopupWindow
        showAtLocation(fragment?.view, Gravity.BOTTOM, 0, 0)
    }

    private fun initViews() {
        closeButton = popupView.findViewById(ViewIds.closeButton)
        recyclerView = popupView.findViewById(ViewIds.playlistList)
        setEmptyView(popupView.findViewById(ViewIds.emptyView))
        // In this listener, `onError` carries a playlist id and starts the add. `onCancel` posts a
        // list refresh, and the other two methods ignore their events.
        adapter = PlaylistAdapter(HolderFactory(fragment, object : PlayItemListener {
            override fun onItemAdded(item: SpotifyPlayItem?) {}

            override fun onError(playlistId: String) {addToPlaylist(playlistId)}
            override fun onCancel() { handler.post { recyclerView?.refresh() } }
            override fun onItemSelected(item: SpotifyPlayItem?) {}
        }), true)
        // The wrapper is what the RecyclerView displays and what holds the header, so data changes
        // are reported on it.
        wrapperAdapter = WrapperAdapter(adapter)
        recyclerView?.layoutManager = LinearLayoutManager(MusicManager.context)
        recyclerView?.adapter = wrapperAdapter
        setupAdapter()
    }

    private fun setupAdapter() {
        wrapperAdapter?.addHeaderView(SpotifyCreatePlaylistView(object :SpotifyCreatePlaylistView.PlaylistListener{
            override fun onError(error: Exception?) {

            }
            override fun onSuccess(item: SpotifyPlayItem?) {
                // The created item's `getTrackId()` is passed as the playlist id, so the item goes
                // straight into the new playlist. Create errors are ignored here.
                addToPlaylist(item?.getTrackId())
            }
        },fragment))
    }

    private fun setupListeners() {
        closeButton?.setOnClickListener { dismissLater() }
        recyclerView?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Refresh resets paging, so its results replace the list instead of being
                // appended.
                loadingMore = false
                loadPlaylists()
            }
        })
        recyclerView?.setOnLoadMoreListener (object :LoadMoreListener{
            override fun onLoadMore() {
                loadingMore = true
                loadPlaylists()
            }
        })
    }

    private fun loadPlaylists() {
        SpotifyManager.instance.fetchUrl(
            if (loadingMore) nextUrl?:"" else SpotifyUrls.limitedUrl("me/playlists?"),
            object : ResultCallback {
                override fun onSuccess(result: String?) {
                    val bean = GsonUtils.fromJson(result, SpotifyRequestResult::class.java)
                    if (null != bean) {
                        val playlists = bean.getLPPlayMusicList()
                        if (null != playlists) {
                            (playlists.getHeader() as SpotifyHeader).setAddTracksToPlaylist(true)
                            updateList(SpotifyListUtils.cloneMyPlaylists(playlists))
                            return
                        }
                    }
                    // A reply that gives no bean or playlist list becomes an error whose message
                    // is the raw reply text.
                    onError(Exception(result))
                }

                override fun onError(error: Exception?) {
                    LogUtils.logDebug("LPMSSpotifyUI", "get my playlist error = ${error?.message}")
                    // Errors still update the list with null: a refresh then shows an empty list,
                    // since `listOfNotNull(null)` is empty, and load-more appends null.
                    updateList(null)
                }
            })
    }

    private fun updateList(result: LPPlayMusicList?) {
        // Posted because the `fetchUrl` callbacks are not assumed to run on the main thread.
        handler.post {
            if (loadingMore) {
                adapter?.appendList(result)
            } else {
                adapter?.setPlaylists(listOfNotNull(result))
            }
            // Ends the refresh or load-more state with the adapter's current item count.
            recyclerView?.refreshComplete(adapter?.itemCount ?: 0)
            result?.getHeader()?.let {
                if (it is SpotifyHeader) {
                    // `nextUrl` changes only when a `SpotifyHeader` arrives, so a failed page
                    // keeps the previous link.
                    nextUrl = it.getNext()
                }
            }
            // Load-more stays enabled only while a non-empty next link exists.
            recyclerView?.setLoadMoreEnabled(!TextUtils.isEmpty(nextUrl))
            wrapperAdapter?.let {
                it.notifyDataSetChanged()
            }
            adapter?.let {
                // The empty message is shown here but never hidden by a later non-empty load; it
                // hides only when the empty view is tapped.
                if (it.itemCount == 0) {
                    setEmptyMessage(true, MusicManager.getStringRes(StringIds.noPlaylists))
                }
            }

        }
    }

    private fun setEmptyView(emptyView: TextView?) {
        this.emptyView = emptyView
        emptyView?.let {
            it.setOnClickListener {
                setEmptyMessage(false, "")
            }
        }
    }

    private fun setEmptyMessage(visible: Boolean, message: String?) {
        emptyView?.let {
            if (visible) {
                // Asking for a visible message with empty text leaves the view unchanged.
                if (!TextUtils.isEmpty(message)) {
                    it.visibility = View.VISIBLE
                    it.text = message
                }
            } else {
                it.visibility = View.GONE
            }
        }
    }

    private fun dismissLater(){
        // Posting delays the dismiss until the current click or callback has finished.
        handler.post {
            dismiss()
        }
    }

    fun addToPlaylist(playlistId:String?){
        if (fragment is LoadingBaseFragment) {
            fragment.showLoading()
        }
        // `item` may be null, so a null track list can be sent.
        SpotifyManager.instance.addTracksToPlaylist(item?.getAddToPlaylistItems(), playlistId, object :ResultCallback{
            override fun onSuccess(result: String?) {
                NotificationCenter.getInstance().notifyObservers(
                    LPMSNotification.builder()
                        .source("ZentaliaSpotify").type(0)
                        .payload(GsonUtils.toJson2(item)).build()
                )
                LPStringUtils.showToast(
                    MusicManager.context,
                    MusicManager.getStringRes(StringIds.addToPlaylistSucceeded)
                )
                if (fragment is LoadingBaseFragment) {
                    fragment.hideLoading()
                }
                // On success the loading indicator is hidden first and the popup then closes. On
                // error it stays open so another playlist can be chosen.
                dismissLater()
            }
            override fun onError(error: Exception?) {
                error?.printStackTrace()
                LPStringUtils.showToast(
                    MusicManager.context,
                    MusicManager.getStringRes(StringIds.addToPlaylistFailed)
                )
                if (fragment is LoadingBaseFragment) {
                    fragment.hideLoading()
                }
            }
        })
    }
    fun refreshList(){
        // The last call in `init`, made after `setupListeners` has attached the refresh listener.
        recyclerView?.refresh()
    }
}

/*
 * Shows one SoundCloud item's tracks: the header title and cover, a recycler list, and menu
 * buttons whose icons follow ownership and subscription state. Pull-to-refresh and some SoundCloud
 * notifications call fetchPlaylist. That method asks SoundCloudManager.getTrackList for data and
 * passes the result, or null on error, to updateList. For items the user does not own,
 * onDelayedInit also loads the matching library list; PlaylistCheckCallback then sets subscribed
 * and redraws the menu icon. UI changes from callbacks and notifications are posted to a
 * main-looper handler. The playItem and subscribed fields are shared with the action callbacks in
 * this package.
 */
package com.zentalia.lpmssoundcloudui.page

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentalia.soundcloud.api.SoundCloudManager
import com.k.callback.MusicListCallback
import com.k.callback.StringResultCallback
import com.music.soundcloudui.IconIds
import com.core.soundcloud.LayoutIds
import com.music.soundcloudui.ResourceIds
import com.music.soundcloudui.StringIds
import com.k.adapter.MusicListAdapter
import com.soundcloud.ui.factory.ViewHolderFactory
import com.music.soundcloudui.helper.SoundCloudLibrary
import com.k.state.MusicManager
import com.k.util.UiUtils
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.observer.LPDeviceMediaInfoObservable
import com.zentalia.lpmdpkit.observer.LPNotification
import com.zentalia.lpmdpkit.observer.LPNotificationType
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.zentalia.lpmsrecyclerview.listener.OnRefreshListener
import com.zentalia.lpmsrecyclerview.adapter.WrapperAdapter
import com.zentalia.lpmssoundcloud.bean.SoundCloudPlayItem
import com.zentalia.lpmssoundcloud.bean.SoundCloudRequestResult
import com.zentalia.observer.LPMSNotification
import com.zentalia.wiedgt.CustomDetailView
import java.util.HashMap

class FragSoundCloudDetail: FragSoundCloudBase(), LPDeviceMediaInfoObservable {
    internal var detailView: CustomDetailView? = null
    internal var recyclerView: LPRecyclerView? = null
    internal var adapter: MusicListAdapter? = null
    /**
     * Set to true by PlaylistCheckCallback and SubscribeCallback, and set to false by
     * UnsubscribeCallback; updateMenuIcon reads it to choose the icon.
     */
    internal var subscribed: Boolean = false
    /**
     * This wrapper is the adapter attached to recyclerView, so every change notification goes to
     * it rather than to the inner adapter.
     */
    internal var wrapperAdapter: WrapperAdapter? = null
    internal var playItem: SoundCloudPlayItem? = null
    private var viewCache2: HashMap<Any, Any>? = null

    /**
     * Bound to the main looper, so posted runnables touch views and adapter data on the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * initView reads playItem for the title and cover, so a value set after the view is built does
     * not change them.
     */
    fun setPlayItem(PlayItem: SoundCloudPlayItem?) {
        playItem = PlayItem
    }

    /**
     * The payload is parsed as a SoundCloudPlayItem before the type is checked. The two checks
     * below are independent, so one notification can trigger both.
     */
    override fun onNotification(notification: LPMSNotification?) {
        if (notification != null && "SoundCloud" == notification.source) {
            val payload = notification.payload
            val target = GsonUtils.fromJson(payload, SoundCloudPlayItem::class.java)
            if (target != null && playItem != null && playItem!!.isMyPlaylist &&
                notification.type == 1) {
                // Type 1 removes the track only from the user's own playlist. It is posted because
                // it changes adapter data.
                handler.post { removeTrack(target) }
            }
            // Type 0 refetches only the user's own playlist. Type 6 refetches whatever playItem
            // is, even when it is null.
            if ((notification.type == 0 && playItem != null && playItem!!.isMyPlaylist) || notification.type == 6) {
                fetchPlaylist()
            }
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.detailLayout
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> FragmentUtils.popBackStack(this)
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When MusicManager.enabled is false, padding is zeroed here and initView instead gives
        // the toolbar a top margin equal to the status bar height.
        if (!MusicManager.enabled) {
            view.setPadding(0, 0, 0, 0)
        }
    }

    override fun onDelayedInit() {
        recyclerView?.refresh()
        if (playItem != null) {
            updateMenuIcon()
            // Owned playlists skip the library check, because updateMenuIcon shows the owner icon
            // whatever subscribed holds.
            if (!playItem!!.isMyPlaylist) {
                // Loads the default library list for this itemType. PlaylistCheckCallback then
                // looks in it for this playItem's trackId.
                val library = SoundCloudLibrary.createDefaultItem(
                    playItem!!.itemType
                )
                SoundCloudManager.get(
                    library.path, PlaylistCheckCallback(
                        library,
                        playItem!!, this
                    )
                )
            }
        }
    }

    override fun initData() {
        recyclerView?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                fetchPlaylist()
            }
        })
        // The listener gets this fragment; the delete and subscribe callbacks reach the page
        // through its detail property.
        detailView?.setOnMenuItemClickListener(DetailActionListener(this))
    }

    override fun initView() {
        detailView = contentView.findViewById(ResourceIds.detailView)
        recyclerView = detailView?.recyclerView
        setReloadView(detailView?.emptyView)
        adapter = MusicListAdapter(ViewHolderFactory(this), "Reveal")
        // The local copy shadows the field so that the let below works on a stable value.
        val adapter = adapter
        wrapperAdapter = adapter?.let { WrapperAdapter(it) }
        recyclerView?.layoutManager = LinearLayoutManager(MusicManager.context)
        recyclerView?.adapter = wrapperAdapter
        detailView?.setMenuOneVisible(true)
        // This is only the initial state; updateList shows or hides menu two again once the tracks
        // are known.
        detailView?.setMenuTwoVisible(!MusicManager.active)
        detailView?.setMenuTwoImage(IconIds.menuTwoIcon)
        val activity = getHostActivity()
        if (activity is AppCompatActivity) {
            activity.setSupportActionBar(detailView?.toolbar)
            setHasOptionsMenu(true)
            if (!MusicManager.enabled) {
                detailView?.toolbar?.layoutParams?.let { params ->
                    if (params is ViewGroup.MarginLayoutParams) {
                        params.setMargins(0, UiUtils.getStatusBarHeight(), 0, 0)
                        detailView?.toolbar?.requestLayout()
                    }
                }
            }
            val supportActionBar = activity.supportActionBar
            supportActionBar?.setHomeAsUpIndicator(IconIds.homeAsUp)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        detailView?.setTitle(playItem?.trackName ?: "")
        // If playItem has no image, toThumbnailUrl returns "" here and updateList later tries the
        // first track's image.
        detailView?.setCover(toThumbnailUrl(playItem?.trackImage))
    }

    @SuppressLint("NotifyDataSetChanged")
    internal fun updateList(data: List<LPPlayMusicList>?) {
        handler.post(object : Runnable {
            override fun run() {
                hideLoading()
                recyclerView?.refreshComplete(adapter?.itemCount ?: 0)
                // 更新图片
                if (playItem?.trackImage.isNullOrEmpty() && !data.isNullOrEmpty()) {
                    val source = data.first()
                    source.list?.let { list ->
                        if (list.isNotEmpty()) {
                            val detailItem = list.first()
                            detailView?.setCover(toThumbnailUrl(detailItem.trackImage))
                        }
                    }
                }
                // 更新列表的内容
                adapter?.setData(data)
                wrapperAdapter?.notifyDataSetChanged()
                // 更新顶部按钮的可见状态
                val playlist = adapter?.getData()?.firstOrNull()
                // This local shadows the field. Only the first track of the first group decides
                // the menus: itemType 5 shows play, and menu two unless MusicManager.active; any
                // other type, or no track, hides both.
                val playItem = playlist?.list?.firstOrNull()
                val isPlayable = (playItem?.itemType == 5)
                if (isPlayable) {
                    detailView?.setMenuTwoVisible(!MusicManager.active)
                    detailView?.setMenuPlayVisible(true)
                } else {
                    detailView?.setMenuTwoVisible(false)
                    detailView?.setMenuPlayVisible(false)
                }
                // 根据结果显示[空页面]
                val isDataEmpty = (adapter?.itemCount == 0)
                if (isDataEmpty) {
                    showErrorView(
                        true,
                        MusicManager.getStringRes(StringIds.noContent)
                    )
                }
            }
        })
    }

    /**
     * 在本地列表中移除对应的track，并刷新UI
     */
    private fun removeTrack(source: SoundCloudPlayItem) {
        // Only the first group's list is searched, and only the first matching trackId is removed.
        // TextUtils.equals also treats two null ids as equal. Example: ids [a, b, c] with source b
        // gives removeIndex 1 and leaves [a, c]. With no match, nothing is changed or notified.
        adapter?.getData()?.firstOrNull()?.list?.let { list ->
            var removeIndex = -1
            for (i in list.indices) {
                if (TextUtils.equals(source.trackId, list[i].trackId)) {
                    removeIndex = i
                    break
                }
            }
            if (removeIndex >= 0) {
                list.removeAt(removeIndex)
                wrapperAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Precedence is owned playlist, then subscribed, then not subscribed. In the last two cases,
     * itemType 3 chooses the alternate icon.
     */
    internal fun updateMenuIcon() {
        handler.post(object : Runnable {
            override fun run() {
                if ((playItem != null && playItem!!.isMyPlaylist)) {
                    detailView?.setMenuOneImage(IconIds.myPlaylistMenu)
                } else if (subscribed) {
                    if (playItem != null && playItem!!.itemType == 3) {
                        detailView?.setMenuOneImage(IconIds.subscribedAltMenu)
                    } else {
                        detailView?.setMenuOneImage(IconIds.subscribedMenu)
                    }
                } else {
                    if (playItem != null && playItem!!.itemType == 3) {
                        detailView?.setMenuOneImage(IconIds.unsubscribedAltMenu)
                    } else {
                        detailView?.setMenuOneImage(IconIds.unsubscribedMenu)
                    }
                }
            }
        })
    }

    /**
     * Returns the first group of the current adapter data. It returns null when there is no
     * adapter, no data or an empty list.
     */
    internal fun getPlaylistFromAdapter(): LPPlayMusicList? {
        val data = adapter?.getData()
        if (data != null) {
            return adapter?.getData()?.firstOrNull()
        }
        return null
    }

    internal fun fetchPlaylist() {
        // The context comes from MusicManager.service and is null when there is no service.
        SoundCloudManager.getTrackList(
            playItem, MusicManager.service?.context,
            object : MusicListCallback {
                override fun onError(payload: Exception?) {
                    updateList(null)
                }

                override fun onSuccess(data: List<LPPlayMusicList>?) {
                    updateList(data)
                }
            })
    }

    /**
     * Rewrites every "-large.jpg" or "-original.jpg" to "-t500x.jpg" and every "-original.png" to
     * "-t500x.png". For example, "a-large.jpg" becomes "a-t500x.jpg". Other URLs are unchanged,
     * and null gives "".
     */
    internal fun toThumbnailUrl(url: String?): String {
        if (url != null) {
            val temp1 = url.replace("-large.jpg", "-t500x.jpg")
            val temp2 = temp1.replace("-original.jpg", "-t500x.jpg")
            return temp2.replace("-original.png", "-t500x.png")
        }
        return ""
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun updateMediaInfo(notification: LPNotification) {
        if (notification.type == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            if ("SoundCloud".equals(MusicManager.trackSource, ignoreCase = true)) {
                handler.post(object : Runnable {
                    override fun run() {
                        wrapperAdapter?.notifyDataSetChanged()
                    }
                })
            }
        } else if (notification.type == LPNotificationType.TRACK_SOURCE_CHANGED ||
            notification.type == LPNotificationType.META_DATA_CHANGED
        ) {
            handler.post(object : Runnable {
                override fun run() {
                    wrapperAdapter?.notifyDataSetChanged()
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        if (viewCache2 != null) viewCache2!!.clear()
    }

    // 检查当前条目是否已在资料库列表中，存在则标记为已订阅
    class PlaylistCheckCallback(
        private val fatherItem: SoundCloudPlayItem,
        private val playItem: SoundCloudPlayItem,
        private val detail: FragSoundCloudDetail)
        : StringResultCallback {
        /**
         * Errors are ignored, so subscribed keeps its previous value.
         */
        override fun onError(payload: Exception?) {}

        /**
         * The result is converted with fatherItem and its own path. A null parse or null
         * conversion ends the check quietly.
         */
        override fun onSuccess(payload: String?) {
            val result = GsonUtils.fromJson(
                payload,
                SoundCloudRequestResult::class.java
            )
            if (result != null) {
                val librarySong = result.getLPPlayMusicList(
                    fatherItem,
                    fatherItem.path
                )
                if (librarySong != null) {
                    // Only the first group is scanned. The callback only ever sets subscribed to
                    // true, never back to false.
                    val scList = librarySong.firstOrNull()?.list
                    if (scList != null) {
                        val iterator = scList.iterator()
                        while (iterator.hasNext()) {
                            val detailItem = iterator.next()
                            // The first item whose trackId equals playItem's marks the page as
                            // subscribed, and the scan stops there.
                            if (detailItem.trackId == playItem.trackId) {
                                detail.subscribed = true
                                detail.updateMenuIcon()
                                break
                            }
                        }
                    }
                }
            }
        }
    }
}

/*
 * Shows a full-screen bottom popup for one track, offering favorite toggle, add to playlist, play
 * next and cancel. The constructor builds, fills and shows the window in one step, and only when
 * the fragment is added. Every action ends by posting a dismiss to the main-thread handler. Play
 * next first checks the connection and the playing track, then reads the current queue. It then
 * either queues the track at once, or calls loadQueuePage on the track's position before queuing
 * it.
 */
package com.galsaza.action.nasmore

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.k.state.MusicManager
import com.k.util.UiUtils
import com.zentalia.baseui.FragmentUtils
import com.zentalia.baseui.LoadingPopupWindow
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.action.AlbumInfoDao
import com.galsaza.app.WAApplication
import com.galsaza.model.AlbumInfo
import com.galsaza.service.DlnaPlaybackHelper
import com.galsaza.service.DlnaServiceProvider
import com.galsaza.service.callback.ResultCallback
import com.galsaza.view.pagesmsccontent.mymusic.FragTabMyLocalFolder

import org.teleal.cling.support.playqueue.callback.browsequeue.current.SourceCurrentQueueItem
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase

/**
 * Both arguments may be null. When the fragment is null or not added, the constructor leaves every
 * view field null and the popup is never shown.
 */
class NasMorePopup(item: LPPlayItem?, fragment: Fragment?) : LoadingPopupWindow(MusicManager.context), View.OnClickListener {
    private var contentView: View? = null
    private var favoriteActions: AlbumInfoDao? = null
    private var coverView: ImageView? = null
    private var imageConfig: ImageLoadConfig? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var likeView: TextView? = null
    private var addPlaylistView: TextView? = null
    private var addQueueView: TextView? = null
    private var closeView: TextView? = null
    private var splitDivider: View? = null
    /**
     * Bound to the main looper. The failure callbacks of the queue calls post through it, so
     * hideLoading and the toast run on the main thread; the success callbacks call them directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set once in populateItem and never changed afterwards. onClick uses it to choose between
     * deleting and inserting the favorite.
     */
    private var isLiked = false
    private val item: LPPlayItem?
    private val fragment: Fragment?

    init {
        this.item = item
        this.fragment = fragment

        // Without an attached fragment there is no activity to check for a navigation bar, and no
        // view to anchor the popup to, so the whole setup is skipped.
        if (fragment != null && fragment.isAdded) {
            contentView = LayoutInflater.from(MusicManager.context).inflate(R.layout.pop_nas_more, null)

            //关于沉浸式状态栏和安卓导航栏之间的冲突
            if (UiUtils.hasNavigationBar(fragment.getActivity())) {
                // The bottom padding keeps the popup's buttons from sitting under the navigation
                // bar when the status bar is immersive.
                contentView?.setPadding(0, 0, 0, MusicManager.resources.getDimensionPixelSize(R.dimen.width_24))
            }

            // 设置弹出窗体的View
            this.setContentView(contentView)
            // 设置背景颜色
            this.setBackgroundDrawable(null)
            // 设置弹出窗体的宽
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            // 设置弹出窗体的高
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)

            // With clipping off, the full-screen window can extend past the screen bounds. It is
            // not dismissed by outside touches and is focusable, so it receives key events such as
            // back.
            this.setClippingEnabled(false)
            this.setOutsideTouchable(false)
            this.setFocusable(true)

            // 设置弹出窗体动画效果
            this.setAnimationStyle(R.style.dlg_favorite_anim_style)

            // Order matters: initViews fills the view fields that bindClicks and populateItem use,
            // and buildImageConfig must run before populateItem passes imageConfig to the image
            // loader.
            initViews()
            bindClicks()
            buildImageConfig()

            populateItem()

            // The popup shows itself during construction, so creating an instance is enough to
            // display it.
            showAtLocation(fragment.view, Gravity.BOTTOM, 0, 0)
        }
    }

    /**
     * Returns the inflated content view, or null when the fragment was not added during
     * construction.
     */
    override fun getLoadingHost(): View? {
        return contentView
    }

    private fun bindClicks() {
        likeView?.setOnClickListener(this)
        addPlaylistView?.setOnClickListener(this)
        addQueueView?.setOnClickListener(this)
        closeView?.setOnClickListener(this)
    }

    private fun populateItem() {
        favoriteActions = AlbumInfoDao()
        // The play-next row and its divider become visible only when MusicManager.ready is false
        // and the service exists and is connected; in every other case they keep their layout
        // visibility.
        val ready = MusicManager.ready
        if (!ready) {
            val musicService = MusicManager.service
            if (musicService != null && musicService.isConnected) {
                splitDivider?.setVisibility(View.VISIBLE)
                addQueueView?.setVisibility(View.VISIBLE)
            }
        }

        // With a null item, the title, subtitle and cover keep their layout defaults, and the like
        // state stays false.
        if (item == null) {
            return
        }
        titleView?.setText(item.getTrackName())
        // A null or empty artist hides the subtitle row instead of showing a blank line.
        if (TextUtils.isEmpty(item.getTrackArtist())) {
            subtitleView?.setVisibility(View.GONE)
        } else {
            subtitleView?.setText(item.getTrackArtist())
        }
        GlideImageLoader2.loadImage(MusicManager.context, coverView, item.getTrackImage(), imageConfig, null)
        // A null DAO result is treated as not liked.
        isLiked = favoriteActions?.existsFavorite(AlbumInfo.convertFromItem(this.item)) ?: false
        updateLikeState()
    }

    private fun buildImageConfig() {
        // Starts from the loader's default config, then turns off cross-fade and loads as a
        // bitmap. The placeholder and the error image are the same cover, so a missing or failed
        // image looks like the loading state.
        imageConfig = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
                .setCrossFade(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(R.mipmap.play_cover)
                .setErrorResId(R.mipmap.play_cover)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .build()
    }

    private fun initViews() {
        coverView = contentView?.findViewById(R.id.nas_more_cover)
        titleView = contentView?.findViewById(R.id.nas_more_title)
        subtitleView = contentView?.findViewById(R.id.nas_more_subtitle)
        likeView = contentView?.findViewById(R.id.nas_more_like)
        addPlaylistView = contentView?.findViewById(R.id.nas_more_add_playlist)
        splitDivider = contentView?.findViewById(R.id.nas_split_device)
        addQueueView = contentView?.findViewById(R.id.nas_more_add_queue)
        closeView = contentView?.findViewById(R.id.nas_more_close)
        likeView?.setText(SkinUtils.localize("content_Add_to_Favorites"))
        addPlaylistView?.setText(SkinUtils.localize("content_Add_to_Playlist"))
        addQueueView?.setText(SkinUtils.localize("content_Next_To_Play"))
        closeView?.setText(SkinUtils.localize("content_Cancel"))
    }


    /**
     * Posted to the main thread. It only switches to the liked icon and the "remove" text; when
     * not liked, the text set in initViews stays.
     */
    private fun updateLikeState() {
        handler.post(object : Runnable {
            override fun run() {
                likeView?.setVisibility(View.VISIBLE)
                if (isLiked) {
                    likeView?.setCompoundDrawablesWithIntrinsicBounds(MusicManager.resources.getDrawable(R.drawable.lpms_icon_liked), null, null, null)
                    likeView?.setText(SkinUtils.localize("content_Remove_from_Favorites"))
                }
            }
        })
    }

    /**
     * Posting lets the current click handling, including the fragment replacement, finish before
     * the window closes.
     */
    private fun dismissDelayed() {
        handler.post(object : Runnable {
            override fun run() {
                this@NasMorePopup.dismiss()
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The DAO call uses isLiked as computed when the popup opened. Only an insert shows a
            // success toast; a delete closes silently.
            R.id.nas_more_like -> {
                if (isLiked) {
                    favoriteActions?.deleteAlbumInfo(AlbumInfo.convertFromItem(item), "@Favorite5_@_2_@_0Default")
                } else {
                    favoriteActions?.insertAlbumInfo(AlbumInfo.convertFromItem(item), "@Favorite5_@_2_@_0Default")
                    WAApplication.applicationInstance.showToast(fragment?.getActivity(), true, SkinUtils.localize("content_Added_successfully"))
                }
                dismissDelayed()
            }
            R.id.nas_more_add_playlist -> {
                val edit = FragTabMyLocalFolder()
                edit.setPlaylistMode(true)
                edit.setAlbumInfo(AlbumInfo.convertFromItem(item))
                edit.setSelectMode(true)
                // The folder fragment is opened in playlist mode with this item, and the popup is
                // dismissed right after.
                FragmentUtils.replaceFragment(fragment, edit, true)
                dismissDelayed()
            }
            R.id.nas_more_add_queue -> {
                addToQueue()
                dismissDelayed()
            }
            R.id.nas_more_close -> {
                dismissDelayed()
            }
        }
    }

    /**
     * Takes its result in steps: a connection check, a check against the playing track, a queue
     * browse, a position search, and then one or two queue calls. Every path that leaves the queue
     * calls is expected to end with hideLoading and a toast.
     */
    fun addToQueue() {
        val addAlbumInfo = AlbumInfo.convertFromItem(item)
        val musicService = MusicManager.service
        // A null service does not block the operation; only a service that exists but is
        // disconnected stops it here.
        if (musicService != null && !musicService.isConnected) {
            WAApplication.applicationInstance.showToast(fragment?.getActivity(), true, SkinUtils.localize("content_Unable_to_complete_this_operation"))
            return
        }
        val albumInfo = WAApplication.applicationInstance.currentDevice.devInfoExt.getAlbumInfo()
        // Title, album and artist must all match exactly. For example, the same title and album
        // with a different artist continue to the queue.
        if (albumInfo.title == addAlbumInfo.title && albumInfo.album == addAlbumInfo.album && albumInfo.artist == addAlbumInfo.artist) {
            WAApplication.applicationInstance.showToast(fragment?.getActivity(), true, SkinUtils.localize("content_The_music_is_playing"))
            return
        }
        showLoading()
        // Filled only inside the browse callback and read only there after filling, so each call
        // to addToQueue starts with an empty list.
        val cacheAlbumList: MutableList<AlbumInfo?> = ArrayList()
        DlnaPlaybackHelper.browseCurrentQueue(object : DlnaServiceProvider.QueueCallback {
            override fun onSuccess(item: SourceCurrentQueueItem?) {
                if (item != null) {
                    val queueItem = item
                    val tracksList = queueItem.tracksList
                    if (tracksList != null) {
                        for (album in queueItem.tracksList) {
                            // When creator and artist are both null or empty, both are set to
                            // "<unknown>", so the match below compares against that text rather
                            // than against null.
                            if (album != null && ((album.creator == null || album.creator.isEmpty()) && (album.artist == null || album.artist.isEmpty()))) {
                                album.creator = "<unknown>"
                                album.artist = "<unknown>"
                            }
                            cacheAlbumList.add(album)
                        }
                    }
                }
                // If the queue is empty or could not be read, the loading indicator is hidden and
                // the add is reported as failed, as for the music services' tracks.
                if (cacheAlbumList.isEmpty()) {
                    hideLoading()
                    WAApplication.applicationInstance.showToast(fragment?.getActivity(), true, SkinUtils.localize("content_Added_failed"))
                    return
                }
                // 查找该曲目在当前队列中的位置（从1开始）
                var position = 1
                var isValidTrack = false
                // A match needs equal title and album, plus an equal artist or an equal creator,
                // and the first match wins. For example, a match at index 2 gives position 3.
                for ((index, album) in cacheAlbumList.withIndex()) {
                    if (album!!.title == addAlbumInfo.title && album.album == addAlbumInfo.album && (album.artist == addAlbumInfo.artist || album.creator == addAlbumInfo.creator)) {
                        isValidTrack = true
                        position = index + 1
                        break
                    }
                }
                if (!isValidTrack) {
                    // The same CurrentQueue source fields are built in both branches, and
                    // playAlbumInQueue is passed 1 in each.
                    val sourceItemBase = SourceItemBase()
                    sourceItemBase.Name = "CurrentQueue"
                    sourceItemBase.Source = ""
                    sourceItemBase.SearchUrl = ""
                    sourceItemBase.isRadio = false
                    sourceItemBase.Quality = "2"
                    DlnaPlaybackHelper.playAlbumInQueue(sourceItemBase, addAlbumInfo, 1, object : ResultCallback {
                        public override fun onSuccess(s: Map<*, *>?) {
                            hideLoading()
                            WAApplication.applicationInstance.showToast(fragment?.getActivity(), true, SkinUtils.localize("content_Next_To_Play") + " " + addAlbumInfo.title)
                        }

                        override fun onFailure(e: Throwable) {
                            hideLoading()
                            WAApplication.applicationInstance.showToast(fragment?.getActivity(), true, SkinUtils.localize("content_Added_failed"))
                        }
                    })
                } else {
                    // When the track is already queued, it is first removed from its place (start
                    // and end both equal to position), then queued again as next.
                    DlnaPlaybackHelper.loadQueuePage(position, position, object : ResultCallback {
                        // The track is queued only after loadQueuePage succeeds; if it fails,
                        // playAlbumInQueue is not called.
                        public override fun onSuccess(s: Map<*, *>?) {
                            val sourceItemBase = SourceItemBase()
                            sourceItemBase.Name = "CurrentQueue"
                            sourceItemBase.Source = ""
                            sourceItemBase.SearchUrl = ""
                            sourceItemBase.isRadio = false
                            sourceItemBase.Quality = "2"
                            DlnaPlaybackHelper.playAlbumInQueue(sourceItemBase, addAlbumInfo, 1, object : ResultCallback {
                                public override fun onSuccess(s: Map<*, *>?) {
                                    hideLoading()
                                    WAApplication.applicationInstance.showToast(fragment?.getActivity(), true, SkinUtils.localize("content_Next_To_Play") + " " + addAlbumInfo.title)
                                }

                                override fun onFailure(e: Throwable) {
                                    hideLoading()
                                    WAApplication.applicationInstance.showToast(fragment?.getActivity(), true, SkinUtils.localize("content_Added_failed"))
                                }
                            })
                        }

                        // Posted so the loading view and the toast are handled on the main thread.
                        override fun onFailure(t: Throwable) {
                            handler.post(object : Runnable {
                                override fun run() {
                                    hideLoading()
                                    WAApplication.applicationInstance.showToast(fragment?.getActivity(), true, SkinUtils.localize("content_Added_failed"))
                                }
                            })
                        }
                    })
                }
            }

            // A failed browse leaves the queue untouched and reports the add as failed on the main
            // thread.
            override fun onFailure(error: Throwable) {
                handler.post(object : Runnable {
                    override fun run() {
                        hideLoading()
                        WAApplication.applicationInstance.showToast(fragment?.getActivity(), true, SkinUtils.localize("content_Added_failed"))
                    }
                })
            }
        })
    }

    companion object {
        /**
         * The instance is not kept anywhere; the window stays on screen after construction and is
         * dismissed by its own buttons.
         */
        fun show(item: LPPlayItem?, fragment: Fragment?) {
            NasMorePopup(item, fragment)
        }
    }
}

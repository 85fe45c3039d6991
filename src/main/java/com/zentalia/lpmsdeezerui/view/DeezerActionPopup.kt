/*
 * A full-screen popup slides up from the bottom and shows one Deezer track's cover, title and
 * subtitle, with action buttons below them. Constructing it does all the work: if the fragment is
 * attached, the init block inflates and configures the window, binds the views, calls loadData and
 * shows it. loadData renders the first list entry at once, then fetches that track's URL; the
 * reply may replace currentFlowItem with a matching item, and updateFlowViews reveals the remove,
 * favorite and insert actions on the main thread. onClick dispatches by view id: some actions
 * fetch a path and broadcast a notification, others dismiss the popup and navigate.
 */
package com.zentalia.lpmsdeezerui.view

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zentalia.baseui.FragmentUtils
import com.zentalia.baseui.LoadingPopupWindow
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmsdeezer.bean.DeezerResult
import com.zentalia.lpmsdeezer.bean.LPDeezerHeader
import com.zentalia.lpmsdeezer.bean.LPDeezerPlayItem
import com.zentalia.lpmsdeezerui.page.FragDeezerDetail
import com.zentalia.lpmsdeezerui.page.FragDeezerIndex
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig
import com.zentalia.observer.LPMSNotification
import com.zentalia.observer.NotificationCenter
import com.garlemex.DeezerRepository
import com.k.deezer.callback.RetryCallback
import com.soltevex.deezerui.DeezerDimens
import com.soltevex.deezerui.DeezerDrawables
import com.soltevex.deezerui.DeezerIds
import com.soltevex.deezerui.DeezerLayouts
import com.soltevex.deezerui.LayoutIds
import com.soltevex.deezerui.PasswordIcons
import com.k.state.MusicManager
import com.k.util.UiUtils

/**
 * Deezer 操作弹层：展示歌曲信息及相关操作按钮。
 */
@SuppressLint("DiscouragedPrivateApi")
class DeezerActionPopup(
    private val playMusicList: LPPlayMusicList?,
    private val items: List<LPPlayItem>?,
    private val fragment: Fragment?,
) : LoadingPopupWindow(MusicManager.context), View.OnClickListener {

    /**
     * When the fragment is missing or detached, all of these stay null, so every access goes
     * through a safe call.
     */
    private val ivCover: ImageView?
    private val tvTitle: TextView?
    private val tvSubtitle: TextView?
    private val tvPlaylistRemove: TextView?
    private val tvFavoriteAdd: TextView?
    private val tvPlaylistInsert: TextView?
    private val tvPlaylistAdd: TextView?
    private val tvViewArtist: TextView?
    private val tvViewAlbum: TextView?
    private val tvClose: TextView?

    private var isFavorite = false
    /**
     * Starts as the first list entry and may be swapped for the fetched item in loadData; every
     * action reads its paths and sub-items from here.
     */
    private var currentFlowItem: LPDeezerPlayItem? = null
    /**
     * Only set when the list's header is an LPDeezerHeader; if it stays null, playlistAdd builds a
     * list with neither header nor tracks.
     */
    private var lpDeezerHeader: LPDeezerHeader? = null
    /**
     * Bound to the main looper; fetch callbacks and dismissals go through it, so view updates and
     * dismiss() run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var rootView: View? = null

    companion object {
        /**
         * Constructing the popup is enough, because init shows it. items is null here, so
         * playlistAdd plays a clone of the current item.
         */
        fun show(fragment: Fragment?, playMusicList: LPPlayMusicList?) {
            DeezerActionPopup(playMusicList, null, fragment)
        }

        /**
         * The given items become the list that playlistAdd plays, instead of a one-track clone.
         */
        fun showWithItems(fragment: Fragment?, playMusicList: LPPlayMusicList?, items: List<LPPlayItem>?) {
            DeezerActionPopup(playMusicList, items, fragment)
        }

        /** 以给定资源作为占位图生成图片加载配置。 */
        private fun buildImageConfig(size: Int): ImageLoadConfig {
            // The one resource passed in serves as both the placeholder and the error image, so a
            // failed load still shows the type-based default cover.
            return ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(size)
                .setErrorResId(size)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .build()
        }
    }

    init {
        // Both branches must assign every view val. In this branch nothing is inflated or shown,
        // and rootView stays null, so getLoadingHost returns null.
        if (fragment == null || !fragment.isAdded) {
            // Fragment 未附加时不弹出。
            ivCover = null
            tvTitle = null
            tvSubtitle = null
            tvPlaylistRemove = null
            tvFavoriteAdd = null
            tvPlaylistInsert = null
            tvPlaylistAdd = null
            tvViewArtist = null
            tvViewAlbum = null
            tvClose = null
        } else {
            rootView = LayoutInflater.from(MusicManager.context).inflate(DeezerLayouts.actionPopup, null)
            // Bottom padding keeps the action rows from sitting under the navigation bar.
            if (UiUtils.hasNavigationBar(fragment.getActivity())) {
                rootView?.setPadding(0, 0, 0, MusicManager.resources.getDimensionPixelSize(DeezerDimens.bottomPadding))
            }
            contentView = rootView
            setBackgroundDrawable(null)
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            // Clipping is off and the window is focusable, so it covers the full screen and takes
            // input while open; outside touches don't dismiss it.
            isClippingEnabled = false
            isOutsideTouchable = false
            isFocusable = true
            animationStyle = LayoutIds.layoutSecondary

            ivCover = rootView?.findViewById(DeezerIds.cover)
            tvTitle = rootView?.findViewById(DeezerIds.title)
            tvSubtitle = rootView?.findViewById(DeezerIds.subtitle)
            tvPlaylistRemove = rootView?.findViewById(DeezerIds.playlistRemove)
            tvFavoriteAdd = rootView?.findViewById(DeezerIds.favorite)
            tvPlaylistInsert = rootView?.findViewById(DeezerIds.playlistInsert)
            tvPlaylistAdd = rootView?.findViewById(DeezerIds.playlistAdd)
            tvViewArtist = rootView?.findViewById(DeezerIds.viewArtist)
            tvViewAlbum = rootView?.findViewById(DeezerIds.viewAlbum)
            tvClose = rootView?.findViewById(DeezerIds.close)

            // Listeners are set even on rows whose visibility is only changed later by loadData or
            // updateFlowViews.
            tvPlaylistRemove?.setOnClickListener(this)
            tvFavoriteAdd?.setOnClickListener(this)
            tvPlaylistInsert?.setOnClickListener(this)
            tvPlaylistAdd?.setOnClickListener(this)
            tvViewArtist?.setOnClickListener(this)
            tvViewAlbum?.setOnClickListener(this)
            tvClose?.setOnClickListener(this)

            // Views are filled and the fetch starts before showAtLocation, so the popup never
            // appears with empty fields.
            loadData()
            showAtLocation(fragment.view, Gravity.BOTTOM, 0, 0)
        }
    }

    /**
     * The loading indicator from showLoading/hideLoading is hosted in the inflated root view.
     */
    override fun getLoadingHost(): View? = rootView

    private fun loadData() {
        playMusicList?.header?.let {
            if (it is LPDeezerHeader) {
                lpDeezerHeader = it
            }
        }

        // Only the first entry is used. If the list is empty or that entry is not an
        // LPDeezerPlayItem, currentFlowItem stays null and title, subtitle and image URL are null.
        val firstTrack = playMusicList?.list?.getOrNull(0)
        if (firstTrack is LPDeezerPlayItem) {
            currentFlowItem = firstTrack
        }

        tvTitle?.text = currentFlowItem?.trackName
        // Example: artist "A" and album "B" gives "A · B"; artist "A" with an empty album gives
        // "A"; an empty artist falls through to albumName, even if that is null.
        tvSubtitle?.text = when {
            !currentFlowItem?.trackArtist.isNullOrEmpty() &&
                !currentFlowItem?.albumName.isNullOrEmpty() ->
                "${currentFlowItem?.trackArtist} · ${currentFlowItem?.albumName}"

            !currentFlowItem?.trackArtist.isNullOrEmpty() -> currentFlowItem?.trackArtist
            else -> currentFlowItem?.albumName
        }

        // itemType picks the fallback cover; a null or unlisted type gets coverDefault.
        val defaultCover = when (currentFlowItem?.itemType) {
            1 -> PasswordIcons.coverType1
            6 -> PasswordIcons.coverType6
            2 -> PasswordIcons.coverType2
            3 -> PasswordIcons.coverType3
            else -> PasswordIcons.coverDefault
        }

        GlideImageLoader2.loadImage(
            MusicManager.context,
            ivCover,
            currentFlowItem?.trackImage,
            buildImageConfig(defaultCover),
            null
        )

        // 处理艺人/专辑跳转是否可用
        tvViewArtist?.apply {
            // Visibility only changes when the target exists; otherwise the row keeps whatever
            // visibility the layout gives it.
            if (currentFlowItem?.artist != null) {
                visibility = View.VISIBLE
                text = "View artist"
            }
        }
        tvViewAlbum?.apply {
            if (currentFlowItem?.album != null) {
                visibility = View.VISIBLE
                text = "View album"
            }
        }

        // Both callbacks below hide the loading indicator before doing anything else.
        showLoading()

        // On error, updateFlowViews still runs with the original item, so actions already present
        // on it are shown without the server's version.
        DeezerRepository.instance.fetchData(currentFlowItem?.trackUrl, object : RetryCallback() {
            override fun onError(e: Exception) {
                hideLoading()
                updateFlowViews()
            }

            override fun onMessage(msg: String) {
                hideLoading()
                val result = GsonUtils.fromJson(msg, DeezerResult::class.java)
                // The reply is turned into a play list using the header's fatherItem and the same
                // trackUrl that was requested.
                val newList = result?.getLPPlayMusicList(lpDeezerHeader?.fatherItem, currentFlowItem?.trackUrl)
                // Each entry with the same trackId that is an LPDeezerPlayItem replaces
                // currentFlowItem, so the last such match wins. The old position (0 if null) is
                // copied onto it so playlistAdd keeps the same index.
                newList?.list?.forEach { candidate ->
                    if (candidate?.trackId == currentFlowItem?.trackId && candidate is LPDeezerPlayItem) {
                        // 保留当前条目的 position。
                        candidate.position = currentFlowItem?.position ?: 0
                        currentFlowItem = candidate
                    }
                }
                updateFlowViews()
            }
        })
    }

    /** 根据 currentFlowItem 重新渲染操作区域。 */
    private fun updateFlowViews() {
        // Posted to the main handler because fetch callbacks invoke this method.
        handler.post {
            currentFlowItem?.apply {
                // Remove and favorite rows only appear for itemType 5, each only when its sub-item
                // exists; the row label is taken from that sub-item's trackName.
                if (itemType == 5) {
                    playlistRemove?.let { remove ->
                        tvPlaylistRemove?.apply {
                            visibility = View.VISIBLE
                            text = remove.trackName
                        }
                    }

                    collection?.let { collect ->
                        tvFavoriteAdd?.apply {
                            visibility = View.VISIBLE
                            text = collect.trackName
                            isFavorite = collect.isStatus
                            // The selected drawable is only applied when isStatus is true; nothing
                            // here resets it when it is false.
                            if (isFavorite) {
                                tvFavoriteAdd?.setCompoundDrawablesWithIntrinsicBounds(
                                    MusicManager.resources.getDrawable(DeezerDrawables.favoriteSelected),
                                    null,
                                    null,
                                    null
                                )
                            }
                        }
                    }
                }
            }

            // The insert row does not depend on itemType; it appears whenever playlistInsert is
            // present.
            currentFlowItem?.playlistInsert?.let { insert ->
                tvPlaylistInsert?.apply {
                    visibility = View.VISIBLE
                    text = insert.trackName
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Fetches playlistRemove's path. On error it only dismisses; on success it dismisses
            // and broadcasts source "Deezer2", type 1, with currentFlowItem as JSON.
            DeezerIds.playlistRemove -> {
                showLoading()
                DeezerRepository.instance.fetchData(currentFlowItem?.playlistRemove?.path, object : RetryCallback() {
                    override fun onError(e: Exception) {
                        hideLoading()
                        dismissSafely()
                    }

                    override fun onMessage(msg: String) {
                        hideLoading()
                        dismissSafely()
                        NotificationCenter.getInstance().notifyObservers(
                            LPMSNotification.builder()
                                .source("Deezer2")
                                .type(1)
                                .payload(GsonUtils.toJson2(currentFlowItem))
                                .build()
                        )
                    }
                })
            }

            // Same flow as remove but uses the collection path and notification type 4.
            DeezerIds.favorite -> {
                showLoading()
                DeezerRepository.instance.fetchData(currentFlowItem?.collection?.path, object : RetryCallback() {
                    override fun onError(e: Exception) {
                        hideLoading()
                        dismissSafely()
                    }

                    override fun onMessage(msg: String) {
                        hideLoading()
                        dismissSafely()
                        NotificationCenter.getInstance().notifyObservers(
                            LPMSNotification.builder()
                                .source("Deezer2")
                                .type(4)
                                .payload(GsonUtils.toJson2(currentFlowItem))
                                .build()
                        )
                    }
                })
            }

            // The dismissal is posted first and FragDeezerIndex opens 500 ms later with the
            // playlistInsert item.
            DeezerIds.playlistInsert -> {
                dismissSafely()
                handler.postDelayed({
                    FragDeezerIndex.show(fragment, currentFlowItem?.playlistInsert)
                }, 500)
            }

            DeezerIds.playlistAdd -> {
                // musicList is filled from items, or else from a clone of the current item with
                // its position as index, and is passed to playPlaylist below. When there is no
                // header, musicList is left without a list.
                val musicList = LPPlayMusicList()
                musicList.account = DeezerRepository.instance.buildAccount()
                val headerClone = lpDeezerHeader?.cloneHeader()
                if (headerClone != null) {
                    musicList.header = headerClone
                    // If items is non-null but empty, list becomes that empty list rather than
                    // null, so the clone branch below is skipped and searchUrl ends up null.
                    if (items != null) {
                        headerClone.searchUrl = items.firstOrNull()?.trackUrl
                        musicList.list = items
                    }
                    if (musicList.list == null) {
                        headerClone.searchUrl = currentFlowItem?.trackUrl
                        val tracks = java.util.ArrayList<LPPlayItem>()
                        currentFlowItem?.let {
                            tracks.add(it.cloneItem())
                            // The index comes from the item's position, which loadData carries
                            // over when it swaps in the fetched item.
                            musicList.index = it.position
                        }
                        musicList.list = tracks
                    }
                }
                // Runs whether or not a header was found; the activity is null if the fragment is.
                MusicManager.service.playPlaylist(fragment?.getActivity(), musicList)
            }

            // Artist and album share one flow: dismissal is posted, then a FragDeezerDetail
            // assigned the matching sub-item replaces the current fragment.
            DeezerIds.viewArtist -> {
                dismissSafely()
                val artistFragment = FragDeezerDetail()
                artistFragment.setPlayItemForAssign(currentFlowItem?.artist)
                FragmentUtils.replaceFragment(fragment, artistFragment, true)
            }

            DeezerIds.viewAlbum -> {
                dismissSafely()
                val albumFragment = FragDeezerDetail()
                albumFragment.setPlayItemForAssign(currentFlowItem?.album)
                FragmentUtils.replaceFragment(fragment, albumFragment, true)
            }

            DeezerIds.close -> dismissSafely()
        }
    }

    /**
     * Dismissal is routed through the main handler, so fetch callbacks can call this from whatever
     * thread they run on.
     */
    private fun dismissSafely() {
        // 在主线程中关闭弹窗。
        handler.post { dismiss() }
    }
}

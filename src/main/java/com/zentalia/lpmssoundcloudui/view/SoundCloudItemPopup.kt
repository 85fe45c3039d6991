/*
 * Shows a full-screen bottom popup of actions for the first entry of a play list: remove from
 * playlist, like or unlike, browse, play, open the artist, and close. Construction does all the
 * work. When the fragment is attached, the popup inflates its layout, binds views, wires clicks,
 * fills its item and header state, and shows itself; otherwise nothing appears. bindCurrentItem
 * fills currentItem, header and liked, and the click handlers read them. Each network action goes
 * through SoundCloudManager with a StringResultCallback that hides loading and dismisses through
 * the main-thread handler. On success the callback also broadcasts a SoundCloud notification
 * through NotificationCenter.
 */
package com.zentalia.lpmssoundcloudui.view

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
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmdpkit.utils.LPStringUtils
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig
import com.zentalia.lpmssoundcloud.bean.SoundCloudHeader
import com.zentalia.lpmssoundcloud.bean.SoundCloudPlayItem
import com.zentalia.lpmssoundcloud.bean.SoundCloudRequestResult
import com.zentalia.lpmssoundcloudui.page.FragSoundCloudDetail
import com.zentalia.lpmssoundcloudui.page.FragSoundCloudIndex
import com.zentalia.observer.LPMSNotification
import com.zentalia.observer.NotificationCenter
import com.belverel.listener.LifecycleListener
import com.music.soundcloudui.DrawableIds
import com.music.soundcloudui.IconIds
import com.music.soundcloudui.ItemViewType
import com.dalvimex.res.PlaceholderIds
import com.music.soundcloudui.ResourceIds
import com.music.soundcloudui.StringIds
import com.music.soundcloudui.ThemeIds
import com.zentalia.soundcloud.api.SoundCloudManager
import com.k.callback.StringResultCallback
import com.k.state.MusicManager
import com.k.util.UiUtils
import java.util.ArrayList

/**
 * SoundCloud 歌曲浮窗
 */
@SuppressLint("DiscouragedPrivateApi")
class SoundCloudItemPopup(
    private val playMusicList: LPPlayMusicList?,
    private val fragment: Fragment?
) : LoadingPopupWindow(MusicManager.context), View.OnClickListener {
    /**
     * Main-looper handler that places dismiss calls and like-button updates on the UI thread,
     * whichever thread the SoundCloudManager callbacks use.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var contentView: View? = null
    private var coverImage: ImageView? = null
    private var titleText: TextView? = null
    private var artistText: TextView? = null
    private var editButton: TextView? = null
    private var likeButton: TextView? = null
    private var browseButton: TextView? = null
    private var playButton: TextView? = null
    private var moreButton: TextView? = null
    private var artistButton: TextView? = null
    private var closeButton: TextView? = null
    /**
     * Liked state of currentItem as reported by the detail request. It stays false until that
     * request succeeds, and it decides whether the like button likes the item or goes to
     * confirmDelete.
     */
    private var liked: Boolean = false
    /**
     * The list's first entry when it is a SoundCloudPlayItem; otherwise it stays null and the
     * click handlers pass it on unchanged.
     */
    private var currentItem: SoundCloudPlayItem? = null
    /**
     * Set only when the list header is a SoundCloudHeader. Its father item supplies the playlist
     * urn for removal, and its clone becomes the header for playback.
     */
    private var header: SoundCloudHeader? = null

    init {
        if (fragment != null) {
            // A fragment that is not added leaves the popup unshown, with contentView and every
            // bound view null.
            if (fragment.isAdded) {
                contentView = LayoutInflater.from(MusicManager.context).inflate(
                    ItemViewType.itemPopup,
                    null
                )
                // The extra bottom padding keeps the content clear of a navigation bar, because
                // the window fills the parent and clipping is turned off.
                if (UiUtils.hasNavigationBar(fragment?.getActivity())) {
                    contentView?.setPadding(
                        0,
                        0,
                        0,
                        MusicManager.resources.getDimensionPixelSize(DrawableIds.navigationBarPadding)
                    )
                }
                setContentView(contentView)
                setBackgroundDrawable(null)
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                isClippingEnabled = false
                isOutsideTouchable = false
                // Focusable so that the popup receives touches and the back key; with outside
                // touches disabled, the only way to dismiss it is through its own handlers or the
                // back key.
                isFocusable = true
                animationStyle = ThemeIds.popupAnimation
                // The order matters: views must be found before listeners are attached and before
                // bindCurrentItem writes text into them.
                bindViews()
                setClickListeners()
                bindCurrentItem()
                // Anchored at the bottom of the fragment's root view; with MATCH_PARENT in both
                // directions this covers the screen.
                showAtLocation(fragment.view, Gravity.BOTTOM, 0, 0)
            }
        }
    }

    companion object Launcher {
        /**
         * Building the instance is enough to show it, so the reference is not kept.
         */
        fun show(
            fragment: Fragment?,
            list: LPPlayMusicList?
        ) {
            SoundCloudItemPopup(list, fragment)
        }
    }

    private fun setClickListeners() {
        editButton?.setOnClickListener(this)
        likeButton?.setOnClickListener(this)
        browseButton?.setOnClickListener(this)
        playButton?.setOnClickListener(this)
        moreButton?.setOnClickListener(this)
        artistButton?.setOnClickListener(this)
        closeButton?.setOnClickListener(this)
    }

    /**
     * The same drawable serves as placeholder and error image, so a failed load still shows the
     * cover for that item type; DiskCache.SOURCE keeps the downloaded original on disk.
     */
    private fun createImageConfig(defaultDrawable: Int): ImageLoadConfig {
        return ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
            .setCrossFade(false)
            .setAsBitmap(true)
            .setPlaceHolderResId(defaultDrawable)
            .setErrorResId(defaultDrawable)
            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
            .build()
    }

    private fun bindCurrentItem() {
        if (playMusicList != null) {
            val list = playMusicList.getList()
            if (list != null) {
                // Only the first entry is used; an empty list yields null and nothing is bound or
                // requested.
                val item: LPPlayItem? = list.firstOrNull()
                if (item is SoundCloudPlayItem) {
                    currentItem = item
                    titleText?.setText(currentItem?.getTrackName())
                    artistText?.setText(currentItem?.getTrackArtist())
                    var defaultDrawable: Int = PlaceholderIds.defaultCover
                    // The item type picks the placeholder: 1 gives playlistCover, 2 gives
                    // userCover, 6 gives likeTrackCover, and any other value keeps defaultCover.
                    when (currentItem?.getItemType()) {
                        1 -> defaultDrawable = PlaceholderIds.playlistCover
                        2 -> defaultDrawable = PlaceholderIds.userCover
                        6 -> defaultDrawable = PlaceholderIds.likeTrackCover
                    }
                    GlideImageLoader2.loadImage(
                        MusicManager.context,
                        coverImage,
                        currentItem?.getTrackImage(),
                        createImageConfig(
                            defaultDrawable
                        ),
                        null
                    )
                    // Loading stays visible until the detail request returns, and until then the
                    // like button keeps the unliked text set in bindViews.
                    showLoading()
                    SoundCloudManager.getItemDetail(currentItem, object : StringResultCallback {
                        override fun onError(e: java.lang.Exception?) {
                            hideLoading()
                        }

                        override fun onSuccess(content: String?) {
                            hideLoading()
                            val requestResult: SoundCloudRequestResult? =
                                GsonUtils.fromJson(
                                    content,
                                    SoundCloudRequestResult::class.java
                                )

                            if (requestResult != null) {
                                // The first item parsed from the response carries the liked flag;
                                // a null result or item leaves liked false and the button
                                // unchanged.
                                val soundCloudPlayItem = requestResult.getSoundCloudPlayItem(
                                    0, "", requestResult
                                )
                                if (soundCloudPlayItem != null) {
                                    liked = soundCloudPlayItem.isLiked()
                                    updateLikeButton()
                                }
                            }
                        }
                    })
                }
            }
        }
        // Header handling runs even when the first entry was not a SoundCloudPlayItem.
        if (playMusicList != null) {
            val tmpHeader = playMusicList.getHeader()
            if (tmpHeader != null) {
                if (tmpHeader is SoundCloudHeader) {
                    header = tmpHeader
                    val fatherItem: SoundCloudPlayItem? = tmpHeader.getFatherItem()
                    // The edit button is made visible only when the father item reports
                    // isMyPlaylist(). Otherwise, a father item of type 3 hides the artist button,
                    // and any other case leaves both buttons as the layout defines them.
                    if (fatherItem != null && fatherItem.isMyPlaylist()) {
                        editButton?.setVisibility(View.VISIBLE)
                    } else {
                        val tmpFatherItem: SoundCloudPlayItem? = tmpHeader.getFatherItem()
                        if (tmpFatherItem != null) {
                            if (tmpFatherItem.getItemType() == 3) {
                                artistButton?.setVisibility(View.GONE)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun bindViews() {
        coverImage = contentView?.findViewById<ImageView>(ResourceIds.popupCover)
        titleText = contentView?.findViewById<TextView>(ResourceIds.popupTitle)
        artistText = contentView?.findViewById<TextView>(ResourceIds.popupArtist)
        editButton = contentView?.findViewById<TextView>(ResourceIds.popupEdit)
        likeButton = contentView?.findViewById<TextView>(ResourceIds.popupLike)
        browseButton = contentView?.findViewById<TextView>(ResourceIds.popupBrowse)
        playButton = contentView?.findViewById<TextView>(ResourceIds.popupPlay)
        moreButton = contentView?.findViewById<TextView>(ResourceIds.popupMore)
        artistButton = contentView?.findViewById<TextView>(ResourceIds.popupArtistButton)
        closeButton = contentView?.findViewById<TextView>(ResourceIds.popupClose)
        // Starts with the unliked label; updateLikeButton switches it once the detail request
        // shows the item is liked.
        likeButton?.setText(MusicManager.getStringRes(StringIds.like))
    }

    /**
     * Posted to the main thread because the detail callback calls it. It only makes the button
     * visible and, when liked is true, sets the liked icon and text; it never switches back to the
     * unliked look.
     */
    private fun updateLikeButton() {
        handler.post(object : Runnable {
            override fun run() {
                if (likeButton != null) {
                    likeButton?.setVisibility(View.VISIBLE)
                }
                if (liked) {
                    if (likeButton != null) {
                        likeButton?.setCompoundDrawablesWithIntrinsicBounds(
                            MusicManager.resources.getDrawable(
                                IconIds.likedIcon
                            ), null, null, null
                        )
                    }
                    if (likeButton != null) {
                        likeButton?.setText(MusicManager.getStringRes(StringIds.liked))
                    }
                }
            }
        })
    }

    /**
     * An item whose isMyPlaylist() is true first gets a confirmation dialog that names it, and
     * deleteItem runs from the listener's onStart. Any other item goes straight to deleteItem.
     */
    private fun confirmDelete() {
        if (currentItem != null && currentItem!!.isMyPlaylist()) {
            val deleteTitle = MusicManager.getStringRes(StringIds.deletePlaylistTitle)
            val messageTemplate = MusicManager.getStringRes(StringIds.deletePlaylistMessage)
            val name = currentItem?.getTrackName()
            val deleteMessage = String.format(messageTemplate, name)
            val confirmText = MusicManager.getStringRes(StringIds.confirm)
            val cancelText = MusicManager.getStringRes(StringIds.cancel)
            UiUtils.showAlertDialog(
                fragment?.getActivity(),
                deleteTitle,
                deleteMessage,
                confirmText,
                cancelText,
                object : LifecycleListener {
                    override fun onStart() {
                        deleteItem()
                    }

                    override fun onFinish() {
                    }
                })
        } else {
            deleteItem()
        }
    }

    /**
     * Dismissal is posted instead of called directly, so it runs on the main thread after the
     * current callback returns.
     */
    private fun dismissLater() {
        handler.post(object : Runnable {
            override fun run() {
                dismiss()
            }
        })
    }

    /**
     * Sends an unlike request for currentItem; both outcomes hide loading, close the popup and
     * show a toast with the result.
     */
    private fun deleteItem() {
        showLoading()
        SoundCloudManager.unlike(currentItem, object : StringResultCallback {
            override fun onError(e: java.lang.Exception?) {
                hideLoading()
                dismissLater()
                LPStringUtils.showToast(
                    MusicManager.context,
                    MusicManager.getStringRes(StringIds.operationFailed)
                )
            }

            override fun onSuccess(content: String?) {
                hideLoading()
                dismissLater()
                LPStringUtils.showToast(
                    MusicManager.context,
                    MusicManager.getStringRes(StringIds.operationSucceeded)
                )
                // After success, an item of type 1 whose isMyPlaylist() is true also pops the
                // fragment's back stack. Every non-null item then triggers a type 5 notification
                // carrying currentItem as JSON.
                if (currentItem != null) {
                    if (((currentItem?.getItemType() == 1))
                        && currentItem!!.isMyPlaylist()
                    ) {
                        FragmentUtils.popBackStack(fragment)
                    }
                    NotificationCenter.getInstance().notifyObservers(
                        LPMSNotification.builder().source("SoundCloud").type(5)
                            .payload(GsonUtils.toJson2(currentItem)).build()
                    )
                }
            }
        })
    }

    /**
     * Tells LoadingPopupWindow which view hosts the loading indicator; this is null when the
     * fragment was not added.
     */
    override fun getLoadingHost(): View? {
        return contentView
    }

    override fun onClick(v: View?) {
        // Only the edit branch fills urn.
        var urn: String? = null
        when (v?.id) {
            // Removes currentItem from the header's father playlist. A missing header or father
            // item leaves playlistUrn null, and the request is still sent.
            ResourceIds.popupEdit -> {
                showLoading()
                if (currentItem != null) {
                    urn = currentItem?.getUrn()
                }
                var playlistUrn: String? = null
                if (header != null) {
                    val tmpFatherItem: SoundCloudPlayItem? = header?.getFatherItem()
                    if (tmpFatherItem != null) {
                        playlistUrn = tmpFatherItem.getUrn()
                    }
                }
                SoundCloudManager.deleteTrackFromPlaylist(
                    playlistUrn,
                    urn,
                    object : StringResultCallback {
                        override fun onError(e: Exception?) {
                            hideLoading()
                            dismissLater()
                            LPStringUtils.showToast(
                                MusicManager.context,
                                MusicManager.getStringRes(StringIds.operationFailed)
                            )
                        }

                        override fun onSuccess(content: String?) {
                            hideLoading()
                            dismissLater()
                            LPStringUtils.showToast(
                                MusicManager.context,
                                MusicManager.getStringRes(StringIds.operationSucceeded)
                            )
                            // A type 1 notification carries the removed item as JSON so that
                            // observers can update their lists.
                            NotificationCenter.getInstance().notifyObservers(
                                LPMSNotification.builder().source("SoundCloud").type(1)
                                    .payload(GsonUtils.toJson2(currentItem)).build()
                            )
                        }
                    })
            }

            ResourceIds.popupLike -> {
                // An item already marked liked goes through confirmDelete instead of a second like
                // request.
                if (liked) {
                    confirmDelete()
                } else {
                    showLoading()
                    SoundCloudManager.like(currentItem, object : StringResultCallback {
                        override fun onError(e: java.lang.Exception?) {
                            hideLoading()
                            dismissLater()
                            LPStringUtils.showToast(
                                MusicManager.context,
                                MusicManager.getStringRes(StringIds.likeFailed)
                            )
                        }

                        override fun onSuccess(content: String?) {
                            hideLoading()
                            dismissLater()
                            LPStringUtils.showToast(
                                MusicManager.context,
                                MusicManager.getStringRes(StringIds.likeSucceeded)
                            )
                            // A type 4 notification carries the newly liked item as JSON.
                            NotificationCenter.getInstance().notifyObservers(
                                LPMSNotification.builder().source("SoundCloud").type(4)
                                    .payload(GsonUtils.toJson2(currentItem)).build()
                            )
                        }
                    })
                }
            }

            ResourceIds.popupBrowse -> {
                // The popup is dismissed first, and the index page replaces the fragment 500 ms
                // later, after the popup has closed.
                dismissLater()
                handler.postDelayed(object : Runnable {
                    override fun run() {
                        val frag =
                            FragSoundCloudIndex()
                        frag.setPlayItem(currentItem)
                        FragmentUtils.replaceFragment(fragment, frag, true)
                    }
                }, 500)
            }

            ResourceIds.popupPlay -> {
                // 播放歌单
                val list = LPPlayMusicList()
                // Builds a fresh list whose queue holds only a clone of currentItem, so playback
                // starts with that single item.
                list.setAccount(SoundCloudManager.getAccount())
                // Without a header, the list is sent with only the account set: no header, no
                // queue and no index.
                if (header != null) {
                    val tmpHeader2: LPPlayHeader? = header?.cloneHeader()
                    var searchUrl2: String? = null
                    if (currentItem != null) {
                        searchUrl2 = currentItem?.getPath()
                    }
                    // The cloned header's search URL is the item's path, or null when there is no
                    // current item.
                    tmpHeader2?.setSearchUrl(searchUrl2)
                    list.setHeader(tmpHeader2)
                    val queue2: ArrayList<LPPlayItem?> = ArrayList<LPPlayItem?>()
                    if (currentItem != null) {
                        val copyItem2: LPPlayItem? = currentItem?.cloneItem()
                        queue2.add(copyItem2)
                        // The index is the item's own position value, taken from currentItem
                        // rather than from its place in this one-item queue.
                        list.setIndex(currentItem!!.getPosition())
                    }
                    list.setList(queue2)
                }
                // Playback is requested before the popup is dismissed; with no fragment, null is
                // passed as the activity.
                MusicManager.service.playPlaylist(
                    if (fragment != null) fragment.getActivity() else null, list
                )
                dismissLater()
            }

            ResourceIds.popupArtistButton -> {
                showLoading()
                var artist: SoundCloudPlayItem? = null
                if (currentItem != null) {
                    artist = currentItem?.getArtist()
                }
                // Fetches the artist's details; ArtistCallback decides whether to open the artist
                // page.
                SoundCloudManager.getItemDetail(artist, ArtistCallback())
            }

            ResourceIds.popupClose -> dismissLater()
        }
    }

    /**
     * Both outcomes close the popup. Only a successfully parsed user item opens
     * FragSoundCloudDetail, and that fragment replacement is posted to the main thread through
     * UiUtils.postOnMain.
     */
    inner class ArtistCallback : StringResultCallback {
        override fun onError(e: java.lang.Exception?) {
            hideLoading()
            dismissLater()
        }

        override fun onSuccess(content: String?) {
            hideLoading()
            dismissLater()
            val requestResult1: SoundCloudRequestResult? = GsonUtils.fromJson(
                content,
                SoundCloudRequestResult::class.java
            )

            if (requestResult1 != null) {
                val user = requestResult1.getSoundCloudPlayItem(0, "", requestResult1)
                if (user != null) {
                    UiUtils.postOnMain(Runnable {
                        val frag =
                            FragSoundCloudDetail()
                        frag.setPlayItem(user)
                        FragmentUtils.replaceFragment(fragment, frag, true)
                    })
                }
            }
        }
    }
}

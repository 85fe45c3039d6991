/*
 * Shows a full-screen popup for one play item, with its cover, title and a set of action buttons,
 * and runs the chosen action through SpotifyManager. All the work happens during construction:
 * once the fragment is attached, it inflates the layout, sets up the window, finds the views and
 * applies visibility rules, wires the clicks, binds the item and starts a lookup, then shows
 * itself. The lookups set isOwner and isPublic, and onClick later reads them to choose between
 * paths. Callback results reach the views through a main-looper Handler. Each action ends with
 * hideLoading, a posted dismiss, a toast and sometimes a NotificationCenter broadcast.
 */
package com.zentalia.lpmsspotifyui.view

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.reflect.TypeToken
import com.k.state.MusicManager
import com.k.util.UiUtils
import com.belverel.listener.LifecycleListener
import com.spotify.sdk.SpotifyManager
import com.spotify.sdk.callback.ResultCallback
import com.teldalio.ui.Drawables
import com.teldalio.ui.LayoutIds
import com.teldalio.ui.ColorIds
import com.teldalio.ui.StringIds
import com.teldalio.ui.ViewIds
import com.musicservice.spotifyui.StyleIds
import com.teldalio.ui.listener.PlayItemListener
import com.k.v.spotifyui.IntConfigA
import com.zentalia.baseui.FragmentUtils
import com.zentalia.baseui.LoadingPopupWindow
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmdpkit.utils.LPStringUtils
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig
import com.zentalia.lpmsspotify.bean.ItemBean
import com.zentalia.lpmsspotify.bean.SpotifyHeader
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem
import com.zentalia.lpmsspotifyui.page.FragSpotifyDetail
import com.zentalia.lpmsspotifyui.view.SpotifyPlaylistPopup
import com.zentalia.observer.LPMSNotification
import com.zentalia.observer.NotificationCenter

/**
 * Has no public methods for showing it: creating an instance shows it. playItem is public and may
 * be null, in which case only the layout defaults and the visibility config apply.
 */
class SpotifyPlayPopup(
    val playItem: SpotifyPlayItem?,
    private val visibilityConfig: IntConfigA?,
    private val fragment: Fragment?,
    private val playItemListener: PlayItemListener?
) : LoadingPopupWindow(MusicManager.context), View.OnClickListener {

    /**
     * Bound to the main looper, so the view updates and dismisses posted from ResultCallback
     * methods run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var closeButton: TextView? = null
    private var anchorView: View? = null
    private var coverImage: ImageView? = null
    private var titleText: TextView? = null
    private var subtitleText: TextView? = null
    private var infoText: TextView? = null
    private var saveButton: TextView? = null
    private var showButton: TextView? = null
    private var addButton: TextView? = null
    private var deleteButton: TextView? = null
    private var detailButton: TextView? = null
    private var playButton: TextView? = null
    private var albumButton: TextView? = null
    private var publicButton: TextView? = null
    private var artistText: TextView? = null
    private var albumText: TextView? = null
    private var extraButton: TextView? = null
    /**
     * Starts false. It becomes true for the user's own playlist, or takes the first boolean that
     * fetchArtistData returns. It decides whether the delete button confirms and unlikes, or
     * saves.
     */
    private var isOwner = false
    /**
     * Filled in by PrivacyCallback, either from the fetched ItemBean or from the item itself. It
     * is copied onto playItem before createPlaylistFromItem.
     */
    private var isPublic = false
    private var rootView: View? = null

    /**
     * When the fragment is null or not added, nothing is inflated and nothing is shown. The order
     * matters: bindViews must fill the fields before setClickListeners and bindItem use them, and
     * bindItem's null checks on artist and album run after, so they override the config
     * visibility.
     */
    init {
        if (fragment != null && fragment.isAdded) {
            rootView = LayoutInflater.from(MusicManager.context).inflate(LayoutIds.popupLayout, null)
            init()
            bindViews()
            setClickListeners()
            bindItem()
            // Anchors to the fragment's root view at the bottom. Since the popup is MATCH_PARENT,
            // it covers the whole window.
            showAtLocation(fragment.view, Gravity.BOTTOM, 0, 0)
        }
    }

    /**
     * Makes the popup full screen with no background drawable. Because it is focusable and ignores
     * outside touches, input goes to the popup while it is open.
     */
    private fun init() {
        setContentView(rootView)
        setBackgroundDrawable(null)
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        isOutsideTouchable = false
        isFocusable = true
        setAnimationStyle(StyleIds.popupAnimation)
    }

    private fun setClickListeners() {
        saveButton?.setOnClickListener(this)
        showButton?.setOnClickListener(this)
        addButton?.setOnClickListener(this)
        deleteButton?.setOnClickListener(this)
        detailButton?.setOnClickListener(this)
        playButton?.setOnClickListener(this)
        albumButton?.setOnClickListener(this)
        publicButton?.setOnClickListener(this)
        artistText?.setOnClickListener(this)
        albumText?.setOnClickListener(this)
        extraButton?.setOnClickListener(this)
        closeButton?.setOnClickListener(this)
    }

    /**
     * Uses the same resource for the placeholder and the error image, so a failed load looks like
     * the loading state. Loads as a bitmap with no cross-fade and caches the source on disk.
     */
    private fun buildImageConfig(defaultDrawableRes: Int): ImageLoadConfig {
        return ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
            .setCrossFade(false)
            .setAsBitmap(true)
            .setPlaceHolderResId(defaultDrawableRes)
            .setErrorResId(defaultDrawableRes)
            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
            .build()
    }

    /**
     * Fills the header from the item and hides the artist or album link when that field is null.
     * It then starts exactly one async lookup, chosen by isMyPlaylist, and shows the loading state
     * until that lookup calls back.
     */
    private fun bindItem() {
        val item = playItem
        if (item != null) {
            titleText?.text = item.trackName
            subtitleText?.text = item.subTitle
            if (item.artist == null) {
                artistText?.visibility = View.GONE
            }
            if (item.album == null) {
                albumText?.visibility = View.GONE
            }
            // Picks the placeholder colour from itemType. For example, 2 gives colorType2, while 3
            // or any other unlisted value keeps colorDefault.
            var placeholderId = ColorIds.colorDefault
            val itemType = item.itemType
            if (itemType == 1) {
                placeholderId = ColorIds.colorType1
            } else if (itemType == 2) {
                placeholderId = ColorIds.colorType2
            } else if (itemType == 6) {
                placeholderId = ColorIds.colorType6
            }
            GlideImageLoader2.loadImage(MusicManager.context, coverImage, item.trackImage, buildImageConfig(placeholderId), null)
            // For an own playlist, isOwner is set here without a server call. The delete button is
            // shown with the delete icon, and the privacy state is fetched from item.href.
            if (item.isMyPlaylist) {
                isOwner = true
                deleteButton?.visibility = View.VISIBLE
                if (isOwner) {
                    deleteButton?.setCompoundDrawablesWithIntrinsicBounds(
                        MusicManager.resources.getDrawable(Drawables.deleteIcon), null, null, null
                    )
                    deleteButton?.text = "Delete playlist"
                }
                showLoading()
                SpotifyManager.instance.fetchUrl(item.href, PrivacyCallback(item))
            } else {
                showLoading()
                // Any other item asks the server for a JSON boolean list, and its first element
                // becomes isOwner. For example, "[true]" gives true, and "[]" gives false.
                SpotifyManager.instance.fetchArtistData(item, object : ResultCallback {
                    override fun onSuccess(json: String?) {
                        hideLoading()
                        val cohort = GsonUtils.fromModelJson<List<Boolean>>(json, BooleanListToken())
                        if (cohort != null) {
                            isOwner = cohort.firstOrNull() ?: false
                            showDeleteButton()
                        } else {
                            // A null parse goes through onError, so the delete button is still
                            // shown and isOwner keeps its current value.
                            onError(null)
                        }
                    }

                    override fun onError(e: Exception?) {
                        showDeleteButton()
                        hideLoading()
                    }
                })
            }
        }
    }

    /**
     * Every findViewById is null-safe on rootView. The config's values are used directly as View
     * visibility constants, value1 to value11 in button order. value6 is skipped because
     * playButton is always hidden.
     */
    private fun bindViews() {
        coverImage = rootView?.findViewById(ViewIds.coverImageView)
        titleText = rootView?.findViewById(ViewIds.titleTextView)
        subtitleText = rootView?.findViewById(ViewIds.subtitleTextView)
        anchorView = rootView?.findViewById(ViewIds.rootContainer)
        infoText = rootView?.findViewById(ViewIds.infoTextView)
        saveButton = rootView?.findViewById(ViewIds.saveButtonId)
        showButton = rootView?.findViewById(ViewIds.showButtonId)
        addButton = rootView?.findViewById(ViewIds.addButtonId)
        deleteButton = rootView?.findViewById(ViewIds.deleteButtonId)
        detailButton = rootView?.findViewById(ViewIds.detailButtonId)
        playButton = rootView?.findViewById(ViewIds.playButtonId)
        albumButton = rootView?.findViewById(ViewIds.albumButtonId)
        publicButton = rootView?.findViewById(ViewIds.publicButtonId)
        artistText = rootView?.findViewById(ViewIds.artistTextId)
        albumText = rootView?.findViewById(ViewIds.albumTextId)
        extraButton = rootView?.findViewById(ViewIds.extraButtonId)
        closeButton = rootView?.findViewById(ViewIds.closeButtonId)
        // Without a config, each view keeps the visibility set in the layout.
        if (visibilityConfig != null) {
            saveButton?.visibility = visibilityConfig.value1
            showButton?.visibility = visibilityConfig.value2
            addButton?.visibility = visibilityConfig.value3
            deleteButton?.visibility = visibilityConfig.value4
            detailButton?.visibility = visibilityConfig.value5
            playButton?.visibility = View.GONE
            albumButton?.visibility = visibilityConfig.value7
            publicButton?.visibility = visibilityConfig.value8
            artistText?.visibility = visibilityConfig.value9
            albumText?.visibility = visibilityConfig.value10
            extraButton?.visibility = visibilityConfig.value11
        }
        // The parent-item rules run after the config, so they win. For example, inside an artist
        // page the artist link is hidden even if value9 is VISIBLE.
        if (playItem?.fatherItem?.isMyPlaylist == true) {
            saveButton?.visibility = View.VISIBLE
        }
        if (playItem?.fatherItem?.isArtist == true) {
            artistText?.visibility = View.GONE
        }
        if (playItem?.fatherItem?.isAlbum == true) {
            albumText?.visibility = View.GONE
        }
        if (playItem?.fatherItem?.isPodcastShow == true) {
            showButton?.visibility = View.GONE
        }
    }

    /**
     * Posted to the main thread because it is called from lookup callbacks. The button is always
     * made visible, but its icon and label switch to the privacy text only when isOwner is true.
     */
    private fun showDeleteButton() {
        handler.post(object : Runnable {
            override fun run() {
                deleteButton?.visibility = View.VISIBLE
                if (isOwner) {
                    deleteButton?.setCompoundDrawablesWithIntrinsicBounds(
                        MusicManager.resources.getDrawable(Drawables.privateIcon), null, null, null
                    )
                    deleteButton?.text = MusicManager.getStringRes(StringIds.privacyLabel)
                }
            }
        })
    }

    /**
     * Shows albumButton. Its text changes to "Make private" only when isPublic is true; otherwise
     * the layout text stays.
     */
    private fun showMakePrivateLabel() {
        handler.post(object : Runnable {
            override fun run() {
                albumButton?.visibility = View.VISIBLE
                if (isPublic) {
                    albumButton?.text = "Make private"
                }
            }
        })
    }

    /**
     * Only an own playlist gets a confirmation dialog, with the title inserted into the message
     * template. Every other item goes straight to addToLibrary.
     */
    private fun confirmDeletePlaylist() {
        val item = playItem
        if (item != null && item.isMyPlaylist) {
            val title = MusicManager.getStringRes(StringIds.deletePlaylistTitle)
            val messageTemplate = MusicManager.getStringRes(StringIds.deletePlaylistMessage)
            val formattedMessage = String.format(messageTemplate, item.trackName)
            val positiveText = MusicManager.getStringRes(StringIds.confirmLabel)
            val negativeText = MusicManager.getStringRes(StringIds.cancelLabel)
            // The dialog host is the fragment's activity, or null when there is no fragment.
            val dialogFragment = if (fragment != null) fragment.getActivity() else null
            // The listener's onStart runs addToLibrary, and onFinish does nothing.
            UiUtils.showAlertDialog(dialogFragment, title, formattedMessage, positiveText, negativeText, object : LifecycleListener {
                override fun onStart() {
                    addToLibrary()
                }

                override fun onFinish() {}
            })
        } else {
            addToLibrary()
        }
    }

    /**
     * Calls unlikeItem on playItem, whatever the method name suggests. On success it shows the
     * succeeded toast and broadcasts a type 5 notification with the item as JSON; on error it only
     * shows the failed toast.
     */
    private fun addToLibrary() {
        showLoading()
        SpotifyManager.instance.unlikeItem(playItem, object : ResultCallback {
            override fun onSuccess(json: String?) {
                hideLoading()
                dismissLater()
                LPStringUtils.showToast(MusicManager.context, MusicManager.getStringRes(StringIds.addToLibrarySucceeded))
                val item = playItem
                if (item != null) {
                    // Only for itemType 1 and own playlists, the fragment's back stack is popped
                    // as well as the popup being dismissed.
                    if (item.itemType == 1 && item.isMyPlaylist) {
                        FragmentUtils.popBackStack(fragment)
                    }
                    NotificationCenter.getInstance().notifyObservers(
                        LPMSNotification.builder()
                            .source("ZentaliaSpotify")
                            .type(5)
                            .payload(GsonUtils.toJson2(item))
                            .build()
                    )
                }
            }

            override fun onError(e: Exception?) {
                hideLoading()
                dismissLater()
                LPStringUtils.showToast(MusicManager.context, MusicManager.getStringRes(StringIds.addToLibraryFailed))
            }
        })
    }

    /**
     * Posting lets dismiss run on the main thread after the current callback returns, whichever
     * thread invoked it.
     */
    private fun dismissLater() {
        handler.post { dismiss() }
    }

    /**
     * Gives rootView to LoadingPopupWindow as the host for showLoading and hideLoading.
     */
    override fun getLoadingHost(): View? = rootView

    /**
     * Dispatches on the clicked view's id. A null view gives a null id, which matches no branch.
     */
    override fun onClick(view: View?) {
        val viewId = view?.id
        when {
            // Calls removeFromPlaylist with the parent item's trackId, which is null without a
            // parent. On success it broadcasts a type 1 notification with playItem as JSON.
            viewId == ViewIds.saveButtonId -> {
                showLoading()
                SpotifyManager.instance.removeFromPlaylist(playItem, playItem?.fatherItem?.trackId, object : ResultCallback {
                    override fun onSuccess(json: String?) {
                        hideLoading()
                        dismissLater()
                        LPStringUtils.showToast(MusicManager.context, MusicManager.getStringRes(StringIds.addToLibrarySucceeded))
                        NotificationCenter.getInstance().notifyObservers(
                            LPMSNotification.builder()
                                .source("ZentaliaSpotify")
                                .type(1)
                                .payload(GsonUtils.toJson2(playItem))
                                .build()
                        )
                    }

                    override fun onError(e: Exception?) {
                        hideLoading()
                        dismissLater()
                        LPStringUtils.showToast(MusicManager.context, MusicManager.getStringRes(StringIds.addToLibraryFailed))
                    }
                })
            }
            // Opens a detail page for the item's show, or FragSpotifyDetail(null) when there is no
            // item, and adds it to the back stack.
            viewId == ViewIds.showButtonId -> {
                FragmentUtils.replaceFragment(fragment, FragSpotifyDetail(if (playItem != null) playItem.show else null), true)
                dismissLater()
            }
            viewId == ViewIds.addButtonId -> {
                FragmentUtils.replaceFragment(fragment, FragSpotifyDetail(playItem), true)
                dismissLater()
            }
            // The choice depends on isOwner, which may still be false if the ownership lookup has
            // not returned yet.
            viewId == ViewIds.deleteButtonId -> if (isOwner) {
                confirmDeletePlaylist()
            } else {
                // For non-owners, saveItem is called. Its success toast uses the playlist string,
                // and it broadcasts type 4.
                showLoading()
                SpotifyManager.instance.saveItem(playItem, object : ResultCallback {
                    override fun onSuccess(json: String?) {
                        hideLoading()
                        dismissLater()
                        LPStringUtils.showToast(MusicManager.context, MusicManager.getStringRes(StringIds.addToPlaylistSucceeded))
                        NotificationCenter.getInstance().notifyObservers(
                            LPMSNotification.builder()
                                .source("ZentaliaSpotify")
                                .type(4)
                                .payload(GsonUtils.toJson2(playItem))
                                .build()
                        )
                    }

                    override fun onError(e: Exception?) {
                        hideLoading()
                        dismissLater()
                        LPStringUtils.showToast(MusicManager.context, MusicManager.getStringRes(StringIds.addToPlaylistFailed))
                    }
                })
            }
            // The 500 ms delay lets the posted dismiss run first, so SpotifyPlaylistPopup opens
            // after this popup has closed.
            viewId == ViewIds.detailButtonId -> {
                dismissLater()
                handler.postDelayed(object : Runnable {
                    override fun run() {
                        SpotifyPlaylistPopup.show(fragment, playItem)
                    }
                }, 500L)
            }
            // Builds a one-item play list from playItem, using the current account and a header
            // titled after the parent item, or empty when there is no parent.
            viewId == ViewIds.playButtonId -> {
                if (playItem != null) {
                    val playMusicList = LPPlayMusicList()
                    playMusicList.account = SpotifyManager.instance.getAccount()
                    val playHeader = SpotifyHeader()
                    val header = playItem.fatherItem
                    playHeader.headTitle = header?.trackName ?: ""
                    playMusicList.header = playHeader
                    // -1 for recently played, 1 for search results, otherwise the item's own position
                    playMusicList.index = if (playItem.fatherItem?.isRecentlyPlayed == true) -1 else if (playHeader.isSearchResult) 1 else playItem.position
                    val list = ArrayList<SpotifyPlayItem>()
                    list.add(playItem)
                    playMusicList.list = list
                    // Playback is skipped silently when MusicManager.service is null.
                    if (MusicManager.service != null) {
                        MusicManager.service!!.playPlaylist(if (fragment != null) fragment.getActivity() else null, playMusicList)
                    }
                }
            }
            // Copies isPublic onto the item before createPlaylistFromItem, so the request carries
            // the privacy found by PrivacyCallback, or false if that lookup has not returned yet.
            // Both outcomes use literal toasts and send no broadcast.
            viewId == ViewIds.albumButtonId -> {
                showLoading()
                playItem?.isPublic = isPublic
                SpotifyManager.instance.createPlaylistFromItem(playItem, object : ResultCallback {
                    override fun onSuccess(json: String?) {
                        hideLoading()
                        dismissLater()
                        LPStringUtils.showToast(MusicManager.context, "Successfully")
                    }

                    override fun onError(e: Exception?) {
                        hideLoading()
                        dismissLater()
                        LPStringUtils.showToast(MusicManager.context, "Failed")
                    }
                })
            }
            viewId == ViewIds.publicButtonId -> {}
            // Opens the artist's detail page. The link is hidden in bindItem when artist is null.
            viewId == ViewIds.artistTextId -> {
                FragmentUtils.replaceFragment(fragment, FragSpotifyDetail(if (playItem != null) playItem.artist else null), true)
                dismissLater()
            }
            // Opens the album's detail page. The link is hidden in bindItem when album is null.
            viewId == ViewIds.albumTextId -> {
                FragmentUtils.replaceFragment(fragment, FragSpotifyDetail(if (playItem != null) playItem.album else null), true)
                dismissLater()
            }
            viewId == ViewIds.extraButtonId -> {}
            viewId == ViewIds.closeButtonId -> dismissLater()
        }
    }

    /**
     * A TypeToken subclass that keeps the List<Boolean> element type available at runtime, so Gson
     * can parse the lookup result.
     */
    internal class BooleanListToken : TypeToken<List<Boolean>>()

    /**
     * Handles the privacy fetch for an own playlist. A parsed ItemBean supplies isPublicX; a
     * failed or null parse falls back to the item's own isPublic. Either way, the label is
     * updated.
     */
    private inner class PrivacyCallback(private val item: SpotifyPlayItem) : ResultCallback {
        override fun onSuccess(json: String?) {
            hideLoading()
            val itemBean = GsonUtils.fromJson(json, ItemBean::class.java)
            if (itemBean != null) {
                isPublic = itemBean.isPublicX
                showMakePrivateLabel()
            } else {
                onError(null)
            }
        }

        override fun onError(e: Exception?) {
            hideLoading()
            isPublic = item.isPublic
            showMakePrivateLabel()
        }
    }

    companion object {
        /**
         * The arguments come in a different order from the constructor's. No reference is
         * returned, and the popup shows itself only if the fragment is added.
         */
        fun show(fragment: Fragment?, item: SpotifyPlayItem?, config: IntConfigA?, listener: PlayItemListener?) {
            SpotifyPlayPopup(item, config, fragment, listener)
        }
    }
}

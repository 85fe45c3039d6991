/*
 * Shows a full-screen bottom popup of actions for the first track of a play list: project favorite
 * toggle, like or unlike, add to playlist, open artist or album, play next and cancel. All work
 * happens in the constructor: when the fragment is attached it inflates the layout, configures the
 * window, looks up views, binds clicks, fills the header and then requests the track's entry. That
 * request's callback runs updateActionButtons, which stores the like and playlist URLs and decides
 * which buttons stay visible. onClick later reads those URLs and deezerEntry, so actions tapped
 * before the response arrive still hold their initial values.
 */
package com.galsaza.action.deezer.popup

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
import com.k.util.UiUtils
import com.k.state.MusicManager
import com.zentalia.baseui.FragmentUtils
import com.zentalia.baseui.LoadingPopupWindow
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.LPStringUtils
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.action.deezer.DeezerRepository
import com.galsaza.action.lpmsdblib.bean.deezer.DeezerPlayItem
import com.galsaza.model.deezer.DeezerEntry
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerAddToPlaylist
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerAlbumDetail
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerArtistDetail

/**
 * When fragment is null or not added, nothing is inflated or shown, every view field stays null
 * and no listener is bound.
 */
class DeezerMorePopup(
    private val playMusicList: LPPlayMusicList?,
    private val fragment: Fragment?
) : LoadingPopupWindow(MusicManager.context), View.OnClickListener {

        /**
         * wrapperView is visible only while the service reports a login; splitDeviceView is shown
         * together with the play-next entry when the service is connected.
         */
        private var wrapperView:View?=null
        private var splitDeviceView:View?=null

    private var coverImage: ImageView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var addToFavoriteView: TextView? = null
    /**
     * Set only when an entry action id contains "favorite.remove" and never reset; it only
     * switches the like button's icon and label.
     */
    private var isLiked = false
    /**
     * Chooses between deletePlaylist and addPlaylist in onClick; it is assigned in a posted task,
     * so a click before that task runs sees false.
     */
    private var inProjectFavorites = false
    private var likeView: TextView? = null
    private var addPlaylistView: TextView? = null
    private var goToArtistView: TextView? = null
    private var goToAlbumView: TextView? = null
    private var addQueueView: TextView? = null
    private var closeView: TextView? = null
    private var deezerEntry: DeezerEntry? = null
    private var imageLoadConfig: ImageLoadConfig? = null
    private var popupView: View? = null
    /**
     * Both URLs start empty and are filled only by updateActionButtons after the entry request
     * returns.
     */
    private var likeUrl: String = ""
    private var playlistUrl: String = ""

    /**
     * Used to run button updates and dismissal on the main thread, whatever thread the repository
     * callbacks arrive on.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        // Inside apply, this is the fragment, so activity and view below refer to the fragment's
        // host and root view.
        fragment?.apply {
            if (isAdded) {
                popupView = LayoutInflater.from(MusicManager.context)
                    .inflate(R.layout.pop_deezer_more, null).also { view ->
                        if (UiUtils.hasNavigationBar(activity)) {
                            // Adds bottom padding when a navigation bar exists so the lowest
                            // entries are not covered by it.
                            view?.setPadding(
                                0,
                                0,
                                0,
                                MusicManager.resources.getDimensionPixelSize(R.dimen.width_24)
                            )
                        }
                    }

                setContentView(popupView)
                setBackgroundDrawable(null)
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                // Disabling clipping lets the full-screen window extend past the normal screen
                // bounds.
                isClippingEnabled = false
                isOutsideTouchable = false
                isFocusable = true
                animationStyle = R.style.dlg_favorite_anim_style
                // initViews must run first because bindClickListeners and loadTrackInfo read the
                // fields it fills.
                initViews()
                bindClickListeners()
                initImageConfig()
                loadTrackInfo()
                // The fragment's root view serves only as the anchor; the popup is placed at the
                // bottom of the window.
                showAtLocation(this.view, Gravity.BOTTOM, 0, 0)
            }
        }
    }

    /**
     * Stores the result of isPlayable(playMusicList) as the project-favorite state and, when true,
     * switches the icon and label to the remove wording; with no service nothing changes and the
     * add wording remains.
     */
    private fun updateProjectFavoriteState() {
        if (MusicManager.service != null) {
            UiUtils.postOnMain {
                inProjectFavorites = MusicManager.service.isPlayable(playMusicList)
                if (inProjectFavorites) {
                    addToFavoriteView?.setCompoundDrawablesWithIntrinsicBounds(
                        MusicManager.resources.getDrawable(R.drawable.lpms_icon_liked),
                        null, null, null
                    )
                    addToFavoriteView?.text = MusicManager.getStringRes(R.string.lpms_more_project_unfavorite)
                }
            }
        }

    }

    /**
     * Each action matches at most one branch, checked in order: an id containing "favorite.remove"
     * marks the track liked and makes likeUrl the removal URL, "favorite.insert" gives the insert
     * URL, and "playlist.insert" enables the playlist entry. With no entry or no actions, the
     * playlist entry is hidden and the like button keeps its add label.
     */
    private fun updateActionButtons() {
        mainHandler.post {
            var hasPlaylist = false
            deezerEntry?.actions?.let {
                for (action in it) {
                    when {
                        action.id?.contains("favorite.remove") == true -> {
                            isLiked = true
                            likeUrl = action.url
                        }

                        action.id?.contains("favorite.insert") == true -> {
                            likeUrl = action.url
                        }

                        action.id?.contains("playlist.insert") == true -> {
                            hasPlaylist = true
                            playlistUrl = action.url
                        }
                    }
                }
            }

            // 控制按钮的显示隐藏
            if (!hasPlaylist) addPlaylistView?.visibility = View.GONE
            // Artist and album entries are hidden only here, after the response, so before that
            // they can be tapped with a null artist or album.
            if (deezerEntry?.artist == null) goToArtistView?.visibility = View.GONE
            if (deezerEntry?.album == null) goToAlbumView?.visibility = View.GONE
            likeView?.visibility = View.VISIBLE


            if (isLiked) {
                likeView?.setCompoundDrawablesWithIntrinsicBounds(
                    MusicManager.resources.getDrawable(R.drawable.lpms_icon_liked),
                    null, null, null
                )
                likeView?.text = SkinUtils.localize("deezer_Remove_from_Favorites")
            }

        }
    }

    /**
     * Posting the dismissal keeps it on the main thread when called from a repository callback.
     */
    private fun dismissPopup() {
        mainHandler.post { dismiss() }
    }

    private fun bindClickListeners() {
        addToFavoriteView?.setOnClickListener(this)
        likeView?.setOnClickListener(this)
        addPlaylistView?.setOnClickListener(this)
        addQueueView?.setOnClickListener(this)
        goToArtistView?.setOnClickListener(this)
        goToAlbumView?.setOnClickListener(this)
        closeView?.setOnClickListener(this)
    }

    /**
     * Fills the header and visibility from the play list, then starts the entry request whose
     * result drives updateActionButtons.
     */
    private fun loadTrackInfo() {
        wrapperView?.visibility =
            if (MusicManager.service.isLoggedIn) View.VISIBLE else View.GONE
        updateProjectFavoriteState()
        // header type 4 hides the playlist, artist and album entries
        if (playMusicList == null || playMusicList?.header == null || playMusicList?.header?.headType != 4) {
            // Play next appears only when the service exists and is connected; otherwise it keeps
            // its layout default.
            MusicManager.service?.takeIf { it.isConnected }?.let {
                splitDeviceView?.visibility = View.VISIBLE
                addQueueView?.visibility = View.VISIBLE
            }
        } else {
            addPlaylistView?.visibility = View.GONE
            goToArtistView?.visibility = View.GONE
            goToAlbumView?.visibility = View.GONE
        }
        // Only the first item is used; a null or empty list leaves the header blank and sends no
        // request, so the action URLs stay empty.
        playMusicList?.list?.firstOrNull()?.let { item ->
            if (item is DeezerPlayItem) {
                // Converting the item gives a provisional entry, so artist and album data exist
                // even if the request fails.
                deezerEntry = item.covert2DeezerEntry()
            }

            titleView?.text = item.trackName
            if (TextUtils.isEmpty(item.trackArtist))
                subtitleView?.visibility = View.GONE
            else subtitleView?.text = item.trackArtist

            GlideImageLoader2.loadImage(
                MusicManager.context,
                coverImage,
                item.trackImage,
                imageLoadConfig,
                null
            )

            showLoading()
            // Both outcomes hide the loading state and refresh the buttons; a successful but null
            // entry keeps the converted one.
            DeezerRepository.getEntry(item.trackUrl, object :
                    DeezerRepository.ResultCallback<DeezerEntry> {
                    override fun onSuccess(entry: DeezerEntry?) {
                        hideLoading()
                        entry?.also { deezerEntry = it }
                        updateActionButtons()
                    }

                    override fun onError(throwable: Throwable?) {
                        hideLoading()
                        updateActionButtons()
                    }
                })
        }
    }


    /**
     * Placeholder and error images are the same cover, so a missing or failed image still shows a
     * cover.
     */
    private fun initImageConfig() {
        imageLoadConfig = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
            .setSkipMemoryCache(false)
            .setAsBitmap(true)
            .setPlaceHolderResId(R.mipmap.play_cover)
            .setErrorResId(R.mipmap.play_cover)
            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
            .build()
    }

    /**
     * Looks up every view from popupView and sets the localized labels; the project-favorite label
     * is left as the layout defines it.
     */
    private fun initViews() {
        coverImage = popupView?.findViewById(R.id.deezer_more_cover)
        titleView = popupView?.findViewById(R.id.deezer_more_title)
        subtitleView = popupView?.findViewById(R.id.deezer_more_subtitle)
        wrapperView = popupView?.findViewById(R.id.lpms_deezer_wrapper)
        addToFavoriteView = popupView?.findViewById(R.id.deezer_more_add_to_project_favorite)
        likeView = popupView?.findViewById(R.id.deezer_more_like)
        addPlaylistView = popupView?.findViewById(R.id.deezer_more_add_playlist)
        goToArtistView = popupView?.findViewById(R.id.deezer_more_go_to_artist)
        goToAlbumView = popupView?.findViewById(R.id.deezer_more_go_to_album)
        splitDeviceView = popupView?.findViewById(R.id.deezer_split_device)
        addQueueView = popupView?.findViewById(R.id.deezer_more_add_queue)
        closeView = popupView?.findViewById(R.id.deezer_more_close)
        likeView?.text = SkinUtils.localize("deezer_Add_to_Favorites")
        addPlaylistView?.text = SkinUtils.localize("deezer_Add_to_Playlist")
        goToArtistView?.text = SkinUtils.localize("deezer_Artist")
        goToAlbumView?.text = SkinUtils.localize("deezer_Album")
        addQueueView?.text = SkinUtils.localize("deezer_Next_To_Play")
        closeView?.text = SkinUtils.localize("playview_Cancel")
    }

    /**
     * The loading indicator from the base class is placed over this popup's own view.
     */
    override fun getLoadingHost(): View? = popupView

    /**
     * Every branch ends by dismissing the popup, either at once or once the like request finishes.
     */
    override fun onClick(v: View?) {
            when (v?.id)

            {
                R.id . deezer_more_add_to_project_favorite -> {
                // The project-favorite state read when the popup opened decides whether the list
                // is removed or added.
                if (inProjectFavorites) MusicManager.service.deletePlaylist(playMusicList) else MusicManager.service.addPlaylist(
                    playMusicList
                )
                dismissPopup()
            }
                R.id . deezer_more_like -> {
                showLoading()
                // Requesting likeUrl performs the like or unlike; the toast shows the response
                // description or the error message.
                DeezerRepository.getEntry(likeUrl, object :
                    DeezerRepository.ResultCallback<DeezerEntry> {
                    override fun onSuccess(entry: DeezerEntry?) {
                        hideLoading()
                        LPStringUtils.showToast(MusicManager.context, entry?.description)
                        dismissPopup()
                    }

                    override fun onError(throwable: Throwable?) {
                        hideLoading()
                        LPStringUtils.showToast(MusicManager.context, throwable?.message)
                        dismissPopup()
                    }
                })
            }

                R.id . deezer_more_add_playlist -> {
                // A new entry carrying only the playlist action URL is handed to the
                // add-to-playlist page.
                DeezerEntry().let {
                    it.url = playlistUrl
                    FragDeezerAddToPlaylist().apply {
                        setPlaylistEntry(it)
                        setSourceType(0)
                    }.also { fragment ->
                        FragmentUtils.replaceFragment(this@DeezerMorePopup.fragment, fragment, true)
                    }
                }
                dismissPopup()
            }
                R.id . deezer_more_go_to_artist -> {
                FragDeezerArtistDetail().apply {
                    setArtist(deezerEntry?.artist)
                    setIndex(0)
                }.also { fragment ->
                    FragmentUtils.replaceFragment(this@DeezerMorePopup.fragment, fragment, true)
                }
                dismissPopup()
            }
                R.id . deezer_more_go_to_album -> {
                FragDeezerAlbumDetail()
                    .apply {
                        setAlbum(deezerEntry?.album)
                        setItemPosition(0)
                    }.also { fragment ->
                        FragmentUtils.replaceFragment(this@DeezerMorePopup.fragment, fragment, true)
                    }
                dismissPopup()
            }
                R.id . deezer_more_add_queue -> {
                // Passes the whole play list and the fragment's activity to the service.
                MusicManager.service?.playPlaylist(fragment?.activity, playMusicList)
                dismissPopup()
            }
                R.id . deezer_more_close -> dismissPopup()
        }
    }

    companion object {
        /**
         * The constructor shows the popup itself, so the created instance is not kept.
         */
        @JvmStatic
        fun show(list: LPPlayMusicList?, fragment: Fragment?) {
            DeezerMorePopup(list, fragment)
        }
    }
}

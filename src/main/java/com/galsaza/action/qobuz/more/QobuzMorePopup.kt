/*
 * Shows a full-screen, bottom-anchored "more" menu for the first track of a play list, with its
 * cover, title and artist above a set of action rows. Creating an instance does all the work: the
 * init block inflates the layout, runs findViews, bindClickListeners, initImageConfig and bindItem
 * in that order, then shows the window. bindItem decides which rows are visible and stores the
 * state that onClick later reads: currentItem, liked, projectFavorited, detailId and
 * playlistTrackId. onClick sends each row to a service call, a remote favorite or playlist
 * request, or a fragment replacement, and every path ends in dismissLater.
 */
package com.galsaza.action.qobuz.more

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
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.LPStringUtils
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.action.account.MusicSourceManager as LPMSHelperImpl
import com.galsaza.action.qobuz.manager.QobuzManager
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayItem
import com.galsaza.action.qobuz.QobuzAlbumLoader
import com.galsaza.model.AlbumInfo
import com.galsaza.model.qobuz.QobuzBaseItem
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailTracks
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail
import com.galsaza.view.pagesmsccontent.qobuz.playlist.FragAddPlaylist
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * The constructor is the whole entry point: if anchorFragment is null or not added, nothing is
 * inflated and the popup is never shown.
 */
class QobuzMorePopup(playList: LPPlayMusicList?, anchorFragment: Fragment?) : LoadingPopupWindow(MusicManager.context),
    View.OnClickListener {
    private val playList: LPPlayMusicList? = playList
    private val anchorFragment: Fragment? = anchorFragment
    /**
     * Bound to the main looper so that work posted from network callbacks, such as like-state
     * updates and dismissals, runs on the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var popupView: View? = null
    private var wrapperView: View? = null
    private var splitDeviceView: View? = null
    private var coverView: ImageView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var favoriteView: TextView? = null
    private var deleteView: TextView? = null
    private var likeView: TextView? = null
    private var addPlaylistView: TextView? = null
    private var goToArtistView: TextView? = null
    private var goToAlbumView: TextView? = null
    private var nextToPlayView: TextView? = null
    private var addToQueueView: TextView? = null
    private var closeView: TextView? = null
    /**
     * Set only by a successful favorite-status check and false otherwise; it decides whether the
     * like row removes or creates a favorite.
     */
    private var liked = false
    /**
     * Filled asynchronously by loadProjectFavoriteState; until that runs it stays false, so an
     * early tap on the favorite row would add rather than delete.
     */
    private var projectFavorited = false
    private var currentItem: LPPlayItem? = null
    private var imageConfig: ImageLoadConfig? = null
    /**
     * Only assigned when the anchor is a FragQobuzDetail; a non-empty value is what reveals the
     * delete row, and it is passed to deleteTracks.
     */
    private var detailId: String? = null
    private var playlistTrackId: String? = null

    init {
        // An anchor that is detached has no view for showAtLocation, so the whole setup is skipped
        // in that case.
        if (anchorFragment != null && anchorFragment.isAdded()) {
            popupView = LayoutInflater.from(MusicManager.context).inflate(R.layout.pop_qobuz_more, null)
            // Adds bottom padding equal to the width_24 dimension so the menu content sits above
            // an on-screen navigation bar.
            if (UiUtils.hasNavigationBar(anchorFragment.getActivity())) {
                popupView?.setPadding(0, 0, 0, MusicManager.resources.getDimensionPixelSize(R.dimen.width_24))
            }
            setContentView(popupView)
            setBackgroundDrawable(null)

            setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            // Together with MATCH_PARENT size, disabling clipping lets the window extend past the
            // normal screen bounds; outside touches do not dismiss, and focusable lets the window
            // take key input.
            setClippingEnabled(false)
            setOutsideTouchable(false)
            setFocusable(true)

            // 设置弹出窗体显示时的动画
            setAnimationStyle(R.style.dlg_favorite_anim_style)
            // Order matters: findViews fills the fields the later steps use, and imageConfig must
            // exist before bindItem loads the cover.
            findViews()
            bindClickListeners()
            initImageConfig()
            bindItem()
            showAtLocation(anchorFragment.getView(), Gravity.BOTTOM, 0, 0)
        }
    }

    private fun bindClickListeners() {
        deleteView?.setOnClickListener(this)
        favoriteView?.setOnClickListener(this)
        likeView?.setOnClickListener(this)
        addPlaylistView?.setOnClickListener(this)
        nextToPlayView?.setOnClickListener(this)
        addToQueueView?.setOnClickListener(this)
        goToArtistView?.setOnClickListener(this)
        goToAlbumView?.setOnClickListener(this)
        closeView?.setOnClickListener(this)
    }

    private fun bindItem() {
        // Only the first entry is used; with a null or empty list, currentItem stays null and the
        // whole block that fills title, cover and like state is skipped.
        currentItem = playList?.getList()?.firstOrNull()
        wrapperView?.let {
            // The wrapper section is visible only to a logged-in user.
            it.visibility = if (MusicManager.service.isLoggedIn) View.VISIBLE else View.GONE
        }
        loadProjectFavoriteState()
        anchorFragment?.let { anchorFragment ->
            if (anchorFragment is FragQobuzDetail) {
                detailId = anchorFragment.getOwnPlaylistId()
                if (detailId != null && detailId!!.isNotEmpty()) {
                    deleteView?.visibility = View.VISIBLE
                }
            }
        }
        // Header type 4 hides the playlist and navigation rows, and because of the else-if, the
        // next/queue rows are only considered when the type is not 4 and MusicManager.ready is
        // false.
        if (playList?.getHeader()?.getHeadType() == 4) {
            addPlaylistView?.visibility = View.GONE
            goToArtistView?.visibility = View.GONE
            goToAlbumView?.visibility = View.GONE
        } else if (!MusicManager.ready) {
            val musicSourceManager = LPMSHelperImpl.getInstance()
            // Both conditions must hold: the source manager is connected and the current track
            // source is exactly "Qobuz".
            if (musicSourceManager.isConnected() && "Qobuz" == MusicManager.trackSource) {
                if (QobuzManager.isAtLeast15()) {
                    // The divider is shown whenever at least one of the two rows below it is
                    // shown; setting it twice is harmless.
                    splitDeviceView?.visibility = View.VISIBLE
                    nextToPlayView?.visibility = View.VISIBLE
                }

                if (QobuzManager.supportsQueue()) {
                    splitDeviceView?.visibility = View.VISIBLE
                    addToQueueView?.visibility = View.VISIBLE
                }
            }
        }

        currentItem?.let {
            if (it is QobuzPlayItem) {
                // Kept for the delete action, which identifies the track inside the playlist by
                // this id rather than by the track id.
                this.playlistTrackId = it.playlistTrackId
                // 在新周更中不显示查看专辑
                if ("NewReleaseDetailTracks" == (it as QobuzPlayItem).itemRealName) {
                    goToAlbumView?.visibility = View.GONE
                }
            }
            titleView?.text = it.getTrackName()
            if (TextUtils.isEmpty(it.getTrackArtist())) {
                subtitleView?.visibility = View.GONE
            } else {
                subtitleView?.text = it.getTrackArtist()
            }
            GlideImageLoader2.loadImage(
                MusicManager.context, coverView, it.getTrackImage(),
                imageConfig,
                null
            )

            // Both callbacks hide the loader and call showLikeState, so the like row becomes
            // visible either way; on error liked keeps its default false and the row offers "add".
            showLoading()
            QobuzAlbumLoader.checkFavoriteStatus(
                "track", currentItem?.getTrackId(),
                object : QobuzAlbumLoader.ActionCallback {
                    override fun onResult(success: Boolean) {
                        hideLoading()
                        liked = success

                        showLikeState()
                    }

                    override fun onError(e: Exception) {
                        hideLoading()

                        showLikeState()
                    }
                })
        }
    }

    /**
     * Uses the same cover drawable as placeholder and error image, loads as a bitmap without
     * cross-fade, and caches the source on disk.
     */
    private fun initImageConfig() {
        imageConfig = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
            .setCrossFade(false)
            .setAsBitmap(true)
            .setPlaceHolderResId(R.mipmap.play_cover)
            .setErrorResId(R.mipmap.play_cover)
            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).build()
    }

    private fun findViews() {
        coverView = popupView?.findViewById(R.id.qobuz_more_cover)
        titleView = popupView?.findViewById(R.id.qobuz_more_title)
        subtitleView = popupView?.findViewById(R.id.qobuz_more_subtitle)
        wrapperView = popupView?.findViewById(R.id.lpms_qobuz_wrapper)
        favoriteView = popupView?.findViewById(R.id.qobuz_more_add_to_project_favorite)
        deleteView = popupView?.findViewById(R.id.qobuz_more_delete)
        likeView = popupView?.findViewById(R.id.qobuz_more_like)
        addPlaylistView = popupView?.findViewById(R.id.qobuz_more_add_playlist)
        goToArtistView = popupView?.findViewById(R.id.qobuz_more_go_to_artist)
        goToAlbumView = popupView?.findViewById(R.id.qobuz_more_go_to_album)

        splitDeviceView = popupView?.findViewById(R.id.qobuz_split_device)
        nextToPlayView = popupView?.findViewById(R.id.qobuz_more_next_to_play)
        addToQueueView = popupView?.findViewById(R.id.qobuz_more_add_to_queue)

        closeView = popupView?.findViewById(R.id.qobuz_more_close)

        // The favorite row's label is not set here; it keeps its layout text unless
        // loadProjectFavoriteState switches it to the unfavorite label.
        deleteView?.setText(SkinUtils.localize("qobuz_Delete"))
        likeView?.setText(SkinUtils.localize("qobuz_Add_to_Favorites"))
        addPlaylistView?.setText(SkinUtils.localize("qobuz_Add_to_Playlists"))
        goToArtistView?.setText(SkinUtils.localize("qobuz_See_Artist"))
        goToAlbumView?.setText(SkinUtils.localize("qobuz_See_Album"))

        nextToPlayView?.setText(SkinUtils.localize("qobuz_Play_next"))
        addToQueueView?.setText(SkinUtils.localize("NewPlayView_Add_to_queue"))
        closeView?.setText(SkinUtils.localize("playview_Cancel"))
    }

    /**
     * Runs only when the service is non-null; the check is posted to the main thread and, when
     * isPlayable returns true, swaps the favorite row to the liked icon and unfavorite text,
     * otherwise the layout defaults stay.
     */
    private fun loadProjectFavoriteState() {
        MusicManager.service?.let {
            UiUtils.postOnMain(object : Runnable {
                override fun run() {
                    projectFavorited = MusicManager.service.isPlayable(playList)

                    if (projectFavorited) {
                        favoriteView?.setCompoundDrawablesWithIntrinsicBounds(
                            MusicManager.resources.getDrawable(R.drawable.lpms_icon_liked),
                            null, null, null
                        )
                        favoriteView?.text = MusicManager.getStringRes(R.string.lpms_more_project_unfavorite)
                    }
                }
            })
        }
    }

    /**
     * Posted through the handler because the status callback's thread is not guaranteed; only the
     * liked case changes icon and label, the unliked case keeps the layout defaults.
     */
    private fun showLikeState() {
        handler.post(object : Runnable {
            override fun run() {
                likeView?.visibility = View.VISIBLE
                if (liked) {
                    likeView?.setCompoundDrawablesWithIntrinsicBounds(
                        MusicManager.resources.getDrawable(R.drawable.lpms_icon_liked),
                        null, null, null
                    )
                    likeView?.text = SkinUtils.localize("qobuz_Delete_from_Favorites")
                }
            }
        })
    }

    /**
     * Dismissal is posted rather than called directly so it runs on the main thread after the
     * current click or callback has finished.
     */
    private fun dismissLater() {
        handler.post(object : Runnable {
            override fun run() {
                dismiss()
            }
        })
    }

    /**
     * Tells the base class to draw its loading indicator over this popup's own content view.
     */
    override fun getLoadingHost(): View? {
        return popupView
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The local named playList holds the service, while this.playList is the list being
            // shown; projectFavorited picks delete versus add.
            R.id.qobuz_more_add_to_project_favorite -> {
                val playList = MusicManager.service
                if (projectFavorited) {
                    playList.deletePlaylist(this.playList)
                } else {
                    playList.addPlaylist(this.playList)
                }
                dismissLater()
            }
            // Uses detailId and playlistTrackId from bindItem; on success the anchor detail page
            // removes the row, and on either outcome the popup just closes.
            R.id.qobuz_more_delete -> {
                showLoading()
                QobuzAlbumLoader.deleteTracks(detailId, playlistTrackId, object : QobuzAlbumLoader.ItemsCallback {
                    override fun onSuccess(item: List<QobuzBaseItem>) {
                        hideLoading()

                        currentItem?.let {
                            val id = it.getTrackSize()
                            (anchorFragment as? FragQobuzDetail)?.removeItem(id)
                        }
                        dismissLater()
                    }

                    override fun onError(err: Throwable, errType: Int) {
                        hideLoading()

                        dismissLater()
                    }
                })
            }
            R.id.qobuz_more_like -> {
                showLoading()
                // The current liked value picks the request; only the create path shows a toast,
                // naming the track and adding either the success or the lower-cased failure text.
                if (liked) {
                    QobuzAlbumLoader.removeFavorite("track_ids", currentItem?.getTrackId(),
                        object : QobuzAlbumLoader.ItemsCallback {
                            override fun onSuccess(item: List<QobuzBaseItem>) {
                                hideLoading()
                                dismissLater()
                            }

                            override fun onError(err: Throwable, errType: Int) {
                                hideLoading()
                                dismissLater()
                            }
                        })
                } else {
                    QobuzAlbumLoader.createFavorites("track_ids", currentItem?.getTrackId(),
                        object : QobuzAlbumLoader.ItemsCallback {
                            override fun onSuccess(item: List<QobuzBaseItem>) {
                                LPStringUtils.showToast(
                                    MusicManager.context,
                                    currentItem?.getTrackName() + " " + SkinUtils.localize("qobuz_added_to_favorites")
                                )

                                hideLoading()
                                dismissLater()
                            }

                            override fun onError(err: Throwable, errType: Int) {
                                // The localized failure text is lower-cased with the default
                                // locale so it reads as the second half of a sentence after the
                                // track name.
                                LPStringUtils.showToast(
                                    MusicManager.context,
                                    currentItem?.getTrackName() + " " + SkinUtils.localize("qobuz_Added_failed")
                                        .lowercase(Locale.getDefault())
                                )

                                hideLoading()
                                dismissLater()
                            }
                        })
                }
            }
            R.id.qobuz_more_add_playlist -> {
                // Builds a minimal album item and a one-element track list from the current track,
                // so FragAddPlaylist in mode 2 adds just this single track.
                val item = QobuzNewReleasesItem()
                item.artist_name = currentItem?.getTrackArtist()
                item.title = currentItem?.getTrackName()
                item.id = currentItem?.getTrackId()

                val tracks: QobuzBaseItem = NewReleaseDetailTracks()
                tracks.id = currentItem?.getTrackId()
                tracks.title = currentItem?.getTrackName()

                val addPlaylist = FragAddPlaylist()
                addPlaylist.setAlbum(item)
                addPlaylist.setMode(2)
                addPlaylist.setTracks(listOf(tracks))

                FragmentUtils.replaceFragment(
                    anchorFragment,
                    WeakReference(addPlaylist).get(),
                    true
                )
                dismissLater()
            }
            R.id.qobuz_more_go_to_artist -> {
                // Opens the detail page in artist-profile mode, carrying only the artist name and
                // id.
                val item = FragQobuzDetail()
                item.setArtistProfile(true)
                val needItem = QobuzNewReleasesItem()
                needItem.artist_name = currentItem?.getTrackArtist()
                needItem.artist_id = currentItem?.getArtistId()
                item.setParentItem(needItem)

                FragmentUtils.replaceFragment(
                    anchorFragment,
                    item,
                    true
                )
                dismissLater()
            }
            R.id.qobuz_more_go_to_album -> {
                val item = FragQobuzDetail()
                val needItem = QobuzNewReleasesItem()
                needItem.title = currentItem?.getAlbumName()
                needItem.artist_name = currentItem?.getTrackArtist()
                needItem.artist_id = currentItem?.getArtistId()
                needItem.id = currentItem?.getAlbumId()
                needItem.image_large = currentItem?.getTrackImage()
                // Item type 2 together with album id, title and image makes the detail page open
                // the album this track belongs to.
                needItem.itemType = 2
                item.setParentItem(needItem)

                FragmentUtils.replaceFragment(
                    anchorFragment,
                    item,
                    true
                )
                dismissLater()
            }
            R.id.qobuz_more_next_to_play -> {
                // Passes the whole list and the anchor's activity; a null service skips the call
                // but the popup still closes.
                MusicManager.service?.playPlaylist(anchorFragment?.getActivity(), playList)
                dismissLater()
            }
            R.id.qobuz_more_add_to_queue -> {
                // The add-to-queue row is served by the service's sharePlaylist call with the same
                // list and activity.
                MusicManager.service?.sharePlaylist(anchorFragment?.getActivity(), playList)
                dismissLater()
            }
            R.id.qobuz_more_close -> dismissLater()
        }
    }

    companion object {
        @JvmStatic
        fun showMenu(playList: LPPlayMusicList?, anchorFragment: Fragment?) {
            show(playList, anchorFragment)
        }

        fun show(playList: LPPlayMusicList?, anchorFragment: Fragment?) {
            QobuzMorePopup(playList, anchorFragment)
        }
    }
}

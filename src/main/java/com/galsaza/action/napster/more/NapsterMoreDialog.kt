/*
 * A bottom popup menu of actions for the first item of an LPPlayMusicList, switching between a
 * track layout and a station layout depending on the list header. Construction does all the work:
 * init inflates and configures the window, then findViews, bindClickListeners and populateViews
 * run in that order, and the popup is shown over the host fragment. populateViews starts
 * RhapsodyService queries whose callbacks set the shared flags inMyMusic and favorite, then post
 * label and icon changes through the main-thread handler. onClick reads those flags to pick add or
 * remove calls, and every branch ends by dismissing the popup.
 */
package com.galsaza.action.napster.more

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
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.k.state.MusicManager
import com.k.util.UiUtils
import com.zentalia.baseui.FragmentUtils
import com.zentalia.baseui.LoadingPopupWindow
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmdpkit.utils.LPStringUtils
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.action.lpmsdblib.bean.napster.NapsterPlayItem
import com.galsaza.action.rhapsody.ListResultCallback
import com.galsaza.action.rhapsody.RhapsodyService
import com.galsaza.model.rhapsody.Station
import com.galsaza.model.rhapsody.Tracks
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.http.HttpResult
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyAlbumDetail
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyMyPlaylists
import com.galsaza.view.pagesmsccontent.search.utils.SourceMappings
import java.util.Locale

/**
 * @brief  Napster更多功能弹窗
 */
class NapsterMoreDialog(
    private val playMusicList: LPPlayMusicList?,
    private val fragment: Fragment?,
) : LoadingPopupWindow(
    MusicManager.context
), View.OnClickListener {

    private var contentView: View? = null
    private var wrapper: View? = null
    private var splitDevice: View? = null
    private var coverImage: ImageView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var addToFavoriteProjectView: TextView? = null
    private var likeView: TextView? = null
    private var addPlaylistView: TextView? = null
    private var addToMusicView: TextView? = null
    private var goToAlbumView: TextView? = null
    private var playView: TextView? = null
    private var addQueueView: TextView? = null
    private var cancelView: TextView? = null
    private var inMyMusic = false //是否在MyMusic中
    private var inProject = false //是否被收藏
    private var favorite = false //是否被喜欢
    /**
     * Empty until populateViews copies the first item's trackId; every library, favorite and
     * station call sends this value, so actions on a list without a NapsterPlayItem send an empty
     * id.
     */
    private var trackId: String = ""
    private var playItem: NapsterPlayItem? = null
    /**
     * refreshMyMusicState, refreshFavoriteState and dismissDialog post through this handler, so
     * their view changes and dismiss run on the main looper whatever thread a service callback
     * arrives on.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        fragment?.let {
            // When the fragment is detached, nothing is inflated and the popup is never shown;
            // contentView and every view field stay null, so the safe calls elsewhere do nothing.
            if (!it.isAdded) return@let
            contentView = LayoutInflater.from(MusicManager.context)
                .inflate(R.layout.pop_napster_more, null)
            // On devices with a navigation bar, bottom padding of width_24 keeps the menu's last
            // rows above that bar.
            if (UiUtils.hasNavigationBar(it.getActivity()))
                contentView?.setPadding(
                    0, 0, 0,
                    MusicManager.resources.getDimensionPixelSize(R.dimen.width_24)
                )
            setContentView(contentView)
            setBackgroundDrawable(null)
            // Full-screen, unclipped and focusable, so the window covers the whole screen and
            // takes input focus, while outside touches are not delivered as outside events.
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            isClippingEnabled = false
            isOutsideTouchable = false
            isFocusable = true
            animationStyle = R.style.dlg_favorite_anim_style

            // The order matters: bindClickListeners and populateViews use the fields findViews
            // fills, and populateViews may start network queries, so the views must exist before
            // any callback can touch them.
            findViews()
            bindClickListeners()
            populateViews()

            // Anchored at the bottom of the fragment's root view; the dialog keeps no other
            // reference to itself, so this window is what holds it.
            showAtLocation(it.view, Gravity.BOTTOM, 0, 0)
        }
    }

    /**
     * Gives LoadingPopupWindow the inflated layout as the host for showLoading and hideLoading; it
     * is null if init skipped inflation.
     */
    override fun getLoadingHost(): View? {
        return contentView
    }

    private fun findViews() {
        coverImage = contentView?.findViewById(R.id.napster_more_cover)
        titleView = contentView?.findViewById(R.id.napster_more_title)
        subtitleView = contentView?.findViewById(R.id.napster_more_subtitle)

        wrapper = contentView?.findViewById(R.id.lpms_napster_wrapper)
        addToFavoriteProjectView =
            contentView?.findViewById(R.id.napster_more_add_to_project_favorite)
        likeView = contentView?.findViewById(R.id.napster_more_like)
        addPlaylistView = contentView?.findViewById(R.id.napster_more_add_playlist)
        addToMusicView = contentView?.findViewById(R.id.napster_more_add_to_my_music)
        goToAlbumView = contentView?.findViewById(R.id.napster_more_go_to_album)
        splitDevice = contentView?.findViewById(R.id.napster_split_device)
        playView = contentView?.findViewById(R.id.napster_more_play)
        addQueueView = contentView?.findViewById(R.id.napster_more_add_queue)
        cancelView = contentView?.findViewById(R.id.napster_more_close)
    }

    private fun bindClickListeners() {
        addToFavoriteProjectView?.setOnClickListener(this)
        likeView?.setOnClickListener(this)
        addPlaylistView?.setOnClickListener(this)
        addToMusicView?.setOnClickListener(this)
        playView?.setOnClickListener(this)
        addQueueView?.setOnClickListener(this)
        goToAlbumView?.setOnClickListener(this)
        cancelView?.setOnClickListener(this)
    }

    private fun populateViews() {
        // 判断音乐格式，仅显示与更多功能相关的功能
        playItem = playMusicList?.list?.firstOrNull() as NapsterPlayItem?
        wrapper?.visibility =
            if (MusicManager.service.isLoggedIn()) View.VISIBLE else View.GONE
        // 查询是否已收藏
        updateProjectLikeState()

        // The station layout keeps only add-to-library, the favorite-project row, add-queue as the
        // layout leaves it, and cancel; add-to-library is relabelled for stations.
        if (isStationList()) {
            // 隐藏该菜单
            addPlaylistView?.visibility = View.GONE
            likeView?.visibility = View.GONE
            goToAlbumView?.visibility = View.GONE
            splitDevice?.visibility = View.GONE
            playView?.visibility = View.GONE
            addToMusicView?.text = SkinUtils.localize("napster_Add_to_My_Stations")
        } else {
            addPlaylistView?.text = SkinUtils.localize("napster_Add_to_Playlist")
            likeView?.text = SkinUtils.localize("napster_Add_to_Favorites")
            goToAlbumView?.text = SkinUtils.localize("napster_View_Album")
            addQueueView?.text = SkinUtils.localize("napster_Next_To_Play")
            playView?.text = SkinUtils.localize("napster_Play_Track_Radio")
            addToMusicView?.text = SkinUtils.localize("napster_Add_to_My_Music")
            // Add-queue is only forced visible while the service reports a connection; otherwise
            // it keeps the visibility from the layout.
            MusicManager.service?.let {
                if (it.isConnected()) {
                    addQueueView?.visibility = View.VISIBLE
                }
            }
        }
        cancelView?.text = SkinUtils.localize("playview_Cancel")
        // With no playItem, the title, cover and query steps are all skipped, so the library and
        // favorite rows keep their default text and are never made visible.
        playItem?.let {
            trackId = it.trackId ?: ""
            titleView?.text = it.trackName
            if (TextUtils.isEmpty(it.trackArtist)) {
                subtitleView?.visibility = View.GONE
            } else {
                subtitleView?.text = it.trackArtist
            }
            // Failed image loads fall back to the icon chosen by the header's headType.
            Glide.with(MusicManager.context)
                .load(it.trackImage)
                .error(getIconResForType())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(coverImage)

            // 查询喜欢
            showLoading()
            // Membership is found by scanning the whole library list for an id equal to trackId.
            if (isStationList()) {
                // 电台库
                RhapsodyService.getAllStationsInLibrary("", object : ListResultCallback<Station?> {
                    override fun onSuccess(list: MutableList<Station?>?) {
                        hideLoading()
                        list?.forEach { station ->
                            if (station?.id == trackId) {
                                inMyMusic = true
                                refreshMyMusicState()
                                // forEach is inline, so this returns from onSuccess itself,
                                // skipping the onError call that follows the loop.
                                return
                            }
                        }
                        // No match is routed through onError, which leaves inMyMusic false and
                        // shows the row with its add label.
                        onError(Exception("error"))
                    }

                    override fun onError(e: Throwable) {
                        hideLoading()
                        refreshMyMusicState()
                    }
                }, false)
            } else {
                // 查询喜欢状态
                RhapsodyService.getPlaylistInfo("", trackId, object: EmptyCallback() {
                    // Both this request and the track-library request below call hideLoading when
                    // they finish, so the spinner goes away as soon as either finishes.
                    override fun onSuccess(response: Any) {
                        // 出问题则代表出错
                        if (response is HttpResult){
                            hideLoading()
                            response.text?.lowercase(Locale.getDefault())?.let { body ->
                                favorite = body.contains("id") || body.contains("tra")
                                refreshFavoriteState()
                                return
                            }
                        }
                        // A non-HttpResult response or a null body is treated the same as a failed
                        // request, leaving favorite false.
                        onFailure(Exception("error"))
                    }

                    override fun onFailure(e: Exception?) {
                        hideLoading()
                        refreshFavoriteState()
                    }
                })
                // 查询曲目库
                RhapsodyService.getMemberTracksPage("", 999, 0, object :
                    ListResultCallback<Tracks?> {
                    override fun onError(e: Throwable) {
                        hideLoading()
                        refreshMyMusicState()
                    }

                    override fun onSuccess(list: MutableList<Tracks?>?) {
                        hideLoading()
                        // Only the list this call returns is scanned, so a saved track absent from
                        // that list is treated as not in the library.
                        list?.forEach { track ->
                            if (track?.id == trackId) {
                                inMyMusic = true
                                refreshMyMusicState()
                                return
                            }
                        }
                        onError(Exception("error"))
                    }
                }, false)
            }
        }
    }

    /**
     * True only when the header exists and its headType is 4; a null list or header gives false
     * and the track layout.
     */
    private fun isStationList() =
        playMusicList?.header?.headType == 4

    //region Callback completions

    private fun updateProjectLikeState() {
        if (MusicManager.service != null) {
            UiUtils.postOnMain {
                // isPlayable decides inProject, which onClick later uses to choose deletePlaylist
                // or addPlaylist; only the true case changes the row's icon and text.
                inProject = MusicManager.service.isPlayable(playMusicList)
                if (inProject) {
                    addToFavoriteProjectView?.setCompoundDrawablesWithIntrinsicBounds(
                        MusicManager.resources.getDrawable(R.drawable.lpms_icon_liked),
                        null,
                        null,
                        null
                    )
                    addToFavoriteProjectView?.text =
                        MusicManager.getStringRes(R.string.lpms_more_project_unfavorite)
                }
            }
        }
    }

    /**
     * Always makes the row visible, but swaps in the liked icon and remove label only when
     * inMyMusic is true; otherwise the add label from populateViews stays.
     */
    private fun refreshMyMusicState() {
        handler.post {
            addToMusicView?.visibility = View.VISIBLE
            if (inMyMusic) {
                addToMusicView?.setCompoundDrawablesWithIntrinsicBounds(
                    MusicManager.resources.getDrawable(R.drawable.lpms_icon_liked),
                    null,
                    null,
                    null
                )
                addToMusicView?.text = SkinUtils.localize(
                    if (isStationList()) "napster_Remove_from_My_Stations"
                    else "napster_Remove_from_My_Music"
                )
            }
        }
    }

    /**
     * Like refreshMyMusicState, the row appears in either case and only a true favorite flag
     * switches it to the liked icon and remove text.
     */
    private fun refreshFavoriteState() {
        handler.post {
            likeView?.visibility = View.VISIBLE
            if (favorite) {
                likeView?.setCompoundDrawablesWithIntrinsicBounds(
                    MusicManager.resources.getDrawable(R.drawable.lpms_icon_liked),
                    null,
                    null,
                    null
                )
                likeView?.text = SkinUtils.localize("napster_Remove_from_Favorites")
            }
        }
    }

    /**
     * Posted rather than called directly, so a dismiss requested from a service callback still
     * runs on the main looper.
     */
    private fun dismissDialog() {
        handler.post {
            dismiss()
        }
    }

    //endregion

    private fun getIconResForType() =
        SourceMappings.categoryIcons[playMusicList?.header?.headType] ?: R.mipmap.lpms_song_default

    /**
     * Plain let with an is check covers both a null first item and an item of another type by
     * returning null; convertToRealItem results that are not Tracks also give null.
     */
    private fun getFirstTracks(): Tracks? = playMusicList?.list?.firstOrNull().let {
        if (it is NapsterPlayItem) {
            it.convertToRealItem() as? Tracks
        } else null
    }

    /**
     * Every branch dismisses the popup, and the network branches do so after the request finishes,
     * whether it succeeds or fails, without showing any error.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.napster_more_add_to_project_favorite -> {
                // Uses the inProject value set by updateProjectLikeState; if that posted check has
                // not run yet, inProject is still false and the add path is taken.
                if (inProject) MusicManager.service.deletePlaylist(playMusicList)
                else MusicManager.service.addPlaylist(playMusicList)
                dismissDialog()
            }

            R.id.napster_more_like -> {
                showLoading()
                // The favorite flag from the earlier query picks remove or add; if the query has
                // not returned yet, favorite is still false and an add is sent.
                if (favorite) {
                    RhapsodyService.removeTrackFromFavorites("", trackId, object : EmptyCallback() {
                        override fun onSuccess(response: Any) {
                            hideLoading()
                            dismissDialog()
                        }

                        override fun onFailure(e: Exception) {
                            hideLoading()
                            dismissDialog()
                        }
                    })
                } else {
                    RhapsodyService.addTrackToFavorites(
                        "",
                        MusicManager.context,
                        trackId,
                        object : EmptyCallback() {
                            override fun onSuccess(response: Any) {
                                super.onSuccess(response)
                                hideLoading()
                                dismissDialog()
                            }

                            override fun onFailure(e: Exception) {
                                super.onFailure(e)
                                hideLoading()
                                dismissDialog()
                            }
                        })
                }
            }

            R.id.napster_more_add_playlist -> {
                val fragment = FragRhapsodyMyPlaylists()
                // The playlist screen receives the converted first track as its pending item,
                // which may be null when conversion fails.
                fragment.setPendingItem(1, getFirstTracks(), null)
                // Navigation goes through the host fragment passed to the constructor.
                FragmentUtils.replaceFragment(this.fragment, fragment, true)
                dismissDialog()
            }

            R.id.napster_more_add_to_my_music -> {
                showLoading()
                // Four cases come from station or track combined with whether the item was found
                // in the library: station remove, station add, track remove, track add.
                if (isStationList()) {
                    if (inMyMusic) {
                        RhapsodyService.removeStationFromLibrary("", trackId, object : EmptyCallback() {
                            override fun onSuccess(response: Any) {
                                hideLoading()
                                dismissDialog()
                            }

                            override fun onFailure(e: Exception) {
                                hideLoading()
                                dismissDialog()
                            }
                        })
                    } else {
                        RhapsodyService.addStationToLibrary("", trackId, object : EmptyCallback() {
                            override fun onSuccess(response: Any) {
                                hideLoading()
                                dismissDialog()
                            }

                            override fun onFailure(e: Exception) {
                                hideLoading()
                                dismissDialog()
                            }
                        })
                    }
                } else {
                    if (inMyMusic) {
                        RhapsodyService.removeTrackFromLibrary("", trackId, object : EmptyCallback() {
                            override fun onSuccess(response: Any) {
                                hideLoading()
                                dismissDialog()
                            }

                            override fun onFailure(e: Exception) {
                                hideLoading()
                                dismissDialog()
                            }
                        })
                    } else {
                        RhapsodyService.addTrackToLibrary("", trackId, object : EmptyCallback() {
                            override fun onSuccess(response: Any) {
                                // Only a successful track add shows feedback: a toast of the first
                                // item's trackName followed by the localized added text; the other
                                // outcomes just close the popup.
                                LPStringUtils.showToast(
                                    MusicManager.context,
                                    "${playMusicList?.list?.firstOrNull()?.trackName} ${
                                        SkinUtils.localize(
                                            "napster_added_to_library"
                                        )
                                    }"
                                )
                                hideLoading()
                                dismissDialog()
                            }

                            override fun onFailure(e: Exception) {
                                hideLoading()
                                dismissDialog()
                            }
                        })
                    }
                }
            }

            R.id.napster_more_go_to_album -> {
                val fragment = FragRhapsodyAlbumDetail()
                // The album comes from the converted first track, so a failed conversion passes
                // null to the album screen.
                fragment.setAlbum(getFirstTracks()?.album)
                FragmentUtils.replaceFragment(this.fragment, fragment, true)
                dismissDialog()
            }

            R.id.napster_more_play -> {
                playMusicList?.header?.let {
                    // The header is round-tripped through GsonUtils, and if that yields null the
                    // existing header object is used and changed in place.
                    val header = GsonUtils.fromJson(GsonUtils.toJson2(it), LPPlayHeader::class.java) ?: it
                    header.headType = 4
                    // After this assignment isStationList() on this dialog returns true, because
                    // the stored header now has headType 4.
                    playMusicList.header = header
                    MusicManager.service
                        .addToPlaylistDialog(this.fragment?.getActivity(), playMusicList, trackId)
                }
                dismissDialog()
            }

            R.id.napster_more_add_queue -> {
                // Nothing happens here when playMusicList is null or the service is absent, and
                // the popup is still dismissed.
                MusicManager.service?.playPlaylist(this.fragment?.getActivity(), playMusicList)
                dismissDialog()
            }

            R.id.napster_more_close -> {
                dismissDialog()
            }

        }
    }

    companion object {
        @JvmStatic
        fun show(playMusicList: LPPlayMusicList?, context: Fragment?) {
            // The instance is not kept, because init shows the popup itself when the fragment is
            // added and does nothing otherwise.
            NapsterMoreDialog(playMusicList, context)
        }
    }
}

/*
 * Shows the detail page for a Qobuz album, artist or playlist: a header, a track list, play and
 * shuffle buttons, and an options sheet. The caller sets parentItem and the artist flag first.
 * onLayoutReady then builds the adapter and toolbar, and the list's refresh and load-more
 * listeners call fetchPage, which picks a loader by item type and page. dataCallback passes the
 * result to refreshPageData, which swaps or appends rows, sets load-more and toggles the play
 * controls on the main thread. The options path runs playAllTracks, then a favorite or
 * subscription lookup, then showOptions, buildOptions and onOptionSelected. showingOptions and
 * isFavorite carry state between those asynchronous steps.
 */
package com.galsaza.view.pagesmsccontent.qobuz.detail

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentalia.amazonmusic_library.utils.AppGlobals
import com.k.util.UiUtils
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmdpkit.utils.LPStringUtils
import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.zentalia.lpmsrecyclerview.listener.LoadMoreListener
import com.zentalia.lpmsrecyclerview.listener.OnRefreshListener
import com.zentalia.lpmsrecyclerview.adapter.WrapperAdapter
import com.zentalia.wiedgt.CustomDetailView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.action.history.FavoriteDirectoryManager
import com.galsaza.action.accountcheck.PlaylistBuilder
import com.galsaza.action.account.MusicSourceManager as LPMSHelperImpl
import com.galsaza.action.qobuz.manager.QobuzManager
import com.galsaza.action.qobuz.QobuzAlbumLoader as QobuzRequestAction
import com.galsaza.action.qobuz.QobuzSessionManager as QobuzSharedPreference
import com.galsaza.action.qobuz.QobuzUrls
import com.galsaza.app.WAApplication
import com.galsaza.model.AlbumInfo
import com.galsaza.model.PresetModeItem
import com.galsaza.model.SongOptionItem
import com.galsaza.model.menuslide.MessageMenuObject
import com.galsaza.model.menuslide.MessageMenuType
import com.galsaza.model.qobuz.QobuzBaseItem
import com.galsaza.model.qobuz.QobuzPlaylistItem
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailTracks
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem
import com.galsaza.model.qobuz.observable.MessageItem
import com.galsaza.model.qobuz.observable.MessageType
import com.galsaza.model.qobuz.observable.QobuzObervableInstaller
import com.galsaza.model.qobuz.playlist.PlaylistDetailItem
import com.galsaza.service.DlnaPlaybackHelper
import com.galsaza.utils.DurationFormatter
import com.galsaza.utils.SsidUtils
import com.zentalia.wiimu.common.utils.StringUtils2
import com.galsaza.view.dialog.ActionSheetDialog
import com.galsaza.view.dialog.MessageDialog
import com.galsaza.view.dialog.TextInputDialog
import com.galsaza.view.pagesmsccontent.FragTabBackBase
import com.galsaza.view.pagesmsccontent.FragmentUtils as FragmentUtilsCompat
import com.galsaza.view.pagesmsccontent.qobuz.BiographyActivity
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzBase
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzDescription
import com.galsaza.view.pagesmsccontent.qobuz.TabQobuzMgtActivity
import config.FeatureFlags
import config.ThemeColors
import java.util.Locale
import java.util.Observable
import java.util.Random
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase

/**
 * Qobuz详情页面
 */
class FragQobuzDetail : FragQobuzBase(), View.OnTouchListener {

    /**
     * Header-and-list container found in onLayoutReady. Its recycler view, toolbar, menu buttons,
     * subtitles and empty view are all reached through it, so every use is null-safe until layout
     * has run.
     */
    internal var detailView: CustomDetailView? = null
    internal var recyclerView: LPRecyclerView? = null
    /**
     * adapter holds the track sections, and wrapperAdapter wraps it and is the one set on the
     * list. Whole-list redraws go through wrapperAdapter.notifyDataSetChanged, while single-row
     * changes and removals go to adapter.
     */
    internal var adapter: QobuzDetailAdapter? = null
    internal var wrapperAdapter: WrapperAdapter? = null

    /**
     * Tells refreshPageData whether a response is the next page to append (true, set by the
     * load-more listener) or a fresh first page that replaces the list (false, set by the refresh
     * listener).
     */
    internal var loadMore = false
    /**
     * Set through setArtistProfile before the page is shown. For a QobuzNewReleasesItem it
     * switches between album mode and artist mode in fetching, header text, the option list and
     * option handling.
     */
    internal var isArtistProfile = false
    /**
     * Stops the cover being reloaded: updateTopLayout runs after every successful page but sets a
     * release cover only the first time a non-empty image_large is seen.
     */
    private var coverLoaded = false
    /**
     * Only when true do the delete and unfollow success callbacks notify observers with
     * Type_Delete_Playlist and pop this page off the back stack.
     */
    internal var isPendingDelete = false

    /**
     * Recomputed from the first loaded row in refreshPageData. It drives the preset, play and
     * shuffle buttons and whether buildOptions offers the add-to-queue entry.
     */
    internal var isPlayable = false

    /**
     * Zero-based playlist page number; fetchPage asks for 100 tracks starting at pageIndex * 100.
     */
    internal var pageIndex = 0

    /**
     * The release, artist or playlist this page shows. It must be set with setParentItem before
     * onLayoutReady, which reads it to choose the adapter mode and load-more. Most methods return
     * early or do nothing when it is null.
     */
    internal var parentItem: QobuzBaseItem? = null

    /**
     * Kept so that a dialog still showing can be dismissed before a new one is built, and so that
     * its callback can close it through getDeleteDialog.
     */
    private var deleteDialog: MessageDialog? = null

    private var nameDialog: TextInputDialog? = null

    /**
     * Bound to the main looper so that list, button and empty-view updates coming from network
     * callbacks run on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun getContentLayoutId(): Int = R.layout.frag_qobuz_detail

    /**
     * Builds the adapter chain before anything is loaded. parentItem must already be set, because
     * the adapter mode, the adapter's base item and whether load-more starts enabled all depend on
     * its type.
     */
    override fun onLayoutReady() {
        detailView = rootView.findViewById(R.id.qobuz_detail)
        recyclerView = detailView?.getRecyclerView()
        adapter =
            QobuzDetailAdapter(this).apply {
                // Playlists use the "Normal List" mode; releases and artist pages use "Reveal".
                setMode(if (this@FragQobuzDetail.parentItem is QobuzPlaylistItem) "Normal List" else "Reveal")
                setBaseItem(this@FragQobuzDetail.parentItem)
            }
        wrapperAdapter = WrapperAdapter(adapter)
        recyclerView?.layoutManager = LinearLayoutManager(AppGlobals.context)
        recyclerView?.adapter = wrapperAdapter
        // Only playlists page through tracks. Releases arrive in one request, so load-more stays
        // off for them.
        recyclerView?.setLoadMoreEnabled(parentItem is QobuzPlaylistItem)

        // Menu one saves a preset through updateHeader, so it is hidden when presets are turned
        // off; refreshPageData checks it again once rows are known.
        detailView?.setMenuOneVisible(!FeatureFlags.hidePreset)
        detailView?.setMenuOneImage(R.drawable.select_lpms_detail_header_preset)

        detailView?.setMenuTwoVisible(true)
        // Menu two opens the options sheet through playAllTracks.
        detailView?.setMenuTwoImage(R.drawable.select_lpms_detail_header_more)

        val mainActivity = getHostActivity()

        // The toolbar becomes the action bar only for AppCompat hosts. setHasOptionsMenu lets
        // onOptionsItemSelected receive the home-as-up click that leaves the page.
        if (mainActivity is AppCompatActivity) {
            mainActivity.setSupportActionBar(detailView?.getToolbar())
            setHasOptionsMenu(true)

            // When the app does not skip status-bar insets, the toolbar is pushed down by the
            // status bar height so it is not drawn under it. onViewCreated clears the root padding
            // in the same case.
            if (!AppGlobals.skipStatusBarInset) {
                // 改变Toolbar的localtion
                val layoutParams = detailView?.getToolbar()?.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    layoutParams.setMargins(0, UiUtils.getStatusBarHeight(), 0, 0)
                    detailView?.getToolbar()?.requestLayout()
                }
            }
            mainActivity.supportActionBar?.setHomeAsUpIndicator(R.drawable.select_lpms_header_back)
            mainActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        initPageView(rootView)

        // Fills the header from parentItem alone, before any rows exist; dataCallback runs it
        // again after each successful page.
        updateTopLayout()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewsReady() {
        recyclerView?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // A pull-to-refresh restarts from page 0 and replaces the list, so loadMore and
                // pageIndex are both reset before the request.
                loadMore = false
                pageIndex = 0
                fetchPage()
            }
        })
        recyclerView?.setOnLoadMoreListener(object : LoadMoreListener {
            override fun onLoadMore() {
                // Each load-more advances one page: after page 0 the next request starts at track
                // 100, then at 200.
                loadMore = true
                pageIndex++
                fetchPage()
            }
        })
        detailView?.setOnMenuItemClickListener(object : CustomDetailView.OnMenuItemClickListener {
            override fun onMenuThreeClick() {
            }

            override fun onShuffleClick() {
                // Counts only the first section's rows, the same section playTrack indexes into.
                val itemCount = adapter?.detailList?.firstOrNull()?.data?.size ?: 0
                if (itemCount > 0) {
                    // Shuffle switches the device to shuffle mode and starts at a random row. With
                    // 12 tracks, nextInt(12) gives a start index from 0 to 11; with no rows
                    // nothing happens.
                    updateDlnaPlayMode(true)
                    playTrack(Random().nextInt(itemCount))
                }
            }

            override fun onPlayClick() {
                // Play clears shuffle mode and starts from the first row. playTrack returns
                // without effect if the list is empty.
                updateDlnaPlayMode(false)
                playTrack(0)
            }

            override fun onMenuOneClick() {
                updateHeader()
            }

            override fun onMenuTwoClick() {
                // A second tap within 1000 ms is ignored, so two sheets and two status requests
                // are not started.
                if (UiUtils.isFastClick(1000L)) {
                    return
                }

                playAllTracks()
            }

            override fun onMenuFourClick() {
            }
        })
    }

    /**
     * Shows progress, then works out whether the item is a favorite or a subscription before
     * showOptions opens the sheet. showingOptions is set first so the asynchronous callbacks know
     * the sheet is still wanted; the sheet's cancel and option listeners clear it.
     */
    internal fun playAllTracks() {
        showingOptions = true
        // The custom progress dialog and the plain loading view are alternatives. Every later
        // dismissal checks the same flag, so the matching one is closed.
        if (FeatureFlags.useCustomProgress) {
            progressDialogItem.cxt = getHostActivity()
            progressDialogItem.message = SkinUtils.localize("")
            progressDialogItem.visible = true
            progressDialogItem.bNavigationBackClick = true
            progressDialogItem.bAutoDefineDialog = true

            showProgressDialog(progressDialogItem)
        } else showLoading()

        // Playlists check their subscription through loadData, and releases check favorite status
        // through loadNewReleaseDetail. Any other item type only closes the progress and shows no
        // sheet.
        parentItem?.let { item ->
            when (item) {
                is QobuzPlaylistItem -> loadData()

                is QobuzNewReleasesItem -> {
                    // Artist pages look up the artist with type "artist"; album pages look up the
                    // album with type "album".
                    if (isArtistProfile) {
                        loadNewReleaseDetail(
                            "artist",
                            item.artist_id,
                        )
                    } else {
                        loadNewReleaseDetail(
                            "album",
                            item.id,
                        )
                    }
                }

                else -> if (FeatureFlags.useCustomProgress) dismissProgressDialog()
                else dismissProgress()
            }
        }
    }

    // 通过用户的歌单列表判断当前歌单是否已订阅
    private fun loadData() {
        // Subscription is found by fetching the user's playlists and looking for this one by id. A
        // failed fetch counts as not subscribed, and the sheet still opens.
        QobuzRequestAction.getUserPlaylists(false, object : QobuzRequestAction.ItemsCallback {
            override fun onSuccess(items: List<QobuzBaseItem>?) {
                UiUtils.postOnMain {
                    if (FeatureFlags.useCustomProgress) dismissProgressDialog()
                    else dismissProgress()

                    // Skips the sheet if showingOptions was cleared while the request was in
                    // flight.
                    if (!showingOptions) return@postOnMain

                    isFavorite = containsParentItem(items)
                    showOptions(rootView)
                }
            }

            override fun onError(error: Throwable?, code: Int) {
                UiUtils.postOnMain {
                    if (FeatureFlags.useCustomProgress) dismissProgressDialog()
                    else dismissProgress()

                    if (!showingOptions) return@postOnMain

                    isFavorite = false
                    showOptions(rootView)
                }
            }
        })
    }

    /**
     * Only QobuzPlaylistItem entries are compared, by id against parentItem; other item types
     * never match. A null list gives false.
     */
    internal fun containsParentItem(f: List<QobuzBaseItem>?): Boolean {
        if (f != null) {
            for (item: QobuzBaseItem in f) {
                if (item is QobuzPlaylistItem) {
                    if (item.id == parentItem?.id) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Handles a choice from the options sheet: position is the row index in the shown list, and
     * item is that row. option_Type 10, add to queue, is checked first for every item type. After
     * that the meaning of a type depends on whether the page shows an album, an artist or a
     * playlist.
     */
    internal fun onOptionSelected(position: Int, item: SongOptionItem) {
        val currentItem = parentItem ?: return

        if (item.option_Type.toInt() == 10) {
            // 添加到播放队列
            val playMusicList = LPPlayMusicList()
            // Builds a queue from every convertible row of the first section and hands it to the
            // music source helper. The header marks it with media source "Qobuz" and headType 5.
            playMusicList.account = QobuzRequestAction.getAccount()
            val header = LPPlayHeader()
            header.mediaSource = "Qobuz"
            header.headType = 5
            playMusicList.header = header
            val playItems: MutableList<LPPlayItem> = ArrayList()
            var albumId = ""
            var artistId = ""
            var artistName = ""
            // Album and artist ids are only known for releases. For playlists they stay empty, and
            // playlist rows convert without them.
            if (currentItem is QobuzNewReleasesItem) {
                albumId = currentItem.id
                artistName = currentItem.artist_name
                artistId = currentItem.artist_id
            }

            // Rows that are neither release tracks nor playlist tracks are skipped, so the queue
            // can be shorter than the list.
            adapter?.detailList?.firstOrNull()?.data?.let {
                it.forEach { baseItem ->
                    when (baseItem) {
                        is NewReleaseDetailTracks -> {
                            var newPlayItem = baseItem.covert2PlayItem(
                                currentItem.getImageUrl(),
                                artistName,
                                artistId,
                                currentItem.title,
                                albumId,
                            )
                            playItems.add(newPlayItem)
                        }

                        is PlaylistDetailItem -> {
                            var newPlayItem = baseItem.covert2PlayItem()
                            playItems.add(newPlayItem)
                        }
                    }
                }
            }
            playMusicList.list = playItems
            LPMSHelperImpl.getInstance().sharePlaylist(getHostActivity(), playMusicList)
        } else if (currentItem is QobuzNewReleasesItem) {
            // 详情页
            if (isArtistProfile) {
                // 艺人
                if (position == 1) {
                    // Artist options are matched by position, not by option_Type: for artist pages
                    // buildOptions puts the favorite toggle at index 0 and Biography at index 1.
                    val intent = Intent(getHostActivity(), BiographyActivity::class.java)
                    intent.putExtra("BiographyActivity", currentItem.biography_content)
                    startActivity(intent)
                } else if (position == 0) {
                    // isFavorite, settled before the sheet opened, chooses between removal and
                    // adding; the favorites key is "artist_ids" with the artist id.
                    if (isFavorite) removeFromFavorites("artist_ids", currentItem.artist_id, MessageType.Type_Delete_Artist)
                    else addToFavorites("artist_ids", currentItem.artist_id, currentItem.artist_name, MessageType.Type_Add_Artist)
                }
            } else {
                // 专辑
                when (item.option_Type.toInt()) {
                    // Type 3 toggles the album in favorites under "album_ids".
                    3 -> {
                        if (isFavorite) removeFromFavorites("album_ids", currentItem.id, MessageType.Type_Delete_Albums)
                        else addToFavorites("album_ids", currentItem.id, currentItem.title, MessageType.Type_Add_Albums)
                    }
                    // Type 4 opens the playlist manager with the release and a copy of the loaded
                    // rows.
                    4 -> {
                        val intent = Intent(getHostActivity(), TabQobuzMgtActivity::class.java)
                        intent.putExtra("TabQobuzMgtActivity_data_item", currentItem)
                        adapter?.detailList?.firstOrNull()?.data?.let { tracks ->
                            intent.putExtra(
                                "TabQobuzMgtActivity_tracks",
                                ArrayList(tracks),
                            )
                        }
                        startActivity(intent)
                    }
                    // Type 6 opens the artist page. The release is copied through a JSON round
                    // trip, so clearing image_large on the copy leaves this page's item untouched.
                    // The new page's header sets no cover from the copy until its image_large is
                    // non-empty.
                    6 -> {
                        var detailFrag = FragQobuzDetail()
                        GsonUtils.fromJson(GsonUtils.toJson2(currentItem), QobuzNewReleasesItem::class.java)?.let {
                            it.image_large = ""
                            detailFrag.setParentItem(it)
                        }

                        detailFrag.setArtistProfile(true)
                        // Inside a parent fragment the new page is added there; otherwise it is
                        // shown in the activity's R.id.vfrag container.
                        if (parentFragment != null) FragmentUtils.addFragment(parentFragment, detailFrag, true)
                        else FragTabBackBase.showFragment(getHostActivity(), R.id.vfrag, detailFrag, true)
                    }
                    7 -> {
                        // Type 7 shows the release description page, opened the same way.
                        var detailFrag = FragQobuzDescription()
                        detailFrag.setReleaseItem(currentItem)
                        if (parentFragment != null) FragmentUtils.addFragment(parentFragment, detailFrag, true)
                        else FragTabBackBase.showFragment(getHostActivity(), R.id.vfrag, detailFrag, true)
                    }
                }
            }
        } else if (currentItem is QobuzPlaylistItem) {
            // Own playlists offer rename (3), privacy (4) and delete (5). For someone else's
            // playlist the single option depends on isFavorite: it either unsubscribes, through
            // the same confirmation dialog, or subscribes.
            if (isOwnPlaylist()) {
                when (item.option_Type.toInt()) {
                    3 -> showNewPlaylistDialog()
                    4 -> showEditOptions()
                    5 -> showPrivacyDialog()
                }
            } else if (isFavorite) {
                showPrivacyDialog()
            } else {
                subscribePlaylist()
            }
        }
    }

    /**
     * Picks the request by item type. Artist pages use loadReleaseDetail and albums use
     * getNewReleaseDetail, each in a single request. Playlists use getPlaylistTracks with offset
     * pageIndex * 100 and limit 100, so pageIndex 3 asks for tracks 300 to 399. All results arrive
     * in dataCallback, and other item types load nothing.
     */
    internal fun fetchPage() {
        parentItem?.let {
            when (it) {
                is QobuzNewReleasesItem -> {
                    if (isArtistProfile) {
                        QobuzRequestAction.loadReleaseDetail(it, dataCallback)
                    } else {
                        QobuzRequestAction.getNewReleaseDetail(it, dataCallback)
                    }
                }

                is QobuzPlaylistItem -> {
                    QobuzRequestAction.getPlaylistTracks(it, pageIndex * 100, 100, dataCallback)
                }
            }
        }
    }

    /**
     * Looks up the favorite status of a release or an artist, then opens the sheet. A null or
     * empty id skips the request and opens the sheet as not a favorite; a failed check does the
     * same.
     */
    private fun loadNewReleaseDetail(type: String, id: String?) {
        if (id == null || id.isEmpty()) {
            if (FeatureFlags.useCustomProgress) dismissProgressDialog()
            else dismissProgress()
            if (!showingOptions) return

            isFavorite = false
            showOptions(rootView)
            return
        }

        QobuzRequestAction.checkFavoriteStatus(
            type,
            id,
            object : QobuzRequestAction.ActionCallback {
                override fun onError(error: Exception?) {
                    if (FeatureFlags.useCustomProgress) dismissProgressDialog()
                    else dismissProgress()
                    // The progress is closed in the callback itself, but isFavorite and the sheet
                    // change only on the main thread.
                    if (!showingOptions) return

                    UiUtils.postOnMain {
                        isFavorite = false
                        showOptions(rootView)
                    }
                }

                override fun onResult(f: Boolean) {
                    if (FeatureFlags.useCustomProgress) dismissProgressDialog()
                    else dismissProgress()
                    if (!showingOptions) return

                    UiUtils.postOnMain {
                        isFavorite = f
                        showOptions(rootView)
                    }
                }
            },
        )
    }

    /**
     * Asks the list to refresh. onAnimationFinished uses it to start loading the page.
     */
    fun refreshList() {
        recyclerView?.refresh()
    }

    fun isArtistPage(): Boolean = isArtistProfile

    @SuppressLint("NotifyDataSetChanged")
    fun refreshPageData(data: List<QobuzDetailAdapter.QobuzDetailData>?) {
        mainHandler.post {
            recyclerView?.refreshComplete(adapter?.itemCount ?: 0)
            if (loadMore) {
                adapter?.appendData(data?.firstOrNull())
            } else {
                adapter?.setDetailList(data?.toMutableList())
            }
            // Load-more stays on only while a playlist response fills a whole page. A response of fewer
            // than 100 tracks, or a null response after a failure, is treated as the last page.
            recyclerView?.setLoadMoreEnabled(parentItem is QobuzPlaylistItem && (data?.firstOrNull()?.data?.size ?: 0) >= 100)

            // 第一项为单曲时才可播放
            val firstTrack = adapter?.detailList?.firstOrNull()?.data?.firstOrNull()
            // Only the first row of the first section is checked. Play, shuffle and preset show
            // when that row is a release track or a playlist track, and hide when the list is
            // empty or starts with another row type.
            isPlayable = firstTrack is NewReleaseDetailTracks || firstTrack is PlaylistDetailItem
            detailView?.setMenuOneVisible(isPlayable && !FeatureFlags.hidePreset)
            detailView?.setMenuPlayVisible(isPlayable)
            detailView?.setMenuShuffleVisible(isPlayable)
            wrapperAdapter?.notifyDataSetChanged()
            updateEmptyView()
        }
    }

    /**
     * Setters are called on a new instance before it is shown, because onLayoutReady and fetchPage
     * read these values.
     */
    fun setParentItem(item: QobuzBaseItem?) {
        this.parentItem = item
    }

    fun setArtistProfile(isArtistProfile: Boolean) {
        this.isArtistProfile = isArtistProfile
    }

    /**
     * Marks that a successful delete or unfollow should notify observers and close this page.
     */
    fun setPendingDelete(inPendingDelete: Boolean) {
        this.isPendingDelete = inPendingDelete
    }

    /**
     * 更新顶部布局
     */
    fun updateTopLayout() {
        // Header content depends on the item type; other types leave title and subtitles
        // unchanged. Values come from parentItem, not from the loaded rows.
        detailView?.setSubTitleVisible(true)

        parentItem?.let {
            when (it) {
                is QobuzPlaylistItem -> {
                    detailView?.setTitle(it.name ?: "")
                    detailView?.setCover(it.image_large)

                    // A missing or non-numeric track count shows as 0.
                    val tracksCount = if (LPStringUtils.isNumeric(it.tracks_count)) {
                        it.tracks_count?.toInt() ?: 0
                    } else {
                        0
                    }
                    detailView?.setSubTitle(
                        "$tracksCount ${SkinUtils.localize("qobuz_Tracks")}",
                        R.drawable.sourcemanage_qobuz_015_default,
                    )

                    detailView?.setSubTitle1(
                        DurationFormatter.format(it.duration),
                        R.drawable.sourcemanage_qobuz_016_default,
                    )

                    // Collaborative takes precedence over public, so a playlist flagged as both
                    // shows "Collaborative"; a playlist flagged as neither shows "Private".
                    val privacy = if (it.is_collaborative) {
                        SkinUtils.localize("qobuz_Collaborative")
                    } else if (it.is_public) {
                        SkinUtils.localize("qobuz_Public")
                    } else {
                        SkinUtils.localize("qobuz_Private")
                    }
                    detailView?.setSubTitle2(
                        privacy,
                        R.drawable.sourcemanage_qobue_017_default,
                    )
                }

                is QobuzNewReleasesItem -> {
                    if (it.image_large?.isNotEmpty() == true && !coverLoaded) {
                        detailView?.setCover(it.image_large)
                        coverLoaded = true
                    }

                    if (isArtistProfile) {
                        detailView?.setTitle(it.artist_name ?: "")
                        // A count of 0 or 1 uses the singular "qobuz_album" text; larger counts
                        // use the lowercased plural text, so 3 shows as 3 followed by the
                        // lowercase plural.
                        val albumCount = it.artist_albums_count
                        detailView?.setSubTitle(
                            "$albumCount ${if (albumCount <= 1) SkinUtils.localize("qobuz_album") else SkinUtils.localize("qobuz_Albums").lowercase()}",
                            R.drawable.sourcemanage_qobuz_026_default,
                        )
                    } else {
                        // Joins genre and year with " · ", where the year is the text before the
                        // first dash in release_date_original. With genre "Jazz" the line reads
                        // "Jazz · " and then the year; without a genre it is the year alone, and
                        // an empty year adds nothing.
                        val detailInfo = StringBuilder()
                        detailInfo.append(it.genre_name ?: "")

                        it.release_date_original?.let { releaseDate ->
                            val year: String = releaseDate.split("-")[0]
                            if (year.isNotEmpty()) {
                                if (detailInfo.isEmpty()) detailInfo.append(year)
                                else detailInfo.append(" · ").append(year)
                            }
                        }

                        detailView?.setDetailInfoVisible(true)
                        detailView?.setDetailInfo(detailInfo.toString())

                        detailView?.setTitle(it.title ?: "")

                        detailView?.setSubTitle(
                            "${it.media_count} ${SkinUtils.localize("qobuz_Disc")}",
                            R.drawable.sourcemanage_qobuz_026_default,
                        )
                        detailView?.setSubTitle1(
                            "${it.tracks_count} ${SkinUtils.localize("qobuz_Tracks")}",
                            R.drawable.sourcemanage_qobuz_015_default,
                        )
                        detailView?.setSubTitle2(
                            DurationFormatter.format(it.duration),
                            R.drawable.sourcemanage_qobuz_016_default,
                        )
                    }
                }
            }
        }
    }

    /**
     * Saves the loaded rows as a preset for menu one, and does nothing unless the first section
     * has rows. Release rows take cover, title and album and artist ids from parentItem. Playlist
     * rows convert themselves and are skipped when the conversion gives null.
     */
    internal fun updateHeader() {
        adapter?.let { detailAdapter ->
            detailAdapter.data?.firstOrNull()?.data?.takeIf { it.isNotEmpty() }?.let { tracks ->
                val albumInfos: MutableList<AlbumInfo> = ArrayList()
                tracks.forEach {
                    when (it) {
                        is NewReleaseDetailTracks -> {
                            var id = ""
                            var inArtistName = ""
                            var inArtistId = ""
                            parentItem?.let { item ->
                                if (item is QobuzNewReleasesItem) {
                                    id = item.id
                                    inArtistName = item.artist_name
                                    inArtistId = item.artist_id
                                }
                            }
                            val info: AlbumInfo =
                                it.convertAlbums(it, parentItem?.getImageUrl(), parentItem?.title, id, inArtistName, inArtistId)
                            albumInfos.add(info)
                        }

                        is PlaylistDetailItem -> {
                            val info: AlbumInfo? = it.convertAlbums(it)
                            info?.let { detail ->
                                parentItem?.let { item ->
                                    if (item is PlaylistDetailItem) {
                                        detail.album = item.name
                                        if (SsidUtils.isNumeric(item.id)) {
                                            detail.AlbumId = item.id
                                        }
                                    }
                                }
                                albumInfos.add(detail)
                            }
                        }
                    }
                }
                // The preset has no search id, page or metadata; the source to replay is
                // searchUrl, built below from the item id.
                var index = PresetModeItem()
                index.activity = getHostActivity()
                index.parent = rootView
                index.search_id = 0L
                index.Url = ""
                index.search_page = 0
                index.page_count = 0
                index.albumlist = albumInfos
                index.sourceType = "Qobuz"
                index.Metadata = null
                index.isRadio = false
                parentItem?.let { item ->
                    when (item) {
                        is QobuzNewReleasesItem -> {
                            index.title = item.title
                            index.queueName = index.title
                            // adjustUrlScheme adapts the album URL to the current device before it
                            // is stored.
                            index.searchUrl = QobuzManager.adjustUrlScheme(
                                WAApplication.applicationInstance.currentDevice,
                                QobuzUrls.getAlbumUrl(item.id),
                            )
                        }

                        is QobuzPlaylistItem -> {
                            index.title = item.name
                            index.queueName = index.title
                            // A playlist preset stores one request for tracks 0 to 499, however
                            // many pages were loaded here.
                            index.searchUrl = QobuzManager.adjustUrlScheme(
                                WAApplication.applicationInstance.currentDevice,
                                QobuzUrls.getPlaylistUrl(0, 500, item.id, "tracks"),
                            )
                        }
                    }
                }
                index.strImgUrl = parentItem?.getImageUrl()
                saveAlbumPreset(index)
            }
        }
    }

    /**
     * Rebuilds optionItems from current state each time the sheet opens, so isFavorite, isPlayable
     * and ownership must be settled first. It returns unchanged before the view is ready. The
     * option_Type codes set here are the ones onOptionSelected dispatches on.
     */
    override fun buildOptions() {
        if (!isViewReady()) return

        if (optionItems == null) optionItems = ArrayList()
        optionItems.clear()
        var item: SongOptionItem

        // Artist pages get the favorite toggle (3) and then Biography (4). The order matters
        // because onOptionSelected picks artist options by position.
        if (isArtistProfile) {
            item = SongOptionItem()
            item.bVisible = true
            item.bEnable = true
            item.option_Type = 3
            if (isFavorite) {
                item.icon_ID = R.drawable.icon_option0
                item.strTitle = SkinUtils.localize("qobuz_Delete_from_Favorites")
            } else {
                item.icon_ID = R.drawable.icon_option1
                item.strTitle = SkinUtils.localize("qobuz_Add_to_Favorites")
            }
            optionItems.add(item)

            item = SongOptionItem()
            item.bVisible = true
            item.bEnable = true
            item.option_Type = 4
            item.icon_ID = R.drawable.icon_option10
            item.strTitle = SkinUtils.localize("qobuz_Biography")
            optionItems.add(item)
        } else {
            when (val currentItem = parentItem) {
                is QobuzNewReleasesItem -> {
                    // Album pages offer the favorite toggle (3), add to playlist (4), see artist
                    // (6) and description (7).
                    item = SongOptionItem()
                    item.bVisible = true
                    item.bEnable = true
                    item.option_Type = 3
                    if (isFavorite) {
                        item.icon_ID = R.drawable.icon_option0
                        item.strTitle = SkinUtils.localize("qobuz_Delete_from_Favorites")
                    } else {
                        item.icon_ID = R.drawable.icon_option1
                        item.strTitle = SkinUtils.localize("qobuz_Add_to_Favorites")
                    }
                    optionItems.add(item)
                    item = SongOptionItem()
                    item.bVisible = true
                    item.bEnable = true
                    item.option_Type = 4
                    item.icon_ID = R.drawable.icon_option2
                    item.strTitle = SkinUtils.localize("qobuz_Add_to_Playlists")
                    optionItems.add(item)
                    item = SongOptionItem()
                    item.bVisible = true
                    item.bEnable = true
                    item.option_Type = 6
                    item.icon_ID = R.drawable.icon_option4_an
                    item.strTitle = SkinUtils.localize("qobuz_See_Artist")
                    optionItems.add(item)
                    item = SongOptionItem()
                    item.bVisible = true
                    item.bEnable = true
                    item.option_Type = 7
                    item.icon_ID = R.drawable.intercome_intercomhome_006
                    item.strTitle = SkinUtils.localize("qobuz_Description")
                    optionItems.add(item)
                }

                is QobuzPlaylistItem -> {
                    // Own playlists get rename, privacy and delete. Other playlists get one entry
                    // whose label and icon follow isFavorite.
                    if (isOwnPlaylist()) {
                        item = SongOptionItem()
                        item.bVisible = true
                        item.bEnable = true
                        item.option_Type = 3
                        item.icon_ID = R.drawable.sourcemanage_qobue_031_selected
                        item.strTitle = SkinUtils.localize("qobuz_Edit_name_of_playlist")
                        optionItems.add(item)
                        item = SongOptionItem()
                        item.bVisible = true
                        item.bEnable = true
                        item.option_Type = 4
                        item.icon_ID = R.drawable.sourcemanage_qobue_032_selected
                        item.strTitle = SkinUtils.localize("qobuz_Edit_confidentiality")
                        optionItems.add(item)
                        item = SongOptionItem()
                        item.bVisible = true
                        item.bEnable = true
                        item.option_Type = 5
                        item.icon_ID = R.drawable.sourcemanage_qobue_033_selected
                        item.strTitle = SkinUtils.localize("qobuz_Delete")
                        optionItems.add(item)
                    } else {
                        item = SongOptionItem()
                        item.bVisible = true
                        item.bEnable = true
                        item.option_Type = 3
                        if (isFavorite) {
                            item.icon_ID = R.drawable.intercome_intercomhome_007a
                            item.strTitle = SkinUtils.localize("qobuz_Unsubscribe")
                        } else {
                            item.icon_ID = R.drawable.intercome_intercomhome_008a
                            item.strTitle = SkinUtils.localize("qobuz_Subscribe")
                        }
                        optionItems.add(item)
                    }
                }
            }
        }

        // 播放列表
        if (!fromAlarm && QobuzManager.supportsQueue() && isPlayable && "Qobuz" == AppGlobals.currentSource) {
            // Add to queue (type 10) is added last. It appears only outside alarm mode, when the
            // queue is supported, rows are playable, Qobuz is the current source and the helper is
            // connected.
            val helper = LPMSHelperImpl.getInstance()
            if (helper.isConnected()) {
                item = SongOptionItem()
                item.bVisible = true
                item.bEnable = true
                item.option_Type = 10
                item.icon_ID = R.drawable.icon_option9
                item.strTitle = SkinUtils.localize("NewPlayView_Add_to_queue")
                optionItems.add(item)
            }
        }
    }

    /**
     * Opens the sheet for parentItem and does nothing when it is null. First a one-entry list
     * describing the item (title, artist line, cover) goes to the dialog's header, then the
     * options are rebuilt.
     */
    override fun showOptions(anchor: View?) {
        val currentItem = parentItem ?: return

        val alarmItems: MutableList<AlbumInfo> = ArrayList()
        val alarmItem = AlbumInfo()
        when (currentItem) {
            is QobuzNewReleasesItem -> {
                if (isArtistProfile) {
                    alarmItem.title = currentItem.artist_name
                    alarmItem.albumArtURI = currentItem.image_large
                } else {
                    alarmItem.title = currentItem.title
                    alarmItem.artist = currentItem.artist_name
                    alarmItem.albumArtURI = currentItem.image_large
                }
            }

            is QobuzPlaylistItem -> {
                alarmItem.title = currentItem.name
                alarmItem.artist = "By ${currentItem.owner_name}"
                // For playlists the cover is the first entry of image_large, and the artist line
                // is "By " followed by the owner name.
                alarmItem.albumArtURI = currentItem.image_large?.get(0)
            }
        }
        alarmItems.add(alarmItem)

        updateQueueInDialog(alarmItems, 0)
        applySaveFlag(false)

        buildOptions()
        optionsDialog.setVisibleOptions(optionItems)

        optionsDialog.showAtLocation(anchor, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        // Cancelling or choosing an option clears showingOptions, so status results that arrive
        // later do not reopen the sheet.
        optionsDialog.setCancelListener {
            showingOptions = false
            optionsPopupDismiss()
        }
        optionsDialog.setOptionListener { id, options ->
            showingOptions = false
            // A selection index beyond the shown list is ignored, but the sheet still closes.
            if ((options?.size ?: 0) > id) {
                val item = options[id]
                onOptionSelected(id, item)
            }

            optionsPopupDismiss()
        }
    }

    private fun optionsPopupDismiss() {
        optionsDialog.dismiss()
    }

    /**
     * Starts playback at a row of the first section. It returns without effect when the adapter,
     * its data, the section or the rows are missing, or when position is out of range.
     */
    fun playTrack(position: Int) {
        val detailAdapter = adapter ?: return
        val datas = detailAdapter.data ?: return
        val firstData = datas.firstOrNull() ?: return
        val tracks = firstData.data ?: return
        if (tracks.size > position) {
            val detail = tracks[position]
            val item = SourceItemBase()

            var title: String? = ""
            when (val currentItem = parentItem) {
                is QobuzNewReleasesItem -> {
                    if (currentItem is QobuzNewReleasesItem) {
                        title = currentItem.title
                        // SearchUrl names the whole album or playlist; playlists use the same 0 to
                        // 500 track range as presets.
                        item.SearchUrl = QobuzUrls.getAlbumUrl(currentItem.id)
                    }
                }

                is QobuzPlaylistItem -> {
                    if (currentItem is QobuzPlaylistItem) {
                        title = currentItem.name
                        item.SearchUrl = QobuzUrls.getPlaylistUrl(0, 500, currentItem.id, "tracks")
                    }
                }
            }
            item.PicUrl = detail.getImageUrl()
            val fullName = "$title-${detail.title}"
            // A track that is not displayable is not played. Instead a toast is shown, built from
            // the localized template and the track title.
            if (!detail.displayable()) {
                val msg = String.format(
                    SkinUtils.localize("qobuz_Playing_____n_The_rights_holders_have_not_made_the_streaming_of_this_track_possible_n_The_righ"),
                    detail.title,
                )
                WAApplication.applicationInstance.showToast(getHostActivity(), true, msg)
                return
            }
            item.Source = "Qobuz"
            item.Name = title
            // Quality holds the saved streaming quality as text, and requestQuality holds the code
            // from QobuzManager.
            item.Quality = "" + QobuzSharedPreference.getInstance().getStreamingQuality().toString()
            item.requestQuality = QobuzManager.getQualityCode()
            var isLogin = 0
            val userInfoItem = QobuzSharedPreference.getInstance().getUserInfo()
            if (userInfoItem != null) {
                item.userID = userInfoItem.username
                // isLogin becomes 1 only when saved user info exists and its msg equals
                // "Auto_Define"; otherwise it stays 0.
                if ("Auto_Define" == userInfoItem.msg) isLogin = 1
            }
            item.isLogin = isLogin
            item.sourceVersion = "1.0"
            // LastPlayIndex is one-based: row 0 is sent as "1".
            item.LastPlayIndex = (position + 1).toString()
            // In alarm mode nothing plays. The item is renamed to fullName, the album or playlist
            // title plus "-" plus the track title, and passed to addToAlarm.
            if (fromAlarm) {
                item.Name = fullName
                addToAlarm(item)
                return
            }
            // Placeholder AlbumInfo objects are built, one per loaded track, so the list size
            // matches the track count for playAlbumListWithCallback.
            val albumInfos: MutableList<AlbumInfo> = ArrayList()
            for (index in tracks.indices) {
                val albumInfo = AlbumInfo()
                albumInfos.add(albumInfo)
            }
            // The album or playlist is recorded under "Recently played" before playback starts.
            var record = FavoriteDirectoryManager.getInstance()
            var queue = PlaylistBuilder.buildQobuzAlbumList(parentItem, item.SearchUrl)
            record.addMusicToDirectory("Recently played", "favorite", queue)
            DlnaPlaybackHelper.playAlbumListWithCallback(
                item,
                albumInfos,
                position,
            )
            resetPagerTitle()
        }
    }

    override fun onAnimationFinished() {
        // Loading starts 100 ms after the entry animation ends, through refreshList.
        mainHandler.postDelayed({
            refreshList()
        }, 100)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home arrow pops this fragment; true is returned for every menu item.
        if (item.itemId == android.R.id.home) {
            FragmentUtils.popBackStack(this)
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Paired with the toolbar margin set in onLayoutReady: the root padding is removed so that
        // the status bar offset is applied once, through the margin.
        if (!AppGlobals.skipStatusBarInset) {
            // 修改Toolbar顶部距离
            view.setPadding(0, 0, 0, 0)
        }
        view.requestLayout()

        // The root consumes every touch, because onTouch returns true, so touches on this page do
        // not reach views below it.
        view.setOnTouchListener(this)
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }

    /**
     * 数据网络请求回调
     */
    private val dataCallback = object : QobuzRequestAction.AlbumDetailCallback {
        // A failed request still ends the refresh and turns load-more off, because refreshPageData
        // gets null.
        override fun onError(error: Throwable?, code: Int) {
            refreshPageData(null)
        }

        override fun onSuccess(
            data:
            List<QobuzDetailAdapter.QobuzDetailData>?,
        ) {
            // Rows are applied before the header is redrawn from parentItem.
            refreshPageData(data)
            updateTopLayout()
        }
    }

    /**
     * Renames an own playlist. The new name is sent with the playlist's current public and
     * collaborative flags, so its privacy stays the same. An empty name only closes the dialog.
     */
    private fun showNewPlaylistDialog() {
        nameDialog = TextInputDialog(getHostActivity(), R.style.CustomDialog)
        nameDialog?.let {
            it.setDialogTitle(SkinUtils.localize("qobuz_New_playlist"))
            it.setMessage(SkinUtils.localize("qobuz_Enter_a_name_for_this_playlist"))
            it.setInputText("")
            it.setCancelText(SkinUtils.localize("qobuz_Cancel"), ThemeColors.buttonColor)
            it.setConfirmText(SkinUtils.localize("qobuz_Save"), ThemeColors.buttonColor)
            it.setMessageVisible(true)
            it.setConfirmListener(object : TextInputDialog.InputCallback {
                override fun onConfirm(name: String) {
                    getNameDialog()?.dismiss()
                    if (StringUtils2.isEmpty(name)) return

                    (parentItem as? QobuzPlaylistItem)?.let { old_ ->
                        changePlaylistPrivacy(name, old_.is_public, old_.is_collaborative)
                    }
                }

                override fun onCancel() {
                    getNameDialog()?.dismiss()
                }
            })
            it.show()
        }
    }

    /**
     * Each privacy choice maps to a pair (isPublic, isCollaborative): Private is (false, false),
     * Public is (true, false) and Collaborative is (false, true). The current name is kept.
     */
    private fun showEditOptions() {
        val actionSheet = ActionSheetDialog(getHostActivity()).buildDialog().setCancelable(true)
            .setTitleColor(AppGlobals.resources.getColor(R.color.color_44a1dc)).setCanceledOnTouchOutside(true)
        actionSheet.setTitle("")
        actionSheet.setCancelText(SkinUtils.localize("qobuz_Cancel"))
        actionSheet.addItem(SkinUtils.localize("qobuz_Private"), AppGlobals.resources.getColor(R.color.color_44a1dc), object : ActionSheetDialog.ActionSheetItemListener {
            override fun onItemSelected(which: Int) {
                changePlaylistPrivacy(parentItem?.name ?: "", false, false)
            }
        })
        actionSheet.addItem(SkinUtils.localize("qobuz_Public"), AppGlobals.resources.getColor(R.color.color_44a1dc), object : ActionSheetDialog.ActionSheetItemListener {
            override fun onItemSelected(which: Int) {
                changePlaylistPrivacy(parentItem?.name ?: "", true, false)
            }
        })
        actionSheet.addItem(SkinUtils.localize("qobuz_Collaborative"), AppGlobals.resources.getColor(R.color.color_44a1dc), object : ActionSheetDialog.ActionSheetItemListener {
            override fun onItemSelected(which: Int) {
                changePlaylistPrivacy(parentItem?.name ?: "", false, true)
            }
        })
        actionSheet.show()
    }

    /**
     * Asks for confirmation before removal, dismissing and replacing any dialog already showing.
     * Confirming deletes the playlist when it is the user's own and unfollows it otherwise.
     */
    private fun showPrivacyDialog() {
        if (deleteDialog?.isShowing == true) {
            deleteDialog?.dismiss()
            deleteDialog = null
        }

        val color = ThemeColors.buttonColor
        deleteDialog = MessageDialog(getHostActivity(), R.style.CustomDialog)
        deleteDialog?.let {
            it.show()
            it.setTitleText(SkinUtils.localize("qobuz_Please_note"))
            it.setMessageText(SkinUtils.localize("qobuz_Are_you_sure_want_to_delete_this_playlist_"))
            it.setCancelTextColor(SkinUtils.localize("qobuz_Cancel"), color)
            it.setOptionTextColor(SkinUtils.localize("qobuz_Delete"), color)
            it.setTwoButtonMode(true)
            it.setCanceledOnTouchOutside(false)
            it.setCallback(object : MessageDialog.MessageDialogListener {
                override fun onConfirm() {
                    getDeleteDialog()?.dismiss()
                    if (isOwnPlaylist()) {
                        deletePlaylist()
                    } else {
                        unfollowPlaylist()
                    }
                }

                override fun onCancel() {
                    getDeleteDialog()?.dismiss()
                }
            })
        }
    }

    fun refreshItem(position: Int) {
        adapter?.notifyItemChanged(position)
    }

    /** Drops the row of a track deleted from the playlist. */
    fun removeItem(position: Int) {
        adapter?.removeItem(position)
        updateEmptyView()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun update(observable: Observable?, data: Any?) {
        super.update(observable, data)
        if (data is MessageMenuObject) {
            if (data.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                mainHandler.post {
                    wrapperAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * A playlist counts as the user's own when the saved username or login contains owner_name, or
     * the saved id contains owner_id. These are substring checks: a username "user12" matches
     * owner_name "user1". No saved user info, or a non-playlist item, gives false.
     */
    internal fun isOwnPlaylist(): Boolean {
        QobuzSharedPreference.getInstance().getUserInfo()?.let { info ->
            parentItem?.let { item ->
                if (item is QobuzPlaylistItem) {
                    if (info.username?.contains(item.owner_name) == true || info.login?.contains(item.owner_name) == true) {
                        return true
                    }

                    if (info.id?.contains(item.owner_id) == true) return true
                }
            }
        }
        return false
    }

    /**
     * Subscribes and, on success, toasts the playlist name on the main thread; the error callback
     * is empty.
     */
    private fun subscribePlaylist() {
        val id = parentItem?.id
        QobuzRequestAction.subscribePlaylist(id, object : QobuzRequestAction.ItemsCallback {
            override fun onSuccess(items: List<QobuzBaseItem>?) {
                UiUtils.postOnMain {
                    WAApplication.applicationInstance.showToast(getHostActivity(), true, "${parentItem?.name} ${SkinUtils.localize("qobuz_has_been_subscription")}")
                }
            }

            override fun onError(error: Throwable?, code: Int) {
            }
        })
    }

    /**
     * Unfollows the playlist. Only when isPendingDelete is set does success notify observers with
     * Type_Delete_Playlist, close the custom progress dialog and pop the page from the parent
     * fragment or the activity.
     */
    internal fun unfollowPlaylist() {
        val id = parentItem?.id
        QobuzRequestAction.unsubscribePlaylist(id, object : QobuzRequestAction.ItemsCallback {
            override fun onSuccess(items: List<QobuzBaseItem>?) {
                if (isPendingDelete) {
                    val msgItem = MessageItem(MessageType.Type_Delete_Playlist)
                    QobuzObervableInstaller.me().notifyQobuzStatus(msgItem)
                    if (FeatureFlags.useCustomProgress) dismissProgressDialog()
                    if (parentFragment != null) FragmentUtils.popBackStack(parentFragment)
                    else FragmentUtilsCompat.popBackStack(getHostActivity())
                }
            }

            override fun onError(error: Throwable?, code: Int) {
            }
        })
    }

    /**
     * Sends the name and both privacy flags in one update, and does nothing unless parentItem is a
     * playlist. RenamePlaylistCallback receives this fragment and the new values.
     */
    internal fun changePlaylistPrivacy(playlistName: String, isPublic: Boolean, isCollaborative: Boolean) {
        parentItem?.let { item ->
            if (item is QobuzPlaylistItem) {
                QobuzRequestAction.updatePlaylistName(
                    item.id,
                    playlistName,
                    isPublic,
                    isCollaborative,
                    RenamePlaylistCallback(item, this@FragQobuzDetail, playlistName, isPublic, isCollaborative),
                )
            }
        }
    }

    /**
     * 更新空数据视图
     */
    internal fun updateEmptyView() {
        // Posted to the main thread. When the adapter has no rows, or there is no adapter, the
        // localized no-results text is shown.
        mainHandler.post {
            if ((adapter?.itemCount ?: 0) <= 0) {
                detailView?.emptyView?.text = SkinUtils.localize("qobuz_No_Results")
                detailView?.emptyView?.visibility = View.VISIBLE
            } else detailView?.emptyView?.visibility = View.GONE
        }
    }

    /**
     * Returns the playlist id only when the account's userId equals owner_id exactly. Otherwise,
     * and for items that are not playlists, it returns an empty string. Unlike isOwnPlaylist, this
     * is an exact match.
     */
    fun getOwnPlaylistId(): String = (parentItem as? QobuzPlaylistItem)?.let { p ->
        if (QobuzRequestAction.getAccount().userId == p.owner_id) p.id
        else ""
    } ?: ""

    fun getNameDialog(): TextInputDialog? = nameDialog

    fun getDeleteDialog(): MessageDialog? = deleteDialog

    /**
     * Deletes the playlist. Success is handled the same way as in unfollowPlaylist and also
     * depends on isPendingDelete.
     */
    internal fun deletePlaylist() {
        val id = parentItem?.id
        QobuzRequestAction.deletePlaylist(id, object : QobuzRequestAction.ItemsCallback {
            override fun onSuccess(items: List<QobuzBaseItem>?) {
                if (isPendingDelete) {
                    val msgItem = MessageItem(MessageType.Type_Delete_Playlist)
                    QobuzObervableInstaller.me().notifyQobuzStatus(msgItem)
                    if (FeatureFlags.useCustomProgress) dismissProgressDialog()
                    if (parentFragment != null) FragmentUtils.popBackStack(parentFragment)
                    else FragmentUtilsCompat.popBackStack(getHostActivity())
                }
            }

            override fun onError(error: Throwable?, code: Int) {
            }
        })
    }

    /**
     * 添加到收藏
     */
    private fun addToFavorites(type: String, id: String, name: String, msgType: MessageType) {
        // type is the favorites key, "album_ids" or "artist_ids". Success sends msgType to Qobuz
        // observers and toasts name plus the lowercased success text; failure toasts name plus the
        // lowercased failure text. Locale.ROOT keeps the lowercasing independent of the device
        // language.
        QobuzRequestAction.createFavorites(type, id, object : QobuzRequestAction.ItemsCallback {
            override fun onError(error: Throwable?, code: Int) {
                UiUtils.postOnMain {
                    WAApplication.applicationInstance.showToast(getHostActivity(), true, "$name ${SkinUtils.localize("qobuz_Added_failed").lowercase(Locale.ROOT)}")
                }
            }

            override fun onSuccess(items: List<QobuzBaseItem>?) {
                UiUtils.postOnMain {
                    val msgItem = MessageItem(msgType)
                    QobuzObervableInstaller.me().notifyQobuzStatus(msgItem)
                    WAApplication.applicationInstance.showToast(getHostActivity(), true, "$name ${SkinUtils.localize("qobuz_added_to_favorites").lowercase(Locale.ROOT)}")
                }
            }
        })
    }

    /**
     * Removal results go to a NotifyStatusCallback built with msgType.
     */
    private fun removeFromFavorites(type: String, id: String, msgType: MessageType) =
        QobuzRequestAction.removeFavorite(type, id, NotifyStatusCallback(msgType))
}

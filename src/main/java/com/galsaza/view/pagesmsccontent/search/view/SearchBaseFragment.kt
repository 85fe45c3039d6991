/*
 * Base for the search pages: it inflates and caches one root view per fragment instance, shares an
 * activity-scoped SearchViewModel, and turns a tapped result into the matching per-source action
 * or menu. playSearchResult and playContentBean open or play an item chosen by its source string,
 * and then record that source as the current track source. playSearchItem opens the source's
 * "more" menu instead. For the two result page types, a device observer registered in onStart and
 * removed in onStop calls refreshPlayState when the playing track or its state changes. Adapter
 * refreshes are posted to a main-thread Handler whose queue is cleared in onStop.
 */
package com.galsaza.view.pagesmsccontent.search.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.k.amazon.AmazonMusicManager
import com.elmetec.ui.util.AmazonItemUtils
import com.app.playkit.AppConstants
import com.k.state.MusicManager
import com.k.deezer.util.DeezerFormatHelper
import com.music.soundcloudui.helper.SoundCloudLibrary
import com.k.x.tidal.TidalPlaylists
import com.zentalia.baseui.FragmentUtils
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem
import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.observer.LPDeviceMediaInfoObservable
import com.zentalia.lpmdpkit.observer.LPDeviceObserverManager
import com.zentalia.lpmdpkit.observer.LPNotificationType
import com.zentalia.lpmsamazonmusicui.view.AMTrackPopup
import com.zentalia.lpmsdbkit.bean.ContentBean
import com.zentalia.lpmsdeezer.bean.LPDeezerHeader
import com.zentalia.lpmsdeezer.bean.LPDeezerPlayItem
import com.zentalia.lpmsdeezerui.view.DeezerActionPopup
import com.zentalia.lpmssoundcloud.bean.SoundCloudHeader
import com.zentalia.lpmssoundcloud.bean.SoundCloudPlayItem
import com.zentalia.lpmssoundcloudui.view.SoundCloudItemPopup
import com.zentalia.lpmsspotify.bean.SpotifyHeader
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem
import com.zentalia.lpmstidal.bean.TidalHeader
import com.zentalia.lpmstidal.bean.TidalPlayItem
import com.zentalia.lpmstidalui.view.TidalTrackMenu
import com.zentalia.lpmstuneinui.utils.TuneInActions
import com.galsaza.Stream.R
import com.galsaza.action.qobuz.QobuzAlbumLoader
import com.galsaza.action.lpmsdblib.bean.deezer.DeezerPlayItem
import com.galsaza.action.lpmsdblib.bean.iheartradio.LPiHeartPlayItem
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayItem
import com.galsaza.action.lpmsdblib.bean.vtuner.VtuenrPlayItem
import com.galsaza.action.account.popup.ChangeAccountPopup
import com.galsaza.action.deezer.popup.DeezerMorePopup
import com.galsaza.action.iheartradio.more.IHeartMoreDialog
import com.galsaza.action.nasmore.NasMorePopup
import com.galsaza.action.qobuz.more.QobuzMorePopup
import com.galsaza.action.vtuner.popup.VTunerMorePopup
import com.galsaza.action.accountcheck.MusicLoginHelper
import com.galsaza.action.accountcheck.PlaylistBuilder
import com.galsaza.action.unifiedsearch.convert.AlbumConverter
import com.galsaza.action.unifiedsearch.albumsearch.AlbumSearchHandler
import com.galsaza.action.unifiedsearch.deezer.DeezerSearchManager
import com.galsaza.action.unifiedsearch.iheartradio.IHeartRadioSearchManager
import com.galsaza.action.unifiedsearch.napster.NapsterSearchManager
import com.galsaza.action.unifiedsearch.qobuz.QobuzSearchManager
import com.galsaza.action.unifiedsearch.vtuner.VTunerSearchProvider
import com.galsaza.view.pagesmsccontent.LoadingFragment
import com.galsaza.view.pagesmsccontent.mymusic.search.nas.NasSourceUtil
import com.galsaza.view.pagesmsccontent.search.adapter.SearchResultAdapter
import com.galsaza.view.pagesmsccontent.search.model.SearchItem
import com.galsaza.view.pagesmsccontent.search.utils.SourceMappings
import com.galsaza.view.pagesmsccontent.search.viewModel.SearchViewModel

/**
 * layoutRes is inflated only in the first onCreateView; subclasses supply initContent, which runs
 * once per instance.
 */
abstract class SearchBaseFragment(@LayoutRes private val layoutRes: Int) : LoadingFragment() {
    /**
     * Bound to the main looper, so notifyAdapterChanged may be called from any thread; it is
     * created lazily on first use.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Survives onDestroyView, so returning to the fragment reuses the same view tree instead of
     * inflating it again.
     */
    private var cachedRootView: View? = null

    /**
     * Set by the first onViewCreated, so initialization does not repeat when the cached view is
     * attached again.
     */
    private var initialized = false

    lateinit var viewModel: SearchViewModel
    private var cacheMap: HashMap<*, *>? = null

    @SuppressLint("NotifyDataSetChanged")
    fun notifyAdapterChanged(adapter: SearchResultAdapter) {
        // The refresh runs later on the main thread; if onStop clears the handler before then, the
        // refresh is dropped.
        handler.post(NotifyAdapterRunnable(adapter))
    }
    // 记录最后一次点击的时间
    private var lastClickTime: Long = 0L

    /**
     * Opens the per-source action menu for a result. The source string selects the branch, and the
     * item and header must be that source's bean types; otherwise the call returns silently with
     * no menu. A source with no branch does nothing.
     */
    fun playSearchItem(item: SearchItem, position: Int) {
        // Debounce: a tap within 500 ms of the last accepted tap is ignored. For example, taps at
        // 1000 and 1400 ms keep only the first, while one at 1501 ms passes. Only accepted taps
        // move lastClickTime.
        if (System.currentTimeMillis() - this.lastClickTime <= 500) {
            return
        }
        this.lastClickTime = System.currentTimeMillis()
        // Throws IllegalStateException if the fragment is not attached to an activity, before any
        // menu is built.
        requireActivity()

        val playItem = item.playItem
        val header = item.playHeader
        val currentSource = item.source

        when (currentSource) {
            // TIDAL
            "Tidal" -> {
                if (playItem !is TidalPlayItem || header !is TidalHeader) {
                    return
                }
                TidalTrackMenu.show(getUiFragment(), header, playItem, position)
            }
            // DEEZER2
            "deezer2" -> {
                if (playItem !is LPDeezerPlayItem || header !is LPDeezerHeader) {
                    return
                }

                // The Deezer menu takes a play list converted from the search item, not the
                // separate item and header.
                val playList = item.covert2LPPlayMusicList()
                DeezerActionPopup.show(getUiFragment(), playList)
            }
            // AMAZON
            "amazon_music", "amazon_music_my_music" -> {
                if (playItem !is AmazonPlayItem || header !is AmazonPlayHeader) {
                    return
                }
                // The Amazon menu takes a browse play list that the manager assembles from the
                // header and the item.
                val playList = AmazonMusicManager.getInstance()
                    .buildBrowsePlayList(header, playItem, false)
                AMTrackPopup.show(getUiFragment(), playList)
            }
            // LOCAL
            "local_music" -> {
                // The item is wrapped in a one-track list, converted to album info and queued at
                // index 0. Then setAllowAll, setSaveVisible, updateFavoriteVisible and showOptions
                // run against this fragment's view.
                val albums = LPPlayMusicList()
                albums.list = listOf(playItem)
                updateQueueInDialog(AlbumConverter.toAlbumInfos(albums), 0)
                setAllowAll(true)
                setSaveVisible(false)
                updateFavoriteVisible()
                showOptions(view)
            }
            // SPOTIFY
            "Spotify" -> {
                if (playItem !is SpotifyPlayItem) {
                    return
                }
                return
            }
            // Deezer
            "deezer" -> {
                if (playItem !is DeezerPlayItem) {
                    return
                }
                DeezerMorePopup.show(item.covert2LPPlayMusicList(), getUiFragment())
                return
            }
            // SoundClound
            "sound_cloud" -> {
                if (playItem !is SoundCloudPlayItem) {
                    return
                }
                if (header !is SoundCloudHeader) {
                    return
                }
                SoundCloudItemPopup.show(getUiFragment(), item.covert2LPPlayMusicList())
                return
            }
            "iHeartRadio" -> {
                if (playItem !is LPiHeartPlayItem) {
                    return
                }
                IHeartMoreDialog.show(getUiFragment(), playItem)
                return
            }

            "qobuz" -> {
                if (playItem !is QobuzPlayItem) {
                    return
                }

                // Qobuz results carry only a track, so a one-track list is built here with the
                // account from QobuzAlbumLoader and a header titled after the track. This local
                // header shadows the outer one.
                val playlist = LPPlayMusicList()
                playlist.account = QobuzAlbumLoader.getAccount()
                val header = LPPlayHeader()
                header.headTitle = playItem.trackName
                header.mediaSource = "Qobuz"
                header.headType = 5
                playlist.header = header
                val tracks = ArrayList<LPPlayItem>()
                tracks.add(playItem)
                playlist.list = tracks

                QobuzMorePopup.showMenu(playlist, getUiFragment())
                return
            }
            //VTuner
            "vTuner" -> {
                if (playItem !is VtuenrPlayItem) {
                    return
                }

                VTunerMorePopup.show(getUiFragment(), playItem.covert2VTunerItem())
                return
            }
            //Nas
            "Nas" -> {
                // The NAS branch passes the item through without a type check.
                NasMorePopup.show(playItem, getUiFragment())
                return
            }
        }
    }

    /**
     * Plays or opens an item from a stored ContentBean. The bean becomes a play list, the account
     * is checked, and then the source string picks the handler. These keys ("Prime", "SoundCloud",
     * "Deezer2", and so on) differ from the keys used by playSearchResult.
     */
    protected fun playContentBean(contentBean: ContentBean) {
        hideKeyboard()
        val act = requireActivity()
        val musicList = PlaylistBuilder.fromContentBean(contentBean)
        val playList = musicList?.toLPPLayMusicList()
        // When the bean belongs to another account, the account-switch popup gets the play list.
        // The method then returns before any playback and before the track source is updated.
        if (!MusicLoginHelper.isSameUser(contentBean)) {
            ChangeAccountPopup.show(getView(), playList, getUiFragment(), 0, false, null)
            return
        }
        val src = contentBean.source ?: ""

        // Uses the first track, or null when the list is missing or empty; the index falls back to
        // 0 when there is no list.
        val playItem = playList?.list?.takeIf { it.isNotEmpty() }?.get(0)
        val header = playList?.header
        val index = playList?.index ?: 0
        when (src) {
            // Amazon
            "Prime" -> {
                if (playItem is AmazonPlayItem && header is AmazonPlayHeader) {
                    AmazonItemUtils.onItemClick(playItem, null, header, getUiFragment())
                }
            }
            // SOUNDCLOUD
            "SoundCloud" -> {
                if (playItem is SoundCloudPlayItem && header is SoundCloudHeader) {
                    SoundCloudLibrary.handleItemClick(playItem, header, getUiFragment())
                }
            }
            // DEEZER2
            "Deezer2" -> {
                if (playItem is LPDeezerPlayItem && header is LPDeezerHeader) {
                    DeezerFormatHelper.openPlayItem(playItem, null, header, getUiFragment())
                }
            }
            // NEWTUNEIN
            "newTuneIn" -> {
                if (playItem is TuneInPlayItem && header is TuneInHeader) {
                    TuneInActions.handleItemAction(playItem, header, getUiFragment())
                }
            }
            // TIDAL
            "Tidal" -> {
                if (playItem is TidalPlayItem && header is TidalHeader) {
                    TidalPlaylists.openItem(playItem, header, getUiFragment())
                }
            }
            // Spotify
            "ZentaliaSpotify" -> {
                if (playItem is SpotifyPlayItem && header is SpotifyHeader) {
                    // no action for this source
                }
            }
            // iHeartRadio
            "iHeartRadio" -> {
                // From here on, the handlers take the item without a type check, so a null item
                // from an empty list is passed on as is.
                val audioSearchContainer = IHeartRadioSearchManager.instance
                audioSearchContainer.openPlayItem(act, playItem)
            }
            // vTuner
            "vTuner" -> {
                val audioSearchContainer = VTunerSearchProvider.getInstance()
                audioSearchContainer.playSongList(
                    act,
                    header,
                    playList?.account,
                    playItem
                )
            }
            // Deezer
            "Deezer" -> {
                val audioSearchContainer = DeezerSearchManager.instance
                audioSearchContainer.openItemDetail(
                    header,
                    playList?.account,
                    playItem,
                    index,
                    getUiFragment()
                )
            }
            // Qobuz
            "Qobuz" -> {
                val audioSearchContainer = QobuzSearchManager.instance
                audioSearchContainer.openItem(
                    header,
                    playList?.account,
                    playItem,
                    index,
                    getUiFragment()
                )
            }
            // Local Music
            AppConstants.remoteLocalTag -> {
                // This branch is keyed by a constant rather than a literal, and it opens the whole
                // list at its stored index.
                val audioSearchContainer = AlbumSearchHandler.getInstance()
                audioSearchContainer.openResult(playList, index, getUiFragment())
            }
            // Rhapsody
            "Rhapsody" -> {
                val audioSearchContainer = NapsterSearchManager.instance
                audioSearchContainer.openDetailFragment(header, playItem, getUiFragment())
            }
            // NAS
            "UPnPServer" -> {
                // This fragment itself, not the UI root fragment, is passed to the NAS helper.
                NasSourceUtil.playFromList(playList, playItem, this)
            }
        }
        // Runs for every source that reaches this point, including ones no branch matched, and
        // maps the source string to a provider for MusicManager.
        MusicManager.setTrackSource(SourceMappings.getProviderForSource(src))
    }

    /**
     * Opens or plays a search result directly. It works like playContentBean but reads source,
     * item, header and account from the SearchItem, uses the row position as the index, and does
     * no account check.
     */
    fun playSearchResult(item: SearchItem, position: Int) {
        hideKeyboard()
        val act = requireActivity()
        val src = item.source ?: ""
        val playItem = item.playItem
        val header = item.playHeader

        when (src) {
            // AMAZON
            "amazon_music", "amazon_music_my_music" -> {
                if (playItem is AmazonPlayItem && header is AmazonPlayHeader) {
                    AmazonItemUtils.onItemClick(playItem, null, header, getUiFragment())
                }
            }
            // SOUNDCLOUD
            "sound_cloud" -> {
                if (playItem is SoundCloudPlayItem && header is SoundCloudHeader) {
                    SoundCloudLibrary.handleItemClick(playItem, header, getUiFragment())
                }
            }
            // TUNEIN
            "TuneIn" -> {
                if (playItem is TuneInPlayItem && header is TuneInHeader) {
                    TuneInActions.handleItemAction(playItem, header, getUiFragment())
                }
            }
            // TIDAL
            "Tidal" -> {
                if (playItem is TidalPlayItem && header is TidalHeader) {
                    TidalPlaylists.openItem(playItem, header, getUiFragment())
                }
            }
            // Spotify
            "Spotify" -> {
                if (playItem is SpotifyPlayItem && header is SpotifyHeader) {
                    // no action for this source
                }
            }
            // iHeartRadio
            "iHeartRadio" -> {
                val audioSearchContainer = IHeartRadioSearchManager.instance
                audioSearchContainer.openPlayItem(act, playItem)
            }

            // vTuner
            "vTuner" -> {
                val audioSearchContainer = VTunerSearchProvider.getInstance()
                audioSearchContainer.playSongList(act, header, item.lpAccount, playItem)
            }

            // DEEZER2
            "deezer2" -> {
                if (playItem is LPDeezerPlayItem && header is LPDeezerHeader) {
                    DeezerFormatHelper.openPlayItem(playItem, null, header, getUiFragment())
                }
            }
            // Deezer
            "deezer" -> {
                val audioSearchContainer = DeezerSearchManager.instance
                audioSearchContainer.openItemDetail(
                    header,
                    item.lpAccount,
                    playItem,
                    position,
                    getUiFragment()
                )
            }

            // Qobuz
            "qobuz" -> {
                val audioSearchContainer = QobuzSearchManager.instance
                audioSearchContainer.openItem(header, item.lpAccount, playItem, position, getUiFragment())
            }

            // napster
            "napster" -> {
                val audioSearchContainer = NapsterSearchManager.instance
                audioSearchContainer.openDetailFragment(header, playItem, getUiFragment())
            }

            // Local Music
            "local_music" -> {
                val audioSearchContainer = AlbumSearchHandler.getInstance()
                // Local results open their own one-list conversion at index 0, not at the row
                // position.
                audioSearchContainer.openResult(item.covert2LPPlayMusicList(), 0, getUiFragment())
            }

            // NAS
            "Nas" -> {
                // NAS plays from the item's own music list rather than a converted one.
                NasSourceUtil.playFromList(item.musicList, playItem, this)
            }
        }
        // Records the provider for the source even when no branch matched, as playContentBean
        // does.
        MusicManager.setTrackSource(SourceMappings.getProviderForSource(src))
    }

    /**
     * hide keyboard
     */
    protected fun hideKeyboard() {
        // Requires that onCreateView has already cached the root view; otherwise the !! throws
        // NullPointerException. Without a host activity the manager is null and nothing happens.
        val inputMethodManager = getHostActivity()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.hideSoftInputFromWindow(cachedRootView!!.windowToken, 0)
    }

    /**
     * toggle keyboard
     */
    protected fun toggleKeyboard() {
        val inputMethodManager = getHostActivity()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.run {
            // Toggles only when an input method is currently active for a view; otherwise nothing
            // happens.
            if (isActive) {
                toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    /**
     * POP FRAGMENT
     */
    protected fun popBackStack() {
        parentFragmentManager.popBackStack()
    }

    /**
     * Called by the observer and by onStart. It is empty here, so pages that show play state
     * override it.
     */
    open fun refreshPlayState() {
    }

    /**
     * Notification types that trigger a refresh whenever both gates in mediaInfoObserver pass.
     */
    private val mediaNotificationTypes = arrayOf(
        LPNotificationType.TRACK_SOURCE_CHANGED,
        LPNotificationType.META_DATA_CHANGED
    )
    /**
     * Transport state strings treated as playing for the local-music check.
     */
    private val playingStates = arrayOf(
        "PLAYING",
        "TRANSITIONING"
    )
    /**
     * The only values of viewModel.playState for which device updates are handled at all.
     */
    private val transportStates = arrayOf(
        5,
        4
    )

    // 音源播放状态监听
    private val mediaInfoObserver = LPDeviceMediaInfoObservable {
        // First gate: only while visible. Second gate: only when the shared view model's playState
        // is one of transportStates.
        if (!isVisible) return@LPDeviceMediaInfoObservable
        if (!getTransportStates().contains(viewModel.playState)) return@LPDeviceMediaInfoObservable
        when {
            getMediaNotificationTypes().contains(it.type) -> {
                refreshPlayState()
            }

            // Transport changes refresh only for local playback. For example, "PLAYING" with a
            // provider that maps back to "local_music" refreshes, while the same state from any
            // other source is ignored.
            it.type == LPNotificationType.TRANSPORT_STATE_CHANGED -> {
                if (getPlayingStates().contains(MusicManager.transportState) &&
                    SourceMappings.getSourceForProvider(
                        MusicManager.trackSource
                    ) == "local_music") {
                    refreshPlayState()
                }
            }
        }
    }

    /**
     * 获取UI绘制的fragment
     */
    fun getUiFragment(): Fragment {
        // Popups and detail pages are attached through the fragment returned here, not through
        // this fragment.
        return FragmentUtils.getRootFragment(this)
    }

    /**
     * 触发刷新播放状态的通知类型
     */
    fun getMediaNotificationTypes(): Array<LPNotificationType> {
        return mediaNotificationTypes
    }

    /**
     * 该state对应于播放
     */
    fun getPlayingStates(): Array<String> {
        return playingStates
    }

    /**
     * 播放状态state
     */
    fun getTransportStates(): Array<Int> {
        return transportStates
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so every search fragment in that activity shares one
        // SearchViewModel and its playState.
        viewModel = ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // On reuse, the cached view is first detached from its old parent. A View can have only
        // one parent, and adding it to the new container would otherwise throw
        // IllegalStateException.
        val existingView = cachedRootView
        if (existingView == null) {
            cachedRootView = inflater.inflate(layoutRes, container, false).run {
                // LinearLayout and SwipeRefreshLayout roots are wrapped in a full-size FrameLayout
                // that carries the page background; any other root is used as inflated.
                if (this is LinearLayout || this is SwipeRefreshLayout) {
                    FrameLayout(MusicManager.context).apply {
                        layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT)
                        setBackgroundResource(R.drawable.shape_lpms_page_bg)
                        addView(this@run)
                    }
                } else {
                    this@run
                }
            }
        } else {
            // detach the reused view from its previous parent
            (existingView.parent as? ViewGroup)?.removeView(cachedRootView)
        }
        return cachedRootView
    }

    @Suppress("deprecation")
    override fun onStart() {
        super.onStart()
        // Only the two result page types listen for device media updates. refreshPlayState also
        // runs at once if playState is already a tracked value, so the page shows the current
        // state without waiting for a notification.
        if (this is SearchResultFragment || this is FragSearchAllResult) {
            LPDeviceObserverManager.getInstance().register(mediaInfoObserver)
            if (getTransportStates().contains(viewModel.playState)) {
                refreshPlayState()
            }
        }
    }


    @Suppress("deprecation")
    override fun onStop() {
        super.onStop()
        // Stopping hides the keyboard, drops queued adapter refreshes and unregisters the
        // observer. Unregistering happens for every subclass, including ones that never
        // registered.
        hideKeyboard()
        handler.removeCallbacksAndMessages(null)
        LPDeviceObserverManager.getInstance().unregister(mediaInfoObserver)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // A reused view keeps its content, so onLayoutReady and initContent run only for the first
        // view of this instance.
        if (initialized) return
        initialized = true

        onLayoutReady()
        initContent()
    }

    protected fun getRootView(): View? {
        return cachedRootView
    }

    protected fun getMainHandler(): Handler = handler

    /**
     * Called once, after onLayoutReady, from the first onViewCreated.
     */
    abstract fun initContent()


    /**
     * Subclasses that override this must call super so the map is still cleared.
     */
    @CallSuper
    open fun clearCache() {
        cacheMap?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs every time the view is destroyed, even though the view itself stays cached for
        // reuse.
        clearCache()
    }

}

/*
 * Construction inflates and wires the popup only when the fragment is attached, then shows it at
 * the bottom of the fragment's view. The playlist header supplies the title, creator and cover,
 * and its type chooses the placeholder image. "Add to Queue" first browses the current queue, then
 * appends the playlist's tracks through the application's current server provider, and reports the
 * outcome by toast. "Add to Preset" closes the popup and saves the given preset item after a short
 * delay. Every click on a bound entry ends with a dismissal posted to a main-looper handler.
 */
package com.galsaza.action.mymusic.more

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
import com.zentalia.baseui.LoadingPopupWindow
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.LPStringUtils
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.app.WAApplication
import com.galsaza.model.PresetModeItem
import com.galsaza.service.DlnaPlaybackHelper
import com.galsaza.service.DlnaServiceProvider
import com.galsaza.service.callback.ResultCallback
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc
import org.teleal.cling.playlist.xml.builder.PlaylistXmlBuilder
import org.teleal.cling.support.playqueue.callback.browsequeue.current.SourceCurrentQueueItem
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase

/**
 * Bottom popup for a playlist, album or artist: shows its header and offers
 * "Add to Queue", "Add to Preset" (only when a preset item is given), the favorite entry
 * and close. The popup shows itself on the given fragment's view when constructed;
 * [show] is the static entry point.
 */
class MyMusicMoreDialog(
    private val playlist: LPPlayMusicList?,
    private val presetItem: PresetModeItem?,
    private val fragment: Fragment?,
) : LoadingPopupWindow(MusicManager.context), View.OnClickListener {

    /**
     * Inflated layout. It stays null when the fragment was not attached, so all bound views and
     * the loading host are then null.
     */
    private var contentView: View? = null
    private var wrapperView: View? = null

    private var cover: ImageView? = null
    private var title: TextView? = null
    private var subtitle: TextView? = null

    private var addFavoriteView: TextView? = null
    private var addQueueView: TextView? = null
    private var addPresetView: TextView? = null
    private var closeView: TextView? = null

    private var imageConfig: ImageLoadConfig? = null
    /**
     * Runs dismissal on the main thread, since the queue callbacks call it from wherever they are
     * delivered.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        // With a null or detached fragment nothing is inflated or shown.
        if (fragment != null && fragment.isAdded) {
            contentView =
                LayoutInflater.from(MusicManager.context).inflate(R.layout.pop_my_music_more, null)
            // Adds width_24 of bottom padding so the entries stay clear of a navigation bar.
            if (UiUtils.hasNavigationBar(fragment.getActivity())) {
                val paddingDimen = MusicManager.resources.getDimensionPixelSize(R.dimen.width_24)
                contentView?.setPadding(0, 0, 0, paddingDimen)
            }
            setContentView(contentView)
            setBackgroundDrawable(null)
            // A full-screen, background-less, focusable window that does not treat touches outside
            // it as outside touches.
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            setClippingEnabled(false)
            isOutsideTouchable = false
            isFocusable = true
            animationStyle = R.style.dlg_favorite_anim_style
            // buildImageConfig must run before populateHeader, which hands imageConfig to the
            // loader. bindViews reads presetItem and the service connection state once, at
            // construction.
            bindViews()
            bindClickListeners()
            buildImageConfig()
            populateHeader()
            // Shown last, anchored to the bottom of the window holding the fragment's view with
            // zero offsets.
            this.showAtLocation(fragment.view, Gravity.BOTTOM, 0, 0)
        }
    }

    private fun bindClickListeners() {
        addFavoriteView?.setOnClickListener(this)
        addPresetView?.setOnClickListener(this)
        addQueueView?.setOnClickListener(this)
        closeView?.setOnClickListener(this)
    }

    /**
     * Without a header the layout's defaults stay as they are. An empty or null creator hides the
     * subtitle instead of showing a blank line.
     */
    private fun populateHeader() {
        val header = playlist?.getHeader()
        if (header != null) {
            title?.text = header.getHeadTitle()
            if (TextUtils.isEmpty(header.getCreator())) {
                subtitle?.visibility = View.GONE
            } else {
                subtitle?.text = header.getCreator()
            }
            GlideImageLoader2.loadImage(
                MusicManager.context,
                cover,
                header.getImageUrl(),
                imageConfig,
                null,
            )
        }
    }

    /**
     * Reads the header on its own, so a null playlist or header still gets a config with the
     * playlist placeholder. That image serves as both placeholder and error image, with no circle
     * crop.
     */
    private fun buildImageConfig() {
        val header = playlist?.getHeader()
        var placeHolder = R.mipmap.lpms_playlist_default
        if (header != null) {
            // Header type 2 is an album, 3 an artist; anything else uses the playlist image.
            when (header.getHeadType()) {
                2 -> {
                    placeHolder = R.mipmap.lpms_album_default
                }

                3 -> {
                    placeHolder = R.mipmap.lpms_artist_default
                }
            }
        }
        imageConfig = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
            .setCrossFade(false)
            .setAsBitmap(true)
            .setPlaceHolderResId(placeHolder)
            .setErrorResId(placeHolder)
            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
            .build()
    }

    private fun bindViews() {
        cover = contentView?.findViewById(R.id.my_music_more_cover)
        title = contentView?.findViewById(R.id.my_music_more_title)
        subtitle = contentView?.findViewById(R.id.my_music_more_subtitle)
        wrapperView = contentView?.findViewById(R.id.lpms_my_music_wrapper)
        addFavoriteView = contentView?.findViewById(R.id.my_music_more_add_to_project_favorite)
        addQueueView = contentView?.findViewById(R.id.my_music_more_add_queue)
        addPresetView = contentView?.findViewById(R.id.my_music_more_add_preset)
        closeView = contentView?.findViewById(R.id.my_music_more_close)

        // Labels come from SkinUtils keys, so the text follows the active localization.
        addPresetView?.text = SkinUtils.localize("Add to Preset")
        addQueueView?.text = SkinUtils.localize("Add to Queue")

        // Grey out "Add to Queue" unless the helper reports a connection.
        MusicManager.service?.let { svc ->
            if (!svc.isConnected) {
                // A disabled view receives no clicks, so the queue branch of onClick cannot run
                // while disconnected. When MusicManager.service is null, the entry stays enabled.
                addQueueView?.isEnabled = false
                addQueueView?.alpha = 0.4f
            }
        }

        // Hiding the entry when presetItem is null keeps the preset branch of onClick from running
        // without an item.
        addPresetView?.visibility = if (presetItem == null) View.GONE else View.VISIBLE
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Two asynchronous steps: browse the current queue, then append. Every outcome hides
            // loading, shows a toast and dismisses.
            R.id.my_music_more_add_queue -> {
                showLoading()
                DlnaPlaybackHelper.browseCurrentQueue(object : DlnaServiceProvider.QueueCallback {
                    override fun onSuccess(currentQueueItem: SourceCurrentQueueItem?) {
                        // A fixed source descriptor named CurrentQueue. PlaylistXmlBuilder
                        // combines it with the playlist's tracks, or with null when there is no
                        // playlist, into the appended playlist.
                        val sourceItem = SourceItemBase().apply {
                            this.Name = "CurrentQueue"
                            this.Source = ""
                            this.SearchUrl = ""
                            this.isRadio = false
                            this.Quality = "2"
                        }
                        // With no current server provider the append is skipped and reported as a
                        // failed append.
                        val serverProvider = WAApplication.applicationInstance.getCurrentServerProvider()
                        if (serverProvider == null) {
                            hideLoading()
                            LPStringUtils.showToast(
                                MusicManager.context,
                                SkinUtils.localize("content_Added_failed"),
                            )
                            dismissOnMainThread()
                            return
                        }
                        // The two integer arguments are passed as literals. The success and
                        // failure callbacks differ only in the toast they show.
                        serverProvider?.appendTracksInQueueEx(
                            PlaylistXmlBuilder.buildLpTracksPlaylist(
                                sourceItem,
                                playlist?.getList(),
                            ),
                            0,
                            1,
                            object : ResultCallback {
                                override fun onFailure(throwable: Throwable?) {
                                    hideLoading()
                                    LPStringUtils.showToast(
                                        MusicManager.context,
                                        SkinUtils.localize("content_Added_failed"),
                                    )
                                    dismissOnMainThread()
                                }

                                override fun onSuccess(objects: Map<*, *>?) {
                                    hideLoading()
                                    LPStringUtils.showToast(
                                        MusicManager.context,
                                        SkinUtils.localize("content_Added_successfully"),
                                    )
                                    dismissOnMainThread()
                                }
                            },
                        )
                    }

                    // A failed browse is reported with the same "Added failed" toast as a failed
                    // append.
                    override fun onFailure(throwable: Throwable?) {
                        hideLoading()
                        LPStringUtils.showToast(
                            MusicManager.context,
                            SkinUtils.localize("content_Added_failed"),
                        )
                        dismissOnMainThread()
                    }
                })
            }

            R.id.my_music_more_add_preset -> {
                // Dismisses first, then saves 200 ms later on the main thread, so the save runs
                // after the posted dismissal.
                dismissOnMainThread()
                UiUtils.postOnMainDelayed({
                    PubPresetFuc().saveAlbumPreset(presetItem)
                }, 200)
            }

            R.id.my_music_more_add_to_project_favorite -> {
                // This entry only closes the popup.
                dismissOnMainThread()
            }

            // Close only dismisses; nothing is saved or queued.
            R.id.my_music_more_close -> dismissOnMainThread()
        }
    }

    private fun dismissOnMainThread() {
        // Posted to the main looper, so callers on any thread can close the popup.
        handler.post { this.dismiss() }
    }

    /**
     * The loading indicator from LoadingPopupWindow is hosted on the inflated layout.
     */
    override fun getLoadingHost(): View? = contentView

    companion object {
        @JvmStatic
        fun show(playlist: LPPlayMusicList?, presetItem: PresetModeItem?, fragment: Fragment?) {
            // The instance is not kept; construction alone shows the popup when the fragment is
            // attached.
            MyMusicMoreDialog(playlist, presetItem, fragment)
        }
    }
}

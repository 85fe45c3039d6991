/*
 * Shows a full-screen bottom popup of actions for one vTuner station: add it to or remove it from
 * the music service's playlists, add or remove it as a vTuner favorite, save it as a preset, or
 * close. Construction does all the work while the fragment is attached. It inflates the layout,
 * wires the buttons, shows the cover and title, then asks VTunerService for the favorites list so
 * FavoriteCheckCallback can set isFavorite and make the favorite button visible. Every action ends
 * in dismissDelayed, which posts dismiss to the main looper whatever thread the action finished
 * on.
 */
package com.galsaza.action.vtuner.popup

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zentalia.baseui.LoadingPopupWindow
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.LPStringUtils
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig
import com.k.state.MusicManager
import com.k.util.UiUtils
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.action.accountcheck.PlaylistBuilder
import com.galsaza.action.vtuner.PlayListListener
import com.galsaza.action.vtuner.VTunerActionListener
import com.galsaza.action.vtuner.VTunerService
import com.galsaza.model.PresetModeItem
import com.galsaza.model.vtuner.VTunerStationItem
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc
import org.teleal.cling.didl.DidlMetadata

/**
 * Acts as both the popup and the click listener for its four buttons; a null station leaves the
 * views unbound.
 */
class VTunerMorePopup(private val fragment: Fragment?, val station: VTunerStationItem?) :
    LoadingPopupWindow(MusicManager.context), View.OnClickListener {
    private var contentView: View? = null
    private var coverImage: ImageView? = null
    private var titleText: TextView? = null
    private var wrapperView: View? = null
    private var projectFavoriteButton: TextView? = null
    private var splitDivider: View? = null
    /**
     * Set from service.isPlayable on the station's playlist; onClick reads it to choose between
     * deletePlaylist and addPlaylist.
     */
    private var isProjectFavorite = false
    /**
     * Only ever switched to true, by FavoriteCheckCallback, so it stays false until the favorites
     * list is loaded or if that load fails.
     */
    private var isFavorite = false
    private var favoriteButton: TextView? = null
    private var presetButton: TextView? = null
    private var closeButton: TextView? = null
    private var imageConfig: ImageLoadConfig? = null
    /**
     * Bound to the main looper so UI updates and dismiss posted from callbacks run on the main
     * thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        // With a null or detached fragment nothing is inflated or shown, and contentView stays
        // null.
        if (fragment != null && fragment.isAdded) {
            contentView = LayoutInflater.from(MusicManager.context).inflate(R.layout.pop_vtuner_more, null)
            //是否有导航栏做底部兼容
            if (UiUtils.hasNavigationBar(fragment.getActivity())) {
                contentView?.setPadding(0, 0, 0, MusicManager.resources.getDimensionPixelSize(R.dimen.width_24))
            }
            setContentView(contentView)
            setBackgroundDrawable(null)
            // Both sizes are MATCH_PARENT and clipping is off, so the content view can fill the
            // whole screen and the padding above keeps it clear of the navigation bar.
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            isClippingEnabled = false
            isOutsideTouchable = false
            isFocusable = true
            animationStyle = R.style.dlg_favorite_anim_style
            // findViews must come first because every later step uses the views it looks up;
            // buildImageConfig must precede bindStation, which passes imageConfig to the image
            // loader.
            findViews()
            bindClickListeners()
            buildImageConfig()
            bindStation()
            showAtLocation(fragment.view, Gravity.BOTTOM, 0, 0)
        }
    }

    /**
     * 关联控件
     */
    private fun findViews() {
        contentView?.also {
            coverImage = it.findViewById(R.id.vtuner_more_cover)
            titleText = it.findViewById(R.id.vtuner_more_title)
            wrapperView = it.findViewById(R.id.lpms_vtuner_wrapper)
            projectFavoriteButton = it.findViewById(R.id.vtuner_more_add_to_project_favorite)
            splitDivider = it.findViewById(R.id.vtuner_split_device)
            favoriteButton = it.findViewById(R.id.vtuner_more_favorite)
            presetButton = it.findViewById(R.id.vtuner_more_preset)
            closeButton = it.findViewById(R.id.vtuner_more_close)

            favoriteButton?.text = SkinUtils.localize("napster_Add_to_Favorites")
            presetButton?.text = SkinUtils.localize("content_Preset")
            closeButton?.text = SkinUtils.localize("playview_Cancel")
        }

    }

    /**
     * 关联点击事件
     */
    private fun bindClickListeners() {
        projectFavoriteButton?.setOnClickListener(this)
        favoriteButton?.setOnClickListener(this)
        presetButton?.setOnClickListener(this)
        closeButton?.setOnClickListener(this)
    }

    /**
     * 绑定电台并回显状态
     */
    private fun bindStation() {
        // With no station nothing is bound and no favorites check starts, so the favorite button
        // is never refreshed.
        val station = this.station ?: return
        GlideImageLoader2.loadImage(MusicManager.context, coverImage, station.LogoPl, imageConfig, null)
        titleText?.text = station.StationName
        // Without a service the wrapper is hidden, as when not logged in.
        wrapperView?.visibility = if (MusicManager.service?.isLoggedIn() == true) View.VISIBLE else View.GONE
        // Presets are offered only while MusicManager.active is false.
        presetButton?.visibility = if (MusicManager.active) View.GONE else View.VISIBLE
        refreshProjectFavorite()
        // This loading state is cleared by hideLoading in both branches of FavoriteCheckCallback.
        showLoading()
        VTunerService.loadFavorites(FavoriteCheckCallback(station, this))
    }

    /**
     * 构建图片加载配置
     */
    private fun buildImageConfig() {
        imageConfig = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
            .setCrossFade(true)
            .setSkipMemoryCache(false)
            .setCircleCrop(true)
            .setPlaceHolderResId(R.mipmap.lpms_station_default)
            .setErrorResId(R.mipmap.lpms_station_default)
            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
            .build()
    }

    /**
     * 刷新项目收藏按钮
     */
    private fun refreshProjectFavorite() {
        if (MusicManager.service == null) return
        UiUtils.postOnMain {
            isProjectFavorite = MusicManager.service!!.isPlayable(PlaylistBuilder.buildVTunerList(station))
            // Only the liked look is applied here; when the playlist is not playable the button
            // keeps the icon and text from the layout.
            if (isProjectFavorite) {
                projectFavoriteButton?.setCompoundDrawablesWithIntrinsicBounds(
                    MusicManager.resources.getDrawable(R.drawable.lpms_icon_liked),
                    null,
                    null,
                    null
                )
                projectFavoriteButton?.text = MusicManager.getStringRes(R.string.lpms_more_project_unfavorite)
            }
        }
    }

    /**
     * 刷新 vTuner 收藏按钮
     */
    private fun refreshFavoriteButton() {
        mainHandler.post {
            favoriteButton?.visibility = View.VISIBLE
            // Because isFavorite never returns to false, this block only ever switches the button
            // to its liked look and "remove" label.
            if (isFavorite) {
                favoriteButton?.setCompoundDrawablesWithIntrinsicBounds(
                    MusicManager.resources.getDrawable(R.drawable.lpms_icon_liked),
                    null,
                    null,
                    null
                )
                favoriteButton?.text = SkinUtils.localize("napster_Remove_from_Favorites")
            }
        }
    }

    /**
     * 切到主线程 dismiss
     */
    private fun dismissDelayed() {
        // Posting instead of calling dismiss directly lets the vTuner listeners, whose calling
        // thread is not known here, close the popup on the main thread.
        mainHandler.post { dismiss() }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.vtuner_more_add_to_project_favorite -> {
                val service = MusicManager.service
                if (service != null) {
                    // The playlist is rebuilt from station on each click; a null service skips the
                    // change but the popup still closes.
                    if (isProjectFavorite) {
                        service.deletePlaylist(PlaylistBuilder.buildVTunerList(station))
                    } else {
                        service.addPlaylist(PlaylistBuilder.buildVTunerList(station))
                    }
                }
                dismissDelayed()
            }
            R.id.vtuner_more_favorite -> {
                // Both listener branches clear this loading state and dismiss, whether the call
                // worked or failed, and differ only in the toast.
                showLoading()
                if (isFavorite) {
                    // A null station sends -1 as the station id.
                    VTunerService.removeFavorite(station?.StationId ?: -1L, object : VTunerActionListener {
                        override fun onSuccess() {
                            LPStringUtils.showToast(MusicManager.context, SkinUtils.localize("vtuner_Success"))
                            hideLoading()
                            dismissDelayed()
                        }

                        override fun onError(t: Throwable) {
                            LPStringUtils.showToast(MusicManager.context, SkinUtils.localize("vtuner_Fail"))
                            hideLoading()
                            dismissDelayed()
                        }
                    })
                } else {
                    VTunerService.addFavorite(station?.StationId ?: -1L, object : VTunerActionListener {
                        override fun onSuccess() {
                            LPStringUtils.showToast(MusicManager.context, SkinUtils.localize("vtuner_Success"))
                            hideLoading()
                            dismissDelayed()
                        }

                        override fun onError(t: Throwable) {
                            LPStringUtils.showToast(MusicManager.context, SkinUtils.localize("vtuner_Fail"))
                            hideLoading()
                            dismissDelayed()
                        }
                    })
                }
            }
            R.id.vtuner_more_preset -> {
                addToPresets(station)
                dismissDelayed()
            }
            R.id.vtuner_more_close -> dismissDelayed()
        }
    }

    /**
     * 添加电台到预设
     */
    private fun addToPresets(item: VTunerStationItem?) {
        // Converts the station to album info and DIDL metadata, then saves a preset marked as
        // radio with sourceType "vTuner".
        val info = VTunerStationItem.covert2AlbumInfo(item)
        val metadata = DidlMetadata.albumInfoToDidl(info, true)
        val presetModeItem = PresetModeItem()
        presetModeItem.activity = fragment?.getActivity()
        presetModeItem.parent = contentView
        // No search or paging data is given for a station; its stream is described by Url and
        // Metadata below.
        presetModeItem.search_id = 0L
        presetModeItem.searchUrl = ""
        presetModeItem.title = info.title
        presetModeItem.search_page = 0
        presetModeItem.page_count = 0
        presetModeItem.strImgUrl = info.albumArtURI
        presetModeItem.albumlist = null
        // The queue name is the station title with the current local formatted time appended to
        // it.
        presetModeItem.queueName = "${info.title}${PresetModeItem.getLocalFormatTime()}"
        presetModeItem.sourceType = "vTuner"
        presetModeItem.Url = info.playUri
        presetModeItem.Metadata = metadata
        presetModeItem.isRadio = true
        PubPresetFuc().savePlayPreset(presetModeItem)
    }

    /**
     * Gives LoadingPopupWindow the popup's own content view to host its loading state; this is
     * null when init skipped inflation.
     */
    override fun getLoadingHost(): View? = contentView

    /**
     * vTuner 收藏状态读取回调
     */
    private class FavoriteCheckCallback(
        private val station: VTunerStationItem,
        popup: VTunerMorePopup
    ) : PlayListListener {
        /**
         * Holds a strong reference to the popup, so the popup stays reachable until the favorites
         * load reports back.
         */
        private val capturedPopup: VTunerMorePopup = popup

        override fun onLoaded(list: LPPlayMusicList?) {
            capturedPopup.hideLoading()
            // Compares each item's trackId with the station id as text; for example, StationId 123
            // matches trackId "123", and repeated matches just set the flag again.
            list?.list?.forEach { item ->
                if (item?.trackId != null && item.trackId == station.StationId.toString()) {
                    capturedPopup.isFavorite = true
                }
            }
            capturedPopup.refreshFavoriteButton()
        }

        /**
         * On failure the favorite button is still shown, in its add state because isFavorite stays
         * false.
         */
        override fun onError(e: Exception?) {
            capturedPopup.hideLoading()
            capturedPopup.refreshFavoriteButton()
        }
    }

    companion object {
        @JvmStatic
        fun show(fragment: Fragment?, item: VTunerStationItem?) {
            // The result is not kept because the init block already shows the popup and the open
            // window holds on to it.
            VTunerMorePopup(fragment, item)
        }
    }
}

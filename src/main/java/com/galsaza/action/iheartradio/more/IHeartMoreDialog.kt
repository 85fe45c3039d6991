/*
 * Construction does all the work, and only when the fragment is attached: it inflates the layout,
 * binds the views and listeners, builds the image config, fills in the station and then shows the
 * popup at the bottom of the fragment's view. Filling in the station starts an asynchronous
 * favorites lookup that sets the shared favorited flag. The favorite click later reads that flag
 * to choose between the removal call and the add call. View updates and dismissal are posted to a
 * main-looper handler, and every click on one of the three bound buttons ends by dismissing the
 * popup.
 */
package com.galsaza.action.iheartradio.more

import android.content.Intent
import android.os.Handler
import android.os.Looper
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
import com.zentalia.lpmdpkit.utils.LPStringUtils
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.action.iheart.IHeartPlayHelper
import com.galsaza.action.iheart.endpoints.IHeartRadioApi
import com.galsaza.action.lpmsdblib.bean.iheartradio.LPiHeartPlayItem
import com.galsaza.action.accountcheck.PlaylistBuilder
import com.galsaza.model.PresetModeItem
import com.galsaza.model.newiheartradio.model.FavoriteItem
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc

/**
 * Bottom popup for an iHeartRadio station: shows its cover and title, toggles the station
 * between favorite and not favorite, adds it to a preset, or closes. The popup shows itself
 * on the given fragment's view when constructed; [show] is the static entry point.
 *
 * After a successful add or remove it broadcasts `"iHeartRadio Favorite changed"`.
 */
class IHeartMoreDialog(
    val fragment: Fragment?,
    private val item: LPiHeartPlayItem?,
) : LoadingPopupWindow(MusicManager.context), View.OnClickListener {

    /**
     * Inflated layout. It stays null when the fragment was not attached at construction, so every
     * bound view and the loading host are then null too.
     */
    private var contentView: View? = null

    private var cover: ImageView? = null
    private var title: TextView? = null

    private var splitView: View? = null
    private var favoriteView: TextView? = null
    private var presetView: TextView? = null
    private var closeView: TextView? = null

    private var imageConfig: ImageLoadConfig? = null
    /**
     * Runs the button update and dismissal on the main thread, whichever thread the network
     * callbacks arrive on.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Starts false and is only ever set to true, by the favorites lookup. A favorite click handled
     * before that lookup has matched therefore takes the add path.
     */
    private var favorited: Boolean = false

    init {
        // With a null or detached fragment nothing is inflated or shown, and the constructed
        // object does nothing.
        if (fragment != null && fragment.isAdded) {
            contentView = LayoutInflater.from(MusicManager.context).inflate(R.layout.pop_iheartradio_more, null)
            // Adds width_24 of bottom padding so the buttons stay clear of a navigation bar.
            if (UiUtils.hasNavigationBar(fragment.getActivity())) {
                val paddingDimen = MusicManager.resources.getDimensionPixelSize(R.dimen.width_24)
                contentView?.setPadding(0, 0, 0, paddingDimen)
            }
            setContentView(contentView)
            setBackgroundDrawable(null)
            // A full-screen, background-less window. Touches outside it are not treated as outside
            // touches, and it is focusable so it receives key events.
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            setClippingEnabled(false)
            isOutsideTouchable = false
            isFocusable = true
            animationStyle = R.style.dlg_favorite_anim_style
            // Order matters here. Views must be bound before listeners are attached, and
            // imageConfig must exist before populateFromItem hands it to the image loader.
            bindViews()
            bindClickListeners()
            buildImageConfig()
            populateFromItem()
            // Shown only after content is filled. Gravity.BOTTOM with zero offsets anchors it to
            // the bottom of the window holding the fragment's view.
            this.showAtLocation(fragment.view, Gravity.BOTTOM, 0, 0)
        }
    }

    private fun bindClickListeners() {
        favoriteView?.setOnClickListener(this)
        presetView?.setOnClickListener(this)
        closeView?.setOnClickListener(this)
    }

    /** Fills in the station and looks it up in the favorite stations to set the favorite state. */
    private fun populateFromItem() {
        // With no item there is no image, no title and no favorites lookup, so
        // updateFavoriteButton is never called for this popup.
        val localItem = item ?: return
        GlideImageLoader2.loadImage(
            MusicManager.context,
            cover,
            localItem.getTrackImage(),
            imageConfig,
            null,
        )
        title?.text = localItem.getTrackName()
        // The preset entry is hidden while MusicManager.active is true.
        presetView?.visibility = if (MusicManager.active) View.GONE else View.VISIBLE
        // Loading covers contentView until the lookup reports success or failure; both callbacks
        // hide it.
        showLoading()
        // The arguments are passed as literals. hasMore is not consulted, so only the favorites
        // returned by this single call are matched against the station.
        IHeartRadioApi.getFavoriteStations(
            "",
            999,
            0,
            false,
            object : IHeartRadioApi.ListCallback<FavoriteItem> {
                // On failure the flag stays false, so the button is revealed in its add state.
                override fun onFailure(t: Throwable) {
                    hideLoading()
                    updateFavoriteButton()
                }

                override fun onSuccess(request: List<FavoriteItem>?, hasMore: Boolean) {
                    hideLoading()
                    // The artist id identifies the station; the track id is used when it is missing.
                    val id = localItem.getArtistId()?.takeIf { it.isNotEmpty() }
                        ?: localItem.getTrackId()
                    // Any single match sets the flag, and a null list leaves it false. For
                    // example, an artist id of null with a track id of t1 matches a favorite whose
                    // favorite id is t1.
                    request?.forEach { itm ->
                        val favoriteId = itm.getFavoriteId()
                        // A null favorite id never matches, even when the station id is also null.
                        if (favoriteId != null && favoriteId == id) {
                            favorited = true
                        }
                    }
                    updateFavoriteButton()
                }
            },
        )
    }

    private fun buildImageConfig() {
        val placeHolder = R.mipmap.lpms_station_default
        // Circle-cropped cover loaded as a static bitmap without a fade. The station default image
        // serves as both placeholder and error image, and the source is cached on disk.
        imageConfig = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
            .setCircleCrop(true)
            .setCrossFade(false)
            .setAsBitmap(true)
            .setPlaceHolderResId(placeHolder)
            .setErrorResId(placeHolder)
            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
            .build()
    }

    private fun bindViews() {
        cover = contentView?.findViewById(R.id.iheartradio_more_cover)
        title = contentView?.findViewById(R.id.iheartradio_more_title)
        splitView = contentView?.findViewById(R.id.iheartradio_split_device)
        favoriteView = contentView?.findViewById(R.id.iheartradio_more_favorite)
        presetView = contentView?.findViewById(R.id.iheartradio_more_preset)
        closeView = contentView?.findViewById(R.id.iheartradio_more_close)

        // Labels come from SkinUtils keys, so the text follows the active localization.
        favoriteView?.text = SkinUtils.localize("iheartradio_Favorite")
        presetView?.text = SkinUtils.localize("iheartradio_Preset")
        closeView?.text = SkinUtils.localize("playview_Cancel")
    }

    private fun updateFavoriteButton() {
        // Reveals the button in both cases. Only when favorited does it swap in the liked icon and
        // the unfavorite label; otherwise the layout's icon and the label set in bindViews remain.
        handler.post {
            favoriteView?.visibility = View.VISIBLE
            if (favorited) {
                val drawable = MusicManager.resources.getDrawable(R.drawable.lpms_icon_liked)
                favoriteView?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                favoriteView?.text = SkinUtils.localize("iheartradio_Unfavorite")
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iheartradio_more_favorite -> {
                showLoading()
                // The flag picks the branch: true calls queueIHeartItem and reports a removal,
                // false calls playIHeartItem and reports an addition. Each branch passes item
                // through as it is, even when null.
                if (favorited) {
                    IHeartPlayHelper.queueIHeartItem(
                        item,
                        object : EmptyCallback() {
                            override fun onSuccess(me: Any?) {
                                LPStringUtils.showToast(
                                    MusicManager.context,
                                    SkinUtils.localize("iheartradio_Station_deleted_from_your_Favorite_Stations"),
                                )
                                hideLoading()
                                // The change broadcast is sent only on success and only if the
                                // fragment still has an activity. Failures just toast, hide
                                // loading and close.
                                fragment?.getActivity()
                                    ?.sendBroadcast(Intent("iHeartRadio Favorite changed"))
                                // Both outcomes close the popup, so a second toggle needs a new
                                // popup, which reloads the favorite state.
                                dismissDialog()
                            }

                            override fun onError(exception: Exception?) {
                                LPStringUtils.showToast(
                                    MusicManager.context,
                                    SkinUtils.localize("iheartradio_Delete_fail"),
                                )
                                hideLoading()
                                dismissDialog()
                            }
                        },
                    )
                } else {
                    IHeartPlayHelper.playIHeartItem(
                        item,
                        object : EmptyCallback() {
                            override fun onSuccess(me: Any?) {
                                LPStringUtils.showToast(
                                    MusicManager.context,
                                    SkinUtils.localize("iheartradio_Station_added_to_your_Favorite_Stations"),
                                )
                                hideLoading()
                                fragment?.getActivity()
                                    ?.sendBroadcast(Intent("iHeartRadio Favorite changed"))
                                dismissDialog()
                            }

                            override fun onError(exception: Exception?) {
                                LPStringUtils.showToast(
                                    MusicManager.context,
                                    SkinUtils.localize("iheartradio_Added_fail"),
                                )
                                hideLoading()
                                dismissDialog()
                            }
                        },
                    )
                }
            }

            // Builds a preset from the station's URL, name and image under the iHeartRadio
            // account's user name. It saves the preset and closes without waiting for any result.
            R.id.iheartradio_more_preset -> {
                val presetItem = PresetModeItem().apply {
                    this.activity = fragment?.getActivity()
                    this.parent = fragment?.view
                    // Paging fields are zeroed, and the URL, metadata and album list are left
                    // empty; isRadio is false for this source.
                    search_id = 0
                    searchUrl = item?.getTrackUrl()
                    title = item?.getTrackName()
                    search_page = 0
                    page_count = 0
                    strImgUrl = item?.getTrackImage()
                    albumlist = null
                    queueName = item?.getTrackName()
                    sourceType = "iHeartRadio"
                    Url = null
                    Metadata = null
                    isRadio = false
                    loginUserName = PlaylistBuilder
                        .getAccountForSource("iHeartRadio")
                        .userName
                }
                PubPresetFuc().savePlayPreset(presetItem)
                dismissDialog()
            }

            R.id.iheartradio_more_close -> dismissDialog()
        }
    }

    private fun dismissDialog() {
        // Posted to the main looper, so callers on any thread can close the popup.
        handler.post { this.dismiss() }
    }

    /**
     * The loading indicator from LoadingPopupWindow is hosted on the inflated layout.
     */
    override fun getLoadingHost(): View? = contentView

    companion object {
        @JvmStatic
        fun show(fragment: Fragment?, item: LPiHeartPlayItem?) {
            // The instance is not kept; construction alone shows the popup when the fragment is
            // attached.
            IHeartMoreDialog(fragment, item)
        }
    }
}

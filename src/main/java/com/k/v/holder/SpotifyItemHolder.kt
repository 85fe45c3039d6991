/*
 * Binds one entry of a Spotify list and picks its layout from the header's headType. Type 2 gives
 * a numbered row with a duration and no image. Other types give an image row sized to one seventh
 * of the screen width, which is also numbered for type 3. The title is coloured to mark the item
 * whose trackId matches MusicManager.metaData. Items with itemType 5 get an action popup and a row
 * click that opens an add-to-playlist dialog through MusicManager.service. Other items open a
 * detail or library search page, or report their trackId through callback.onError when the header
 * is in add-tracks mode.
 */
package com.k.v.holder

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.k.util.UiUtils
import com.k.state.MusicManager
import com.teldalio.ui.ColorIds
import com.teldalio.ui.Drawables
import com.teldalio.ui.ResourceIdsPrimary
import com.teldalio.ui.ViewIds
import com.teldalio.ui.listener.PlayItemListener
import com.k.v.spotifyui.IntConfigA
import com.k.v.spotifyui.SpotifyListUtils
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsrecyclerview.holder.BaseListHolder
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig
import com.zentalia.lpmsspotify.bean.SpotifyHeader
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem
import com.zentalia.lpmsspotifyui.page.FragSpotifyDetail
import com.zentalia.lpmsspotifyui.page.FragSpotifyLibrarySearch
import com.zentalia.lpmsspotifyui.view.SpotifyPlayPopup
import java.util.ArrayList

class SpotifyItemHolder(val fragment: Fragment?, itemView: View, private val callback: PlayItemListener?) : BaseListHolder(itemView) {
    private val iconView: ImageView?
    private val titleView: TextView?
    private val trackIndexView: TextView?
    private val subtitleView: TextView?
    private val durationView: TextView?
    private val actionView: ImageView?

    init {
        iconView = itemView.findViewById<ImageView?>(ViewIds.icon)
        titleView = itemView.findViewById<TextView?>(ViewIds.itemTitle)
        trackIndexView = itemView.findViewById<TextView?>(ViewIds.trackIndex)
        subtitleView = itemView.findViewById<TextView?>(ViewIds.subtitle)
        durationView = itemView.findViewById<TextView?>(ViewIds.duration)
        actionView = itemView.findViewById<ImageView?>(ViewIds.action)
    }

    /**
     * Copies the given base config and makes the drawable both the placeholder and the error
     * image, so a missing or failed cover still shows the icon for that type. Cross-fade is on,
     * GIF loading is off, and the source is disk-cached.
     */
    private fun buildImageConfig(drawable: Int, config: ImageLoadConfig): ImageLoadConfig {
        return ImageLoadConfig.parseBuilder(config)
            .setAsGif(false)
            .setCrossFade(true)
            .setPlaceHolderResId(drawable)
            .setErrorResId(drawable)
            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
            .build()
    }

    @SuppressLint("SetTextI18n")
    override fun bind(data: LPPlayMusicList?, position: Int) {
        if (data == null) return
        // Precondition: data.list holds a SpotifyPlayItem at position and data.header is a
        // SpotifyHeader; the unchecked casts throw otherwise.
        val playItem = data.list?.get(position) as SpotifyPlayItem
        val header = data.header as SpotifyHeader

        // Every view's visibility is restored before branching, since a recycled holder may still
        // show or hide views as the previous item left them.
        iconView?.visibility = View.VISIBLE
        subtitleView?.visibility = View.VISIBLE
        trackIndexView?.visibility = View.GONE
        durationView?.visibility = View.GONE
        actionView?.visibility = View.VISIBLE

        titleView?.let {
            it.text = playItem.trackName
            // Both ids must be non-empty and are compared ignoring case, so two blank ids never
            // mark a row as the current one.
            if (!TextUtils.isEmpty(playItem.trackId) && !TextUtils.isEmpty(MusicManager.metaData) && playItem.trackId.equals(MusicManager.metaData, ignoreCase = true)) {
                it.setTextColor(MusicManager.resources.getColor(ResourceIdsPrimary.primaryId1))
            } else {
                it.setTextColor(MusicManager.resources.getColor(ResourceIdsPrimary.primaryId2))
            }
        }

        // When the subtitle is empty, a podcast episode shows its duration divided by 60 with
        // integer division: a trackDuration of 1830 shows "30 min". Any other item hides the
        // subtitle.
        if (TextUtils.isEmpty(playItem.subTitle)) {
            if (playItem.isPodcastEpisode) {
                subtitleView?.setText("${playItem.trackDuration / 60} min")
            } else {
                subtitleView?.visibility = View.GONE
            }
        } else {
            // For podcast shows, the subtitle and addedAt go through
            // SpotifyListUtils.formatAddedTime; for every other item the subtitle is shown as it
            // is.
            subtitleView?.setText(
                if (playItem.isPodcastShow) SpotifyListUtils.formatAddedTime(playItem.addedAt, playItem.subTitle)
                else playItem.subTitle
            )
        }

        if (header.headType != 2) {
            // The icon is a square one seventh of the screen width, truncated: on a
            // 1080-pixel-wide screen it is 154 by 154.
            val dim = MusicManager.resources.displayMetrics.widthPixels / 7
            iconView?.layoutParams = LinearLayout.LayoutParams(dim, dim)
            // Liked-songs entries use the local drawable in playItem.icon and skip both the
            // numbering and the image load.
            if (playItem.isLikedSongs) {
                iconView?.setImageResource(playItem.icon)
            } else {
                // headType 3 adds a one-based index beside the image, so position 0 shows "1".
                if (3 == header.headType) {
                    trackIndexView?.let {
                        it.visibility = View.VISIBLE
                        it.text = (position + 1).toString()
                    }
                }

                // These defaults apply to any itemType not listed below, including 5.
                var config = GlideImageLoader2.defaultConfig
                var icon = ColorIds.defaultIcon

                when(playItem.itemType) {
                    1 -> icon = ColorIds.playlistIcon
                    2 -> icon = ColorIds.artistIcon
                    3 -> {
                        config = GlideImageLoader2.podcastConfig
                        icon = ColorIds.podcastIcon
                    }
                    6 -> icon = ColorIds.episodeIcon
                }

                val context: Context? = MusicManager.context
                GlideImageLoader2.loadImage(context, iconView, playItem.trackImage, buildImageConfig(icon, config), null)
            }
        } else {
            // headType 2 shows no image; the row gets its one-based index and the duration
            // formatted by SpotifyListUtils instead.
            iconView?.visibility = View.GONE
            trackIndexView?.let {
                it.visibility = View.VISIBLE
                it.text = (position + 1).toString()
            }
            durationView?.let {
                it.visibility = View.VISIBLE
                it.text = SpotifyListUtils.formatDuration(playItem.trackDuration)
            }
        }

        if (playItem.itemType == 5) {
            actionView?.let {
                it.setImageResource(Drawables.actionPrimary)
                it.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val config = IntConfigA()
                        // The popup's first five entries are shown; the rest
                        // stay hidden.
                        config.value1 = View.VISIBLE
                        config.value2 = View.VISIBLE
                        config.value3 = View.VISIBLE
                        config.value4 = View.VISIBLE
                        config.value5 = View.VISIBLE
                        // The popup receives a clone. When the parent item is liked songs, the
                        // clone also carries the URIs that getUrisNearIndex collects around the
                        // item's position in this list.
                        val clone = playItem.cloneItem()
                        val father: SpotifyPlayItem? = playItem.fatherItem

                        if (father != null && father.isLikedSongs) {
                            clone.playUris = SpotifyListUtils.getUrisNearIndex(data, playItem.position)
                        }

                        SpotifyPlayPopup.show(fragment, clone, config, callback)
                    }
                })
            }

            // A row click first passes a clone to callback.onItemAdded, then builds a one-item
            // music list for the add-to-playlist dialog.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    callback?.onItemAdded(playItem.cloneItem())

                    val clone = header.cloneHeader()
                    // If cloneHeader returns null, the click ends after onItemAdded.
                    if (clone != null) {
                        val copied = LPPlayMusicList()
                        copied.account = data.account

                        // The track name is prefixed to the title, for example track "Song" under
                        // header "Mix" becomes "Song-Mix". This happens only when
                        // MusicManager.ready is true and the header title is non-empty.
                        if (MusicManager.ready && !TextUtils.isEmpty(header.headTitle)) {
                            clone.headTitle = playItem.trackName + "-" + clone.headTitle
                        }

                        copied.header = clone
                        val father: SpotifyPlayItem? = playItem.fatherItem
                        // The index is -1 when the parent item is recently played, 1 for search
                        // results, and the item's own position otherwise. The recently-played
                        // check is tested first.
                        copied.index = if ((father != null && father.isRecentlyPlayed)) -1 else (if (header.isSearchResult()) 1 else playItem.position)

                        val items = ArrayList<LPPlayItem>()
                        val clonedPlayItem = playItem.cloneItem()
                        val father1: SpotifyPlayItem? = playItem.fatherItem

                        if (father1 != null && father1.isLikedSongs) {
                            clonedPlayItem.playUris = SpotifyListUtils.getUrisNearIndex(data, playItem.position)
                        }

                        items.add(clonedPlayItem)
                        copied.list = items

                        // Without a service, the dialog is skipped and only onItemAdded has run.
                        val service = MusicManager.service
                        if (service != null) {
                            service.addToPlaylistDialog(fragment?.getActivity(), copied, playItem.trackId)
                        }
                    }
                }
            })
        } else {
            // In add-tracks mode the action icon is hidden; otherwise it shows the secondary
            // drawable. In both cases its listener is cleared and it stops being clickable, so a
            // recycled view does not keep the popup listener from an itemType 5 item.
            if (header.isAddTracksToPlaylist) {
                actionView?.visibility = View.GONE
            } else {
                actionView?.setImageResource(Drawables.actionSecondary)
            }
            actionView?.setOnClickListener(null)
            actionView?.isClickable = false

            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The keyboard is hidden before any of the three branches acts.
                    UiUtils.hideKeyboard(fragment?.getActivity())

                    if (header.isAddTracksToPlaylist) {
                        callback?.onError(playItem.trackId)
                    } else if (playItem.isLikedSongs) {
                        FragmentUtils.replaceFragment(fragment, FragSpotifyLibrarySearch(playItem.cloneItem()), true)
                    } else {
                        // The callback is notified before the detail page opens, and each receives
                        // its own clone.
                        callback?.onItemAdded(playItem.cloneItem())
                        FragmentUtils.replaceFragment(fragment, FragSpotifyDetail(playItem.cloneItem()), true)
                    }
                }
            })
        }
    }
}

/*
 * Binds one search-history row by reading the SpotifyPlayItem at the bound position and filling
 * the title and a subtitle that depends on the item type. It loads the artwork as a square sized
 * from the screen width and wires two click targets. The more button hands the item to the
 * PlayItemListener. A click on the row either opens an add-to-playlist dialog for a one-item list
 * or opens a detail page. Views are looked up once in init and may be null, so every use goes
 * through a safe call.
 */
package com.k.v.holder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsrecyclerview.holder.BaseViewHolder
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig
import com.zentalia.lpmsspotify.bean.SpotifyHeader
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem
import com.zentalia.lpmsspotifyui.page.FragSpotifyDetail
import com.teldalio.ui.ColorIds
import com.teldalio.ui.ViewIds
import com.teldalio.ui.listener.PlayItemListener
import com.k.v.spotifyui.SpotifyListUtils
import com.k.state.MusicManager

class SearchHistoryHolder(
    val fragment: Fragment?, itemView: View,
    val listener: PlayItemListener?
) : BaseViewHolder(itemView) {
    private val imageView: ImageView?
    private val titleView: TextView?
    private val subTitleView: TextView?
    private val moreView: ImageView?

    init {
        imageView = itemView.findViewById(ViewIds.search_history_image)
        titleView = itemView.findViewById(ViewIds.search_history_title)
        subTitleView = itemView.findViewById(ViewIds.search_history_subtitle)
        moreView = itemView.findViewById(ViewIds.search_history_more)
    }

    // Uses the given resource both as placeholder and as error image
    private fun buildImageConfig(placeholder: Int, config: ImageLoadConfig): ImageLoadConfig =
        ImageLoadConfig.parseBuilder(config)
            .setSkipMemoryCache(false)
            .setCrossFade(true)
            .setPlaceHolderResId(placeholder)
            .setErrorResId(placeholder)
            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
            .build()

    /**
     * Returns without binding when the list is null; otherwise both the entry at position and the
     * header are cast, so they must be a SpotifyPlayItem and a SpotifyHeader.
     */
    override fun bind(lpPlayMusicList: LPPlayMusicList?, position: Int) {
        lpPlayMusicList ?: return
        val item = lpPlayMusicList.list?.get(position) as SpotifyPlayItem
        val header = lpPlayMusicList.header as SpotifyHeader
        val mTitle = item.trackName
        titleView?.text = mTitle
        // The image is a square one seventh of the screen width, e.g. a 1080 px wide screen gives
        // 154 x 154 px.
        val wh = MusicManager.resources.displayMetrics.widthPixels / 7
        run {
            val layoutParams = RelativeLayout.LayoutParams(wh, wh)
            imageView?.setLayoutParams(layoutParams)
        }
        var imageConfig = GlideImageLoader2.defaultConfig
        var subTitle = ""
        var color = ColorIds.song
        // Each type sets a label and the resource later passed to buildImageConfig as placeholder;
        // only artists (3) switch to a circular crop, and unlisted types are labelled and coloured
        // as songs.
        when (item.itemType) {
            1 -> {
                subTitle = "Playlist"
                color = ColorIds.playlist
            }

            2 -> {
                subTitle = "Album"
                color = ColorIds.album
            }

            3 -> {
                imageConfig = GlideImageLoader2.circleCropConfig
                subTitle = "Artist"
                color = ColorIds.artist
            }

            6 -> {
                color = ColorIds.podcast
                subTitle = if (item.isPodcastEpisode) {
                    "Episode · " + item.trackDuration / 60 + "min"
                } else {
                    "Podcast"
                }
            }

            else -> {
                subTitle = "Song"
            }
        }
        // A non-empty item subtitle is appended, e.g. "Album" with subtitle "Artist X" becomes
        // "Album · Artist X".
        if (!TextUtils.isEmpty(item.subTitle)) {
            subTitle += " · " + item.subTitle
        }
        val context = MusicManager.context
        val imageLoadConfig = buildImageConfig(color, imageConfig)
        GlideImageLoader2.loadImage(
            context,
            imageView,
            item.trackImage, imageLoadConfig,
            null
        )
        subTitleView?.text = subTitle
        moreView?.setOnClickListener { listener?.onItemSelected(item) }
        itemView.setOnClickListener {
            // Type 5 items go to the add-to-playlist dialog; every other type opens
            // FragSpotifyDetail on a copy of the item and adds it to the back stack.
            if (item.itemType == 5) {
                val nameList = LPPlayMusicList()
                nameList.account = lpPlayMusicList.account
                // The header is cloned so the title prefix below changes only the copy, not the
                // header of the bound list.
                val tHeader = header.cloneHeader()
                if (MusicManager.ready && !TextUtils.isEmpty(header.headTitle)) {
                    tHeader.headTitle = item.trackName + "-" + tHeader.headTitle
                }
                nameList.header = tHeader
                nameList.setIndex(1)
                val lpPlayItems: MutableList<LPPlayItem?> = ArrayList<LPPlayItem?>()
                val tempItem = item.cloneItem()
                val fatherItem = item.fatherItem
                // For an item under liked songs, the copy carries play URIs taken from the bound
                // list near the item's position.
                if (fatherItem != null && fatherItem.isLikedSongs) {
                    tempItem.setPlayUris(SpotifyListUtils.getUrisNearIndex(lpPlayMusicList, item.position))
                }
                lpPlayItems.add(tempItem)
                nameList.list = lpPlayItems
                val service = MusicManager.service
                service?.addToPlaylistDialog(fragment?.getActivity(), nameList, item.trackId)
            } else {
                FragmentUtils.replaceFragment(fragment, FragSpotifyDetail(item.cloneItem()), true)
            }
        }
    }
}

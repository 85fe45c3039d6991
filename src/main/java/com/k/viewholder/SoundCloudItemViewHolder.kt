/*
 * Binds one search-history row, showing the first entry of a play list as a title, a
 * type-and-artist subtitle and an image, and attaching click listeners. Views are looked up once
 * in init, and bindData runs on each bind. It only acts when the list has a first item that is a
 * SoundCloudPlayItem with a SoundCloudHeader; otherwise the views and listeners keep what an
 * earlier bind set. The more button records history through HistoryClickListener, and the row goes
 * through ItemClickListener, which gets this holder to reach its fragment.
 */
package com.k.viewholder

import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.music.soundcloudui.ResourceIds
import com.k.state.MusicManager
import com.k.util.UiUtils
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmssoundcloud.bean.SoundCloudHeader
import com.zentalia.lpmssoundcloud.bean.SoundCloudPlayItem

class SoundCloudItemViewHolder(val fragment: Fragment?, view: View) : com.zentalia.lpmsrecyclerview.holder.BaseViewHolder(view) {
    private var defaultIcon: ImageView? = null
    private var artistIcon: ImageView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var moreButton: ImageView? = null
    override fun bindData(mData: LPPlayMusicList?, position: Int) {
        if (mData != null) {
            val list = mData.list
            if (list != null) {
                val item: LPPlayItem? = list.firstOrNull()
                if (item != null) {
                    val header: LPPlayHeader? = mData.header
                    // This type check is what lets the casts inside both click listeners succeed
                    // for listeners created here.
                    if (item is SoundCloudPlayItem && header is SoundCloudHeader) {
                        val trackName: String? = item.getTrackName()
                        titleView?.setText(trackName)
                        // Types 1 to 6 get a label; e.g. type 5 with artist "Ada" gives "Song ·
                        // Ada", and any other type gives an empty label.
                        var subtitle = when (item.itemType) {
                            1 -> "Playlist"
                            2 -> "Album"
                            3 -> "Artist"
                            4 -> "Mix"
                            5 -> "Song"
                            6 -> "Podcast"
                            else -> ""
                        }
                        if (!TextUtils.isEmpty(item.trackArtist)) {
                            subtitle = "$subtitle \u00b7 ${item.trackArtist}"
                        }
                        subtitleView?.setText(subtitle)
                        // Artists are shown with their own icon view
                        val imageView: ImageView?
                        if (item.itemType == 3) {
                            // INVISIBLE keeps the default icon's space in the layout, whereas the
                            // artist icon is GONE for every non-artist type.
                            defaultIcon?.setVisibility(View.INVISIBLE)
                            artistIcon?.setVisibility(View.VISIBLE)
                            imageView = artistIcon
                        } else {
                            defaultIcon?.setVisibility(View.VISIBLE)
                            artistIcon?.setVisibility(View.GONE)
                            imageView = defaultIcon
                        }
                        // The fourth argument is a resource picked per item by
                        // UiUtils.getItemTypeResource.
                        GlideImageLoader2.loadImage(
                            MusicManager.context,
                            imageView,
                            item.getTrackImage(),
                            UiUtils.getItemTypeResource(
                                item
                            ),
                            null
                        )
                        moreButton?.setOnClickListener(HistoryClickListener(header, item))
                        itemView.setOnClickListener(ItemClickListener(header, item, this, mData))
                    }
                }
            }
        }
    }

    /**
     * The fields are declared above this block, so their null initializers run first and these
     * lookups are not overwritten; an id not found leaves its field null, and the safe calls in
     * bindData skip it.
     */
    init {
        defaultIcon = view.findViewById(ResourceIds.defaultIcon)
        artistIcon = view.findViewById(ResourceIds.artistIcon)
        titleView = view.findViewById(ResourceIds.titleText)
        subtitleView = view.findViewById(ResourceIds.subtitleText)
        moreButton = view.findViewById(ResourceIds.moreButton)
    }
}

/*
 * Binds one SoundCloud track row (name, artist and image) from the item at the holder's position
 * in the given list. Tapping the row replaces the host fragment with a detail page for that item.
 * Items that are not SoundCloudPlayItem leave the row's views and click listener as they were. The
 * view lookups are nullable, so a layout missing any of these ids simply skips that field.
 */
package com.k.viewholder

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsrecyclerview.holder.BaseViewHolder
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2
import com.zentalia.lpmssoundcloud.bean.SoundCloudPlayItem
import com.zentalia.lpmssoundcloudui.page.FragSoundCloudDetail
import com.k.state.MusicManager
import com.music.soundcloudui.ResourceIds
import com.k.util.UiUtils

class TrackViewHolder(
    private val fragment: Fragment?,
    itemView: View
) : BaseViewHolder(itemView) {

    private val artistImage: ImageView? = itemView.findViewById(ResourceIds.trackImage)
    private val trackName: TextView? = itemView.findViewById(ResourceIds.trackName)
    private val trackArtist: TextView? = itemView.findViewById(ResourceIds.trackArtist)

    @SuppressLint("SetTextI18n")
    override fun bindData(list: LPPlayMusicList?, position: Int) {
        // The position must lie inside list.list; get throws for an out-of-range index instead of
        // returning null.
        list?.list?.get(position)?.let { basicItem ->
            if (basicItem is SoundCloudPlayItem) {
                trackName?.text = basicItem.trackName
                trackArtist?.text = basicItem.trackArtist
                // Loads trackImage into the avatar view, passing a resource that UiUtils picks
                // from this item's type.
                GlideImageLoader2.loadImage(
                    MusicManager.context,
                    artistImage,
                    basicItem.trackImage,
                    UiUtils.getItemTypeResource(basicItem),
                    null
                )
                // The listener is replaced on every bind, so a recycled row navigates to the item
                // it currently shows.
                itemView.setOnClickListener(TrackDetailClickListener(basicItem, this@TrackViewHolder))
            }
        }
    }

    fun getFragment(): Fragment? = fragment

    /**
     * Reads the fragment from the holder at click time rather than capturing it directly.
     */
    private class TrackDetailClickListener(
        private val item: LPPlayItem,
        private val holder: TrackViewHolder
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val fragment = FragSoundCloudDetail().apply {
                // The cast cannot fail, because this listener is only attached inside the
                // SoundCloudPlayItem check.
                setPlayItem((item as SoundCloudPlayItem).cloneItem())
            }
            FragmentUtils.replaceFragment(holder.getFragment(), fragment, true)
        }
    }
}

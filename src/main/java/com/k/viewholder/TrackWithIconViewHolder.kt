/*
 * Binds a menu-style SoundCloud row with an optional icon, a title and a divider. Tapping the row
 * replaces the host fragment with an index page for that item. The bound item comes from list.list
 * at the given position, which must be in range or get throws. Non-SoundCloudPlayItem entries are
 * left unbound.
 */
package com.k.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsrecyclerview.holder.BaseViewHolder
import com.zentalia.lpmssoundcloud.bean.SoundCloudPlayItem
import com.zentalia.lpmssoundcloudui.page.FragSoundCloudIndex
import com.music.soundcloudui.ResourceIds

class TrackWithIconViewHolder(
    private val fragment: Fragment?,
    itemView: View
) : BaseViewHolder(itemView) {

    private val trackIcon: ImageView? = itemView.findViewById(ResourceIds.trackIcon)
    private val trackTitle: TextView? = itemView.findViewById(ResourceIds.trackTitle)
    private val trackDivider: View? = itemView.findViewById(ResourceIds.trackDivider)

    override fun bindData(list: LPPlayMusicList?, position: Int) {
        val item = list?.list?.get(position)

        if (item is SoundCloudPlayItem) {
            // A positive icon value is used as a drawable resource id. Zero or negative hides the
            // icon with GONE, so the title shifts into its space.
            if (item.icon > 0) {
                trackIcon?.visibility = View.VISIBLE
                trackIcon?.setImageResource(item.icon)
            } else {
                trackIcon?.visibility = View.GONE
            }

            trackTitle?.text = item.trackName
            // The divider shows on every row but the last. With 4 items, positions 0–2 show it and
            // position 3 hides it. A null list gives a size of 0, a limit of -1, and so the
            // divider stays hidden.
            trackDivider?.visibility =
                if (position < (list?.list?.size ?: 0) - 1) View.VISIBLE else View.GONE

            itemView.setOnClickListener(
                TrackIndexClickListener(item, this@TrackWithIconViewHolder, list, position)
            )
        }
    }

    fun getFragment(): Fragment? = fragment

    private class TrackIndexClickListener(
        private val item: LPPlayItem,
        private val holder: TrackWithIconViewHolder,
        private val list: LPPlayMusicList?,
        private val position: Int
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val fragment = FragSoundCloudIndex().apply {
                setPlayItem((item as SoundCloudPlayItem).cloneItem())
            }
            FragmentUtils.replaceFragment(holder.getFragment(), fragment, true)
        }
    }
}

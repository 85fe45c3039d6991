/*
 * Binds a playlist cell: a square cover sized by getItemWidth, its title, and a Glide-loaded
 * image. In a grid the cell gets margins that alternate between even and odd positions. Any click
 * replaces the current fragment with a FragDeezerDetail for the item, whatever its type.
 */
package com.k.deezer.holder

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.soltevex.deezerui.DeezerDimens
import com.soltevex.deezerui.DeezerIds
import com.soltevex.deezerui.PasswordIcons
import com.k.deezer.util.DeezerFormatHelper
import com.k.state.MusicManager
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsdeezer.bean.LPDeezerPlayItem
import com.zentalia.lpmsdeezerui.page.FragDeezerDetail
import com.zentalia.lpmsrecyclerview.holder.BaseViewHolder
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2

class PlaylistViewHolder(val fragment: Fragment?, itemView: View) : BaseViewHolder(itemView) {
    private val coverImage: ImageView? = itemView.findViewById(DeezerIds.PLAYLIST_COVER)
    private val titleView: TextView? = itemView.findViewById(DeezerIds.PLAYLIST_TITLE)

    @SuppressLint("SetTextI18n")
    override fun bind(
        musicList: LPPlayMusicList?,
        position: Int,
    ) {
        // A null list, or a non-LPDeezerPlayItem entry, leaves the recycled view's old content in
        // place.
        if (musicList == null || musicList.list == null) {
            return
        }
        val item: Any = musicList.list[position]
        if (item !is LPDeezerPlayItem) {
            return
        }
        // Width and height share one value, so the cover is square, as in AlbumViewHolder's grid
        // branch.
        val params =
            FrameLayout.LayoutParams(DeezerFormatHelper.getItemWidth(), DeezerFormatHelper.getItemWidth())
        coverImage?.setLayoutParams(params)
        val layoutParams = itemView.layoutParams
        // Margins are set only for grid cells; in other layouts the cell keeps the margins it
        // already has.
        if (null != layoutParams && layoutParams is GridLayoutManager.LayoutParams) {
            // Even positions get a MARGIN left margin and odd ones a MARGIN_ALT one; all get a
            // MARGIN bottom margin.
            if (position % 2 == 0) {
                (layoutParams as GridLayoutManager.LayoutParams).setMargins(
                    MusicManager.resources.getDimensionPixelSize(DeezerDimens.MARGIN), 0, 0,
                    MusicManager.resources.getDimensionPixelSize(DeezerDimens.MARGIN)
                )
            } else {
                layoutParams.setMargins(
                    MusicManager.resources.getDimensionPixelSize(DeezerDimens.MARGIN_ALT),
                    0, 0, MusicManager.resources.getDimensionPixelSize(DeezerDimens.MARGIN)
                )
            }
        }
        titleView?.text = item.trackName
        GlideImageLoader2.loadImage(
            MusicManager.context,
            coverImage,
            item.trackImage,
            PasswordIcons.PLACEHOLDER,
            null
        );
        itemView.setOnClickListener {
            val frag = FragDeezerDetail()
            // The detail page receives item.cloneItem() rather than the bound item.
            frag.setPlayItemForAssign(item.cloneItem())
            FragmentUtils.replaceFragment(fragment, frag, true)

        }

    }

}

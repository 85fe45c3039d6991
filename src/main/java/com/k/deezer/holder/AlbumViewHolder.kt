/*
 * Binds one LPDeezerPlayItem, taken from a music list by position, into either a grid cell or a
 * plain RecyclerView row. Item type 3 shows the icon view and every other type shows the cover.
 * The chosen image is sized from the layout parameters the cell already has, and Glide loads the
 * picture into it. The subtitle shows an artist, a track count or a creator, depending on the
 * item's fields. A click on an item of type 4 opens, or offers to add, a playlist built from the
 * list header; any other type opens a FragDeezerDetail page. Resources, context, ready state and
 * the service all come from MusicManager.
 */
package com.k.deezer.holder

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlemex.DeezerRepository
import com.soltevex.deezerui.DeezerDimens
import com.soltevex.deezerui.DeezerIds
import com.soltevex.deezerui.PasswordIcons
import com.k.deezer.util.DeezerFormatHelper
import com.k.state.MusicManager
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsdeezer.bean.LPDeezerHeader
import com.zentalia.lpmsdeezer.bean.LPDeezerPlayItem
import com.zentalia.lpmsdeezerui.page.FragDeezerDetail
import com.zentalia.lpmsrecyclerview.holder.BaseViewHolder
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2

class AlbumViewHolder(val fragment: Fragment?, itemView: View) :
    BaseViewHolder(itemView) {

    /**
     * findViewById returns null when the inflated layout lacks an id, so every view is nullable
     * and used through safe calls.
     */
    private val coverImage: ImageView? = itemView.findViewById(DeezerIds.ALBUM_COVER)
    private val iconView: ImageView? = itemView.findViewById(DeezerIds.ALBUM_ICON)
    private val titleView: TextView? = itemView.findViewById(DeezerIds.ALBUM_TITLE)
    private val subtitleView: TextView? = itemView.findViewById(DeezerIds.ALBUM_SUBTITLE)

    @SuppressLint("SetTextI18n")
    override fun bind(
        musicList: LPPlayMusicList?,
        position: Int,
    ) {
        // An early return leaves a recycled view showing whatever it was last bound to.
        if (musicList == null || musicList.list == null) {
            return
        }
        // position must be a valid index into musicList.list.
        val item = musicList.list[position]

        if (item !is LPDeezerPlayItem) {
            return
        }

        // The image view picked here is the one that later gets its size and the loaded picture;
        // the hidden one is left untouched.
        val targetImage: ImageView? = if (item.itemType == 3) {
            titleView?.gravity = Gravity.CENTER
            iconView?.visibility = View.VISIBLE
            coverImage?.visibility = View.GONE
            iconView
        } else {
            titleView?.gravity = Gravity.START
            coverImage?.visibility = View.VISIBLE
            iconView?.visibility = View.GONE
            coverImage
        }

        // GridLayoutManager.LayoutParams is a subclass of RecyclerView.LayoutParams, so it must be
        // tested first or grid cells would take the plain-row branch.
        itemView.layoutParams?.let {
            if (it is GridLayoutManager.LayoutParams) {
                // The same value is used for width and height, so the image is square.
                val itemWidth = DeezerFormatHelper.getItemWidth()
                targetImage?.layoutParams = LinearLayout.LayoutParams(itemWidth, itemWidth)
                // Example: position 4 gets a MARGIN left margin and position 5 a MARGIN_ALT one;
                // both get a MARGIN bottom margin.
                if (position % 2 == 0) {
                    (it as GridLayoutManager.LayoutParams).setMargins(
                        MusicManager.resources.getDimensionPixelSize(DeezerDimens.MARGIN),
                        0, 0,
                        MusicManager.resources.getDimensionPixelSize(DeezerDimens.MARGIN)
                    )
                } else {
                    it.setMargins(
                        MusicManager.resources.getDimensionPixelSize(DeezerDimens.MARGIN_ALT), 0, 0,
                        MusicManager.resources.getDimensionPixelSize(DeezerDimens.MARGIN)
                    )
                }
            } else if (it is RecyclerView.LayoutParams) {
                // Outside a grid the image takes a fixed ITEM_SIZE square, and the row gets only a
                // left margin.
                val itemSize = MusicManager.resources.getDimensionPixelSize(DeezerDimens.ITEM_SIZE)
                targetImage?.layoutParams = LinearLayout.LayoutParams(itemSize, itemSize)
                it.setMargins(
                    MusicManager.resources.getDimensionPixelSize(DeezerDimens.MARGIN), 0, 0, 0
                )
            }
        }
        titleView?.text = item.trackName
        // A non-empty artist always wins. For type 1 the subtitle shows a track count when
        // playlistDelete is set, otherwise the creator. Example: playlistDelete set and size 12
        // gives "12 tracks"; a size of 0 keeps the subtitle hidden.
        val trackArtist: String? = item.trackArtist
        if (!trackArtist.isNullOrEmpty()) {
            subtitleView?.visibility = View.VISIBLE
            subtitleView?.text = item.trackArtist
        } else if (item.itemType == 1) {
            // The subtitle is hidden first, so a recycled row stays hidden unless one of the inner
            // branches shows it again.
            subtitleView?.visibility = View.GONE
            if (item.playlistDelete != null) {
                if (item.size > 0) {
                    subtitleView?.visibility = View.VISIBLE
                    subtitleView?.text = item.size.toString() + " tracks"
                }
            } else if (item.creator != null && item.creator.length > 0) {
                subtitleView?.visibility = View.VISIBLE
                subtitleView?.text = item.creator
            }
        } else {
            subtitleView?.visibility = View.GONE
        }
        GlideImageLoader2.loadImage(
            MusicManager.context,
            targetImage,
            item.trackImage,
            PasswordIcons.PLACEHOLDER,
            null
        )
        // The listener is replaced on each bind and captures this item and musicList.
        itemView.setOnClickListener {
            // A type 4 click does nothing unless the list header is an LPDeezerHeader. The list is
            // built from that header and the item, with null as the third argument.
            if (item.itemType == 4) {
                val header = musicList.header
                if (header != null && header is LPDeezerHeader) {
                    // When MusicManager is ready the built list is opened in this fragment.
                    // Otherwise the add-to-playlist dialog is shown with the activity and the
                    // item's track id.
                    if (MusicManager.ready) {
                        MusicManager.service.openPlaylist(
                            fragment, DeezerRepository.instance.buildPlayMusicList(header, item, null)
                        )
                    } else {
                        MusicManager.service.addToPlaylistDialog(
                            fragment?.getActivity(),
                            DeezerRepository.instance.buildPlayMusicList(header, item, null),
                            item.trackId,
                        )
                    }
                }
            } else {
                val frag = FragDeezerDetail()
                // The detail page is given item.cloneItem(), not the bound item itself.
                frag.setPlayItemForAssign(item.cloneItem())
                FragmentUtils.replaceFragment(fragment, frag, true)
            }
        }

    }

}

/*
 * Shows each playlist as a grid cell built from its first item's title and image, plus a play
 * button that may be hidden. The list is supplied through setPlaylists, and the cell width comes
 * from RadioParadiseSource.itemWidth. Clicks are routed to MusicManager.service, and the action
 * chosen depends on the MusicManager.ready and active flags at bind or click time.
 */
package com.k.playlist.gallery

import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2
import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.soltevex.resource.ColorRes
import com.soltevex.resource.DrawableRes
import com.soltevex.resource.GalleryViewIds
import com.soltevex.resource.LayoutRes
import com.soltevex.resource.StringRes
import com.k.radio.data.RadioParadiseSource
import com.k.state.MusicManager
import com.zentalia.lpmdpkit.bean.LPPlayMusicList

class PlaylistGalleryAdapter(private val fragment: Fragment?) : RecyclerView.Adapter<PlaylistGalleryAdapter.GalleryViewHolder>() {
    /**
     * Null means no data, and getItemCount then reports 0 rows.
     */
    private var playlists: List<LPPlayMusicList>?=null

    class GalleryViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        /**
         * findViewById returns null when the inflated layout lacks an id, which is why every view
         * below is reached through safe calls.
         */
        val coverImage = item.findViewById<ImageView>(GalleryViewIds.coverImage)
        val titleView = item.findViewById<TextView>(GalleryViewIds.titleText)
        val playButton = item.findViewById<ImageView>(GalleryViewIds.playButton)

    }

    override fun onBindViewHolder(holder: GalleryViewHolder,  @SuppressLint("RecyclerView") position: Int) {
        // A missing playlist, or one whose list is empty or null, returns before any view is
        // bound.
        val playlist = playlists?.get(position) ?: return
        val playItem = playlist.list?.firstOrNull() ?: return
        holder.titleView?.let {titleView ->
            titleView.text = playItem.trackName
            // The title is highlighted only when the item's trackId and MusicManager.metaData are
            // both non-empty and equal ignoring case.
            if (!TextUtils.isEmpty(playItem.trackId) && !TextUtils.isEmpty(MusicManager.metaData) && playItem.trackId.equals(MusicManager.metaData, ignoreCase = true)) {
                titleView.setTextColor(MusicManager.resources.getColor(ColorRes.colorPrimary))
            } else {
                titleView.setTextColor(MusicManager.resources.getColor(ColorRes.colorSecondary))
            }
        }
        val itemLayoutParams = holder.itemView.layoutParams
        if (itemLayoutParams is GridLayoutManager.LayoutParams) {
            val itemWidth = RadioParadiseSource.itemWidth
            itemLayoutParams.width = itemWidth
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the cell grows to fit the square cover
            // plus the title.
            itemLayoutParams.height = -2
            // The cover is made square, with each side equal to the column width.
            val lp = RelativeLayout.LayoutParams(itemWidth, itemWidth)
            holder.coverImage?.layoutParams = lp
            // Two-column grid: even positions form the left column
            if (position % 2 == 0) {
                // Left-column cells use the primary dimension as their left margin, while
                // right-column cells use the secondary one; both columns use the primary dimension
                // as the bottom margin.
                itemLayoutParams.setMargins(MusicManager.resources.getDimensionPixelSize(StringRes.stringPrimary), 0, 0, MusicManager.resources.getDimensionPixelSize(StringRes.stringPrimary))
            } else {
                itemLayoutParams.setMargins(MusicManager.resources.getDimensionPixelSize(StringRes.stringSecondary), 0, 0, MusicManager.resources.getDimensionPixelSize(StringRes.stringPrimary))
            }
        }
        GlideImageLoader2.loadImage(MusicManager.context, holder.coverImage, playItem.trackImage, LayoutRes.layoutMain, null)
        // The play button's listener is attached only when the button is shown; while it is
        // hidden, a recycled holder may keep an earlier listener.
        if (MusicManager.active || MusicManager.ready) {
            holder.playButton?.visibility = View.GONE
        } else {
            holder.playButton?.visibility = View.VISIBLE
            holder.playButton?.setOnClickListener(object : View.OnClickListener {
                public override fun onClick(v: View?) {
                    MusicManager.service.openPlaylistDetail(fragment, playlist)
                }
            })
        }
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(v: View?) {
                // When the player is ready, the whole playlist is opened; otherwise the
                // add-to-playlist dialog opens, keyed by the first item's trackId.
                if (MusicManager.ready) {
                    MusicManager.service.openPlaylist(fragment, playlist)
                } else {
                    MusicManager.service.addToPlaylistDialog(fragment?.getActivity(), playlist, playItem.trackId)
                }
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
        val inflater = LayoutInflater.from(MusicManager.context)
        // attachToRoot is false because RecyclerView attaches the view itself, but the parent is
        // still passed so that the layout params are created.
        val view = inflater.inflate(DrawableRes.drawableSecondary, parent, false)
        return GalleryViewHolder(view)
    }

    fun setPlaylists(playlists: List<LPPlayMusicList>?) {
        // No notify call is made here, so the caller must refresh the adapter after replacing the
        // list.
        this.playlists = playlists
    }

    override fun getItemCount(): Int {
        return playlists?.size ?: 0
    }
}

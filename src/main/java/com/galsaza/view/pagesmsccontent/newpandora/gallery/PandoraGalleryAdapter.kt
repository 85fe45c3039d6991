/*
 * Shows a two-column grid of playlist tiles and binds each tile from the first track of its
 * LPPlayMusicList, which sets the title, cover image, highlight colour and click actions. Tile
 * width comes from the screen width and is cached in itemWidth, so every bind reuses one value.
 * How a tile looks and which action a click starts depend on the shared MusicManager flags
 * metaInfo, active and ready, all read at bind time. Setting items does not refresh the grid by
 * itself.
 */
package com.galsaza.view.pagesmsccontent.newpandora.gallery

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
import com.k.state.MusicManager
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2
import com.galsaza.Stream.R

class PandoraGalleryAdapter (private val fragment: Fragment?) : RecyclerView.Adapter<PandoraGalleryAdapter.GalleryViewHolder>()
{
    // Two columns with three 16dp gaps; computed once on first use.
    var itemWidth: Int = 0
        get()
        {
            if (field == 0)
            {
                // For example, a 1080px-wide screen with width_16 at 48px gives (1080 - 144) / 2 =
                // 468px per tile.
                field = (MusicManager.resources.displayMetrics.widthPixels -  MusicManager.resources.getDimensionPixelSize(R.dimen.width_16) * 3)/2
            }
            return field
        }
        private set

    /**
     * Null entries, and entries whose list is null or empty, still count toward getItemCount but
     * are bound as nothing.
     */
    var items: List<LPPlayMusicList?>? = null

    class GalleryViewHolder(item: View): RecyclerView.ViewHolder(item)
    {
        val rootView: View = item
        val iconView: ImageView? = item.findViewById(R.id.item_pandora_gallery_icon)
        val titleView: TextView? = rootView.findViewById(R.id.item_pandora_gallery_title)
        val presetView: ImageView? = rootView.findViewById(R.id.item_pandora_gallery_preset)
    }

    override fun onBindViewHolder(holder: GalleryViewHolder, @SuppressLint("RecyclerView") position: Int) {

        // When the entry or its first track is missing, the reused holder is left exactly as its
        // previous bind set it.
        items?.let { list ->
            list[position]?.let { playMusic->
                playMusic.list?.firstOrNull()?.let { item ->
                    holder.titleView?.let {  view->
                        view.text = item.trackName
                        // The title is highlighted only when both strings are non-empty and match
                        // ignoring case, so a blank metaInfo never highlights a tile.
                        if (!TextUtils.isEmpty(item.trackName) && !TextUtils.isEmpty(MusicManager.metaInfo) && item.trackName.equals(MusicManager.metaInfo, true))
                        {
                            view.setTextColor(MusicManager.resources.getColor(R.color.color_lpms_checked))
                        }
                        else
                        {
                            view.setTextColor(MusicManager.resources.getColor(R.color.color_lpms_main_title))
                        }
                    }
                    // Sizing and margins are applied only when the item sits in a
                    // GridLayoutManager; under any other layout manager the inflated sizes stay.
                    holder.rootView.layoutParams?.let { params->
                        if (params is GridLayoutManager.LayoutParams)
                        {
                            params.width = itemWidth
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT

                            // The cover is made square, itemWidth on each side.
                            val layoutParams = RelativeLayout.LayoutParams(itemWidth, itemWidth)
                            holder.iconView?.let {  icon->
                                icon.layoutParams = layoutParams
                            }

                            // Even positions get a 16dp left margin and odd positions 8dp, which
                            // matches column order only while every item spans one of two columns.
                            if (position %2 == 0)
                            {
                                params.setMargins(MusicManager.resources.getDimensionPixelSize(R.dimen.width_16), 0, 0, MusicManager.resources.getDimensionPixelSize(R.dimen.width_16))
                            }
                            else
                            {
                                params.setMargins(MusicManager.resources.getDimensionPixelSize(R.dimen.width_8), 0, 0, MusicManager.resources.getDimensionPixelSize(R.dimen.width_16))
                            }
                        }
                    }
                    // R.mipmap.play_cover is passed as the fallback image for a missing or failed
                    // trackImage.
                    GlideImageLoader2.loadImage(MusicManager.context, holder.iconView, item.trackImage, R.mipmap.play_cover, null)

                    if (MusicManager.active)
                    {
                        // The preset button is hidden when MusicManager.active is true; otherwise
                        // it is shown and opens the playlist detail.
                        holder.presetView?.let {
                            it.visibility = View.GONE
                        }
                    }
                    else
                    {
                        holder.presetView?.let {
                            it.visibility = View.VISIBLE
                        }
                        holder.presetView?.setOnClickListener {
                            MusicManager.service.openPlaylistDetail(fragment, playMusic)
                        }
                    }
                    holder.rootView.setOnClickListener {
                        // When not ready, the add-to-playlist dialog receives the first track's
                        // trackId; fragment may be null, making the activity argument null.
                        if (MusicManager.ready)
                        {
                            MusicManager.service.openPlaylist(fragment, playMusic)
                        }
                        else
                        {
                            MusicManager.service.addToPlaylistDialog(fragment?.activity, playMusic, item.trackId)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
        val view: View =  LayoutInflater.from(MusicManager.context).inflate(R.layout.item_new_pandora_gallery, parent, false)
        return GalleryViewHolder(view)

    }

    override fun getItemCount(): Int {
        items?.let {
            return it.size
        }
        return 0
    }
}

/*
 * Maps section layout names to layout ids, and layout ids to the view holder that binds them, for
 * the recycler library's factory interface. getViewType turns a name such as "Gallery", in any
 * letter case, into a layout id. createViewHolder receives such an id as i and wraps the inflated
 * view in the matching holder. Names that match nothing fall back to the shelf id, and ids that
 * match none of the six checks get a ShelfHeaderHolder. The fragment given to the constructor is
 * passed unchanged to every holder it builds.
 */
package com.k.deezer.factory

import android.view.View
import androidx.fragment.app.Fragment
import com.soltevex.deezerui.DeezerLayouts
import com.k.deezer.holder.AlbumViewHolder
import com.k.deezer.holder.DeezerAccountViewHolder
import com.k.deezer.holder.DeezerTrackViewHolder
import com.k.deezer.holder.PlaylistViewHolder
import com.k.deezer.holder.ShelfHeaderHolder
import com.k.deezer.holder.TrackHolder
import com.k.deezer.holder.TrackViewHolder

class HolderFactory constructor(private val fragment: Fragment?) : com.zentalia.lpmsrecyclerview.factory.ViewHolderFactory {

    /**
     * Checks i against six layout ids in order and returns the first match, so if two ids were
     * equal the earlier branch would win; the fallback means this never returns null.
     */
    override fun createViewHolder(view: View, i: Int): com.zentalia.lpmsrecyclerview.holder.BaseViewHolder? {
        if (i == DeezerLayouts.normalList) {
            return DeezerTrackViewHolder(fragment, view)
        }
        if (i == DeezerLayouts.homeList) {
            return DeezerAccountViewHolder(fragment, view)
        }
        if (i == DeezerLayouts.searchHistory) {
            return TrackHolder(fragment, view)
        }
        if (i == DeezerLayouts.gallery) {
            return AlbumViewHolder(fragment, view)
        }
        if (i == DeezerLayouts.genres) {
            return PlaylistViewHolder(fragment, view)
        }
        if (i == DeezerLayouts.episode) {
            return TrackViewHolder(fragment, view)
        }
        return ShelfHeaderHolder(fragment, view)
    }

    /**
     * A null type matches none of the names, so it returns the shelf id just like an unknown name.
     */
    override fun getViewType(type: String?): Int {
        // "Normal List" and "Gallery" are the same strings ShelfHeaderHolder gives its nested
        // adapter as viewType.
        if ("Normal List".equals(type, ignoreCase = true)) {
            return DeezerLayouts.normalList
        }
        if ("Gallery".equals(type, ignoreCase = true)) {
            return DeezerLayouts.gallery
        }
        if ("Genres".equals(type, ignoreCase = true)) {
            return DeezerLayouts.genres
        }
        if ("Episode".equals(type, ignoreCase = true)) {
            return DeezerLayouts.episode
        }
        if ("Search History".equals(type, ignoreCase = true)) {
            return DeezerLayouts.searchHistory
        }
        if ("Home List".equals(type, ignoreCase = true)) {
            return DeezerLayouts.homeList
        }
        return DeezerLayouts.shelf
    }
}

/*
 * Maps a list style string to a layout id, then maps that layout id to the holder class that binds
 * rows of that layout. A recycler adapter calls getViewType first and passes the returned id to
 * createViewHolder. The fragment and PlayItemListener given to the constructor are passed on to
 * the holders, but only some holders receive the listener.
 */
package com.dalvimex.spotify.factory

import android.view.View
import androidx.fragment.app.Fragment
import com.zentalia.lpmsrecyclerview.factory.ViewHolderFactory
import com.zentalia.lpmsrecyclerview.holder.BaseViewHolder
import com.teldalio.ui.LayoutIds
import com.k.v.holder.GridItemViewHolder
import com.k.v.holder.NavItemViewHolder
import com.k.v.holder.SearchHistoryHolder
import com.k.v.holder.SpotifyHeaderHolder
import com.k.v.holder.SpotifyItemHolder
import com.k.v.holder.SpotifyTrackHolder
import com.k.v.holder.TrackViewHolder
import com.teldalio.ui.listener.PlayItemListener

class HolderFactory(private val fragment: Fragment?, private val listener: PlayItemListener?) :
    ViewHolderFactory {
    /**
     * Compares style without regard to case, so "gallery" and "GALLERY" both give
     * LayoutIds.gallery; null or any unmatched text falls through to LayoutIds.default_list.
     */
    override fun getViewType(style: String?): Int {
        return if ("Gallery".equals(style, ignoreCase = true)) {
            LayoutIds.gallery
        } else if ("Horizontal Gallery".equals(style, ignoreCase = true)) {
            LayoutIds.horizontal_gallery
        } else if ("Episode List".equals(style, ignoreCase = true)) {
            LayoutIds.episode_list
        } else if ("Normal List".equals(style, ignoreCase = true)) {
            LayoutIds.normal_list
        } else if ("Search History".equals(style, ignoreCase = true)) {
            LayoutIds.search_history
        } else if ("Home List".equals(style, ignoreCase = true)) {
            LayoutIds.home_list
        } else {
            LayoutIds.default_list
        }
    }

    override fun createViewHolder(itemView: View, viewType: Int): BaseViewHolder {
        // Any id not listed, including LayoutIds.default_list, yields a SpotifyHeaderHolder, which
        // pairs with the fallback of getViewType.
        when (viewType) {
            LayoutIds.gallery -> return GridItemViewHolder(fragment, itemView)
            LayoutIds.horizontal_gallery -> return SpotifyTrackHolder(fragment, itemView)
            LayoutIds.episode_list -> return TrackViewHolder(fragment, itemView, listener)
            LayoutIds.normal_list -> return SpotifyItemHolder(fragment, itemView, listener)
            LayoutIds.search_history -> return SearchHistoryHolder(fragment, itemView, listener)
            LayoutIds.home_list -> return NavItemViewHolder(fragment, itemView)
            else -> return SpotifyHeaderHolder(fragment, itemView, listener)
        }
    }
}

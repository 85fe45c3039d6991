/*
 * Maps a favorite list's type string to a layout id, and that id back to a view holder.
 * getViewType picks the normal layout only for the exact string "Normal List". createViewHolder
 * builds FavoriteItemViewHolder only for that layout, so every other type, including null, gets
 * the mix layout and FavoriteMixViewHolder.
 */
package com.galsaza.view.pagesmsccontent.menu_favorite.list.factory

import android.view.View
import androidx.fragment.app.Fragment
import com.zentalia.lpmsrecyclerview.factory.ViewHolderFactory
import com.zentalia.lpmsrecyclerview.holder.BaseViewHolder
import com.galsaza.Stream.R
import com.galsaza.view.pagesmsccontent.menu_favorite.viewholder.FavoriteItemViewHolder
import com.galsaza.view.pagesmsccontent.menu_favorite.viewholder.FavoriteMixViewHolder

/**
 * Builds favorite-list holders. The layout id from getViewType doubles as the view type, so
 * the two methods must stay in step.
 */
class AdapterFactory(private var fragment: Fragment?): ViewHolderFactory {

    /**
     * Any type other than the normal layout lands in the else branch, so a new layout added in
     * getViewType also needs its own branch here.
     */
    override fun createViewHolder(itemView: View, type: Int): BaseViewHolder {
        return  when(type) {
            R.layout.item_favorite_normal -> { FavoriteItemViewHolder(fragment, itemView) }
            else -> { FavoriteMixViewHolder(fragment, itemView) }
        }
    }

    /**
     * The match is exact and case-sensitive, so "normal list" or null yields the mix layout.
     */
    override fun getViewType(type: String?): Int {
       return when (type) {
          "Normal List" -> R.layout.item_favorite_normal
          else -> R.layout.item_favorite_mix
       }
    }

    companion object
}

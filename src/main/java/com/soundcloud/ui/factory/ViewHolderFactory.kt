/*
 * Translates a layout description into one of the ItemViewType constants and builds the view
 * holder for a type. Both mappings end in a catch-all branch, so neither rejects unknown input.
 * Every holder receives the fragment given to the factory.
 */
package com.soundcloud.ui.factory

import android.view.View
import androidx.fragment.app.Fragment
import com.music.soundcloudui.ItemViewType
import com.k.viewholder.SoundCloudHeaderHolder
import com.k.viewholder.SoundCloudItemHolder
import com.k.viewholder.SoundCloudItemViewHolder
import com.k.viewholder.TrackViewHolder
import com.k.viewholder.TrackWithIconViewHolder
import com.k.viewholder.UserInfoViewHolder

class ViewHolderFactory(private val fragment: Fragment?) : com.zentalia.lpmsrecyclerview.factory.ViewHolderFactory {
    override fun createViewHolder(itemView: View, viewType: Int): com.zentalia.lpmsrecyclerview.holder.BaseViewHolder {
        // Any viewType not matched by a listed constant gets a SoundCloudHeaderHolder.
        return when (viewType) {
            ItemViewType.normalList -> SoundCloudItemHolder(fragment, itemView)
            ItemViewType.homeList -> TrackWithIconViewHolder(fragment, itemView)
            ItemViewType.searchHistory -> SoundCloudItemViewHolder(fragment, itemView)
            ItemViewType.accountList -> UserInfoViewHolder(fragment, itemView)
            ItemViewType.gallery -> TrackViewHolder(fragment, itemView)
            else -> SoundCloudHeaderHolder(fragment, itemView)
        }
    }

    /**
     * Matching ignores case; e.g. "search history" gives ItemViewType.searchHistory, which
     * createViewHolder turns into a SoundCloudItemViewHolder. Null or unknown text gives
     * defaultList.
     */
    override fun getViewType(viewTypeDescription: String?): Int {
        return when {
            "Normal List".equals(viewTypeDescription, ignoreCase = true) -> ItemViewType.normalList
            "Gallery".equals(viewTypeDescription, ignoreCase = true) -> ItemViewType.gallery
            "Home List".equals(viewTypeDescription, ignoreCase = true) -> ItemViewType.homeList
            "Account List".equals(viewTypeDescription, ignoreCase = true) -> ItemViewType.accountList
            "Search History".equals(viewTypeDescription, ignoreCase = true) -> ItemViewType.searchHistory
            else -> ItemViewType.defaultList
        }
    }
}

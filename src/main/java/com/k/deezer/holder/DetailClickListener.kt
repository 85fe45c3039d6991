/*
 * Handles taps on rows whose itemType is neither 5 nor 4. With an LPDeezerHeader in
 * add-to-playlist mode, it asks the holder for a new playlist name or adds the track to the tapped
 * playlist. Otherwise it records search history when the row came from a search, then opens
 * FragDeezerDetail with a clone of the item. Lists without an LPDeezerHeader do nothing.
 */
package com.k.deezer.holder

import android.view.View
import com.k.deezer.util.SearchHistoryManager
import com.k.util.UiUtils
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsdeezer.bean.DeezerSearchHistoryData
import com.zentalia.lpmsdeezer.bean.LPDeezerHeader
import com.zentalia.lpmsdeezer.bean.LPDeezerPlayItem
import com.zentalia.lpmsdeezerui.page.FragDeezerDetail

internal class DetailClickListener(
    private val item: LPPlayItem,
    private val holder: DeezerTrackViewHolder,
    private val playlist: LPPlayMusicList,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val header = playlist.header
        if (header != null && header is LPDeezerHeader) {
            val deezerItem = item as LPDeezerPlayItem
            if (header.isAddToPlaylist) {
                if (deezerItem.isCreatePlaylist) {
                    // The create-playlist entry's path becomes the prefix that the typed name is
                    // appended to.
                    holder.showPlaylistDialog(deezerItem.path)
                } else {
                    // false marks an existing playlist, which selects notification type 0.
                    holder.addTrackToPlaylist(deezerItem.path, false)
                }
            } else {
                val father = header.fatherItem
                if (father != null) {
                    // Items opened from search results are recorded in the search history
                    val grandFather = father.fatherItem
                    // The item two levels up the father chain must be a search-type item; the
                    // keyboard is closed before the results are left.
                    if (grandFather != null && grandFather.isSearchType) {
                        UiUtils.hideKeyboard(holder.fragment?.getActivity())
                        SearchHistoryManager.addSearchHistory(
                            DeezerSearchHistoryData(
                                header,
                                deezerItem
                            )
                        )
                    }
                }
                val deezerDetail = FragDeezerDetail()
                // The detail page receives a clone, and navigation replaces the fragment that owns
                // the holder.
                deezerDetail.setPlayItemForAssign(deezerItem.cloneItem())
                FragmentUtils.replaceFragment(holder.fragment, deezerDetail, true)
            }
        }
    }
}

/*
 * Plays a track row when it is tapped. Unplayable type-5 tracks only show a toast. Otherwise, with
 * an LPDeezerHeader, it records search history the same way DetailClickListener does and builds a
 * play list from the header, the tapped item and the next row. It opens that list when
 * MusicManager.ready and otherwise offers it through addToPlaylistDialog. A list without an
 * LPDeezerHeader does nothing.
 */
package com.k.deezer.holder

import android.view.View
import com.garlemex.DeezerRepository
import com.soltevex.deezerui.DeezerStrings
import com.k.deezer.util.SearchHistoryManager
import com.k.state.MusicManager
import com.k.util.UiUtils
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.LPStringUtils
import com.zentalia.lpmsdeezer.bean.DeezerSearchHistoryData
import com.zentalia.lpmsdeezer.bean.LPDeezerHeader
import com.zentalia.lpmsdeezer.bean.LPDeezerPlayItem

internal class PlayClickListener(
    private val item: LPPlayItem,
    private val holder: DeezerTrackViewHolder,
    private val playlist: LPPlayMusicList,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        item as LPDeezerPlayItem
        // This is the same test bind uses to dim a row, so a dimmed row only shows a toast.
        if (!item.isCanPly && item.itemType == 5) {
            LPStringUtils.showToast(
                MusicManager.context,
                MusicManager.getStringRes(DeezerStrings.trackUnavailable)
            )
            return
        }
        val header = playlist.header
        if (header != null && header is LPDeezerHeader) {
            val father = header.fatherItem
            if (father != null) {
                // Items opened from search results are recorded in the search history
                val grandFather = father.fatherItem
                if (grandFather != null && grandFather.isSearchType) {
                    UiUtils.hideKeyboard(holder.fragment?.getActivity())
                    SearchHistoryManager.addSearchHistory(
                        DeezerSearchHistoryData(
                            header,
                            item
                        )
                    )
                }
            }

            // The next row comes from getDeezerItem, which returns null when the tapped row is the
            // last one.
            val list = DeezerRepository.instance.buildPlayMusicList(
                header,
                item,
                holder.getDeezerItem(playlist, index + 1)
            )
            list.header?.let { h ->
                if (h.headType != 4 && MusicManager.ready) {
                    h.headTitle = h.headTitle + "-" + item.trackName
                }

            }
            // ready chooses between opening the playlist view and a dialog keyed by trackId.
            if (MusicManager.ready) {
                MusicManager.service.openPlaylist(holder.fragment, list)
            } else {
                MusicManager.service.addToPlaylistDialog(
                    holder.fragment?.getActivity(), list, item.trackId
                )
            }
        }
    }
}

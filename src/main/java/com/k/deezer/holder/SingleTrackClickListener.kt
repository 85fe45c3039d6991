/*
 * Opens the action popup for one track by wrapping it in a one-item LPPlayMusicList that keeps the
 * source account. With an LPDeezerHeader, it edits cloneHeader's result rather than the list's own
 * header: searchUrl is set to the track's URL and, when MusicManager.ready, the title gets a dash
 * and the track name. Without one, the popup gets a list holding only the account.
 */
package com.k.deezer.holder

import android.view.View
import com.k.state.MusicManager
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsdeezer.bean.LPDeezerHeader
import com.zentalia.lpmsdeezer.bean.LPDeezerPlayItem
import com.zentalia.lpmsdeezerui.view.DeezerActionPopup

internal class SingleTrackClickListener(
    private val item: LPPlayItem,
    private val holder: DeezerTrackViewHolder,
    private val playlist: LPPlayMusicList,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val list = LPPlayMusicList()
        list.account = playlist.account
        val header = playlist.header
        if (header != null && header is LPDeezerHeader) {
            val newHeader = header.cloneHeader()
            newHeader.searchUrl = item.trackUrl
            if (MusicManager.ready) {
                newHeader.headTitle = newHeader.headTitle + "-" + item.trackName
            }

            list.header = newHeader
            val songs = ArrayList<LPPlayItem>()
            songs.add(item)
            list.list = songs
            // index comes from the item's own position field, not from the adapter index this
            // listener was built with.
            list.index = (item as LPDeezerPlayItem).position
        }
        DeezerActionPopup.show(holder.fragment, list)
    }
}

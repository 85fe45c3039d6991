/*
 * Handles a click on a result row: it first adds the header and item to search history, then
 * either hands a song to the player or opens a detail page. A song (itemType 5) gets a one-entry
 * play list built from cloned header data. That list is opened directly when MusicManager.ready is
 * true, and is otherwise offered through an add-to-playlist dialog. Every other type replaces the
 * holder's fragment with a FragSoundCloudDetail showing a clone of the item.
 */
package com.k.viewholder

import android.view.View
import com.music.soundcloudui.helper.SoundCloudSearchHistory
import com.k.state.MusicManager
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmssoundcloud.bean.SoundCloudHeader
import com.zentalia.lpmssoundcloud.bean.SoundCloudPlayItem
import com.zentalia.lpmssoundcloud.bean.SoundCloudSearchHistoryData
import com.zentalia.lpmssoundcloudui.page.FragSoundCloudDetail

internal class ItemClickListener(
    private val header: LPPlayHeader,
    private val item: LPPlayItem,
    private val holder: SoundCloudItemViewHolder,
    private val entity: LPPlayMusicList
) : View.OnClickListener {
    override fun onClick(view: View) {
        SoundCloudSearchHistory.addHistory(
            SoundCloudSearchHistoryData(
                header as SoundCloudHeader,
                item as SoundCloudPlayItem
            )
        )
        if ((item as SoundCloudPlayItem).itemType == 5) {
            val playMusicList: LPPlayMusicList = LPPlayMusicList()
            playMusicList.account = entity.account
            // The URL and title changes are made on the result of cloneHeader, not on the bound
            // header; e.g. title "Top" and track "Intro" become "Top-Intro" when the manager is
            // ready.
            val cloneHeader: SoundCloudHeader = header.cloneHeader()
            cloneHeader.setSearchUrl(item.getTrackUrl())
            if (MusicManager.ready) {
                cloneHeader.headTitle = cloneHeader.headTitle + "-" + item.getTrackName()
            }
            playMusicList.header = cloneHeader
            val list: MutableList<LPPlayItem> = ArrayList()
            // The list's only entry is a clone of the header's fatherItem, not the clicked item,
            // while index still takes the clicked item's position.
            val fatherItem: SoundCloudPlayItem = cloneHeader.fatherItem.cloneItem()
            list.add(fatherItem)
            playMusicList.list = list
            playMusicList.index = (this.item as SoundCloudPlayItem).position
            // A null holder fragment passes a null activity to the dialog call.
            if (MusicManager.ready) MusicManager.service
                .openPlaylist(holder.fragment, playMusicList) else MusicManager.service
                .addToPlaylistDialog(holder.fragment?.getActivity(), playMusicList, item.getTrackId())
        } else {
            val frag: FragSoundCloudDetail = FragSoundCloudDetail()
            frag.setPlayItem(item.cloneItem())
            com.zentalia.baseui.FragmentUtils.replaceFragment(
                holder.fragment,
                frag,
                true
            )
        }
    }
}

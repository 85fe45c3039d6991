/*
 * Binds one SoundCloud row at position i of an LPPlayMusicList, filling title, subtitle, image and
 * action icon from a SoundCloudPlayItem and the list's SoundCloudHeader, then wiring click
 * handlers by item type. The header's fatherItem picks the subtitle style: library playlists or
 * albums show the artist plus a public or private badge, and other rows show a follows count or
 * the artist. Type-5 rows get a more icon that opens SoundCloudItemPopup and a row click that
 * opens or adds to a playlist built from a cloned header. Every other type gets a passive arrow
 * and a row click that either adds the track to the father playlist or opens a detail fragment.
 */
package com.k.viewholder

import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2
import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zentalia.baseui.LoadingBaseFragment
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsrecyclerview.holder.BaseViewHolder
import com.zentalia.lpmssoundcloud.bean.SoundCloudHeader
import com.zentalia.lpmssoundcloud.bean.SoundCloudPlayItem
import com.zentalia.lpmssoundcloud.bean.SoundCloudSearchHistoryData
import com.zentalia.lpmssoundcloudui.page.FragSoundCloudDetail
import com.zentalia.observer.LPMSNotification
import com.zentalia.soundcloud.api.SoundCloudManager
import com.k.callback.StringResultCallback
import com.music.soundcloudui.IconIds
import com.music.soundcloudui.MiscIds
import com.musicapp.soundcloud.PlaylistIconIds
import com.music.soundcloudui.ResourceIds
import com.music.soundcloudui.StringIds
import com.music.soundcloudui.helper.SoundCloudSearchHistory
import com.k.state.MusicManager
import com.k.util.UiUtils
import java.util.ArrayList

class SoundCloudItemHolder(val fragment: Fragment?, itemView: View) : BaseViewHolder(itemView) {
    private var extraText: TextView? = null
    private var titleText: TextView? = null
    private var statsText: TextView? = null
    private var artistText: TextView? = null
    private var actionButton: ImageView? = null
    private var coverImage: ImageView? = null
    private var artworkImage: ImageView? = null

    /**
     * Views are resolved once here; bindData only updates them.
     */
    init {
        coverImage = itemView.findViewById(ResourceIds.coverImage)
        artworkImage = itemView.findViewById(ResourceIds.artworkImage)
        artistText = itemView.findViewById(ResourceIds.artistText)
        titleText = itemView.findViewById(ResourceIds.titleText)
        statsText = itemView.findViewById(ResourceIds.statsText)
        actionButton = itemView.findViewById(ResourceIds.actionButton)
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(playMusicList: LPPlayMusicList?, i: Int) {
        // Captured during binding so the click listeners created below use the header of the list
        // bound at that time. It stays null when the header is not a SoundCloudHeader, and the
        // listeners then skip filling the new list.
        var soundCloudHeader: SoundCloudHeader? = null
        playMusicList?.let {
            it.list?.let {
                // The index i must be within the list's bounds.
                val playItem = it[i]
                if (playItem != null && playItem is SoundCloudPlayItem) {
                    // Reset first because a recycled row may still show an artist line or have its
                    // stats hidden.
                    artistText?.visibility = View.GONE
                    statsText?.visibility = View.VISIBLE
                    playMusicList.header?.let {
                        if (it is SoundCloudHeader) {
                            soundCloudHeader = it
                            // Example: with a library-playlist father, a row shows the artist, and
                            // the stats line carries the private icon when isMyPlaylist is true or
                            // the public icon otherwise.
                            if (it.fatherItem != null && (it.fatherItem.isLibraryPlaylists || it.fatherItem.isLibraryAlbums)) {
                                artistText?.visibility = View.VISIBLE
                                artistText?.text = playItem.trackArtist
                                var drawableId = PlaylistIconIds.publicIcon
                                if (playItem.isMyPlaylist) {
                                    drawableId = PlaylistIconIds.privateIcon
                                    statsText?.text = " Private"
                                } else {
                                    statsText?.text = " Plublic"
                                }
                                // Puts the visibility icon at the left of the stats text.
                                statsText?.setCompoundDrawablesWithIntrinsicBounds(MusicManager.resources.getDrawable(drawableId), null, null, null)
                            } else {
                                // Example: a type-3 item with followsCount 12 shows "12 Follows".
                                // Other types with an empty artist hide the stats line, and the
                                // rest show the artist.
                                if (playItem.itemType == 3) {
                                    statsText?.text = "${playItem.followsCount} Follows"
                                } else if (TextUtils.isEmpty(playItem.trackArtist)) {
                                    statsText?.visibility = View.GONE
                                } else {
                                    statsText?.text = playItem.trackArtist
                                }
                            }
                        }
                    }
                    extraText?.visibility = View.GONE
                    titleText?.let {
                        it.text = (playItem as SoundCloudPlayItem).trackName
                        // Highlight the track that is currently playing
                        if (TextUtils.isEmpty(playItem.trackId) || TextUtils.isEmpty(MusicManager.metaData) || !playItem.trackId.equals(MusicManager.metaData, true)) {
                            it.setTextColor(MusicManager.resources.getColor(MiscIds.idTwo))
                        } else {
                            it.setTextColor(MusicManager.resources.getColor(MiscIds.idOne))
                        }
                    }
                    // Type-3 items load into artworkImage and all others into coverImage, with the
                    // other view hidden so only one image is visible.
                    if (playItem.itemType == 3) {
                        coverImage?.visibility = View.GONE
                        artworkImage?.visibility = View.VISIBLE
                        GlideImageLoader2.loadImage(MusicManager.context, artworkImage, playItem.trackImage, UiUtils.getItemTypeResource(playItem), null)
                    } else {
                        coverImage?.visibility = View.VISIBLE
                        artworkImage?.visibility = View.GONE
                        GlideImageLoader2.loadImage(MusicManager.context, coverImage, playItem.trackImage, UiUtils.getItemTypeResource(playItem), null)
                    }

                    actionButton?.let { it ->
                        if (playItem.itemType == 5) {
                            it.setImageResource(IconIds.moreIcon)
                            it.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    // The popup gets a fresh list with the account copied and one
                                    // element, the play item, at index playItem.position.
                                    val playMusicList1 = LPPlayMusicList()
                                    playMusicList1.account = playMusicList.account
                                    soundCloudHeader?.let {
                                        // The header is cloned so that changing searchUrl and
                                        // headTitle leaves the shared header of the bound list as
                                        // it was.
                                        val soundCloudHeader2 = it.cloneHeader()
                                        soundCloudHeader2.searchUrl = playItem.trackUrl
                                        if (MusicManager.ready) {
                                            // Example: headTitle "Likes" and trackName "Song"
                                            // become "Likes-Song", but only while
                                            // MusicManager.ready is true.
                                            soundCloudHeader2.headTitle = soundCloudHeader2.headTitle + "-" + playItem.trackName
                                        }
                                        playMusicList1.header = soundCloudHeader2
                                        playMusicList1.list = ArrayList<LPPlayItem>().apply {
                                            add(playItem)
                                        }
                                        playMusicList1.index = playItem.position
                                    }
                                    com.zentalia.lpmssoundcloudui.view.SoundCloudItemPopup.show(fragment, playMusicList1)
                                }
                            })
                            // For type 5, a row click records search history when the father is a
                            // search type. It then builds a list whose single element is a clone
                            // of the header's fatherItem, not the play item. It opens that list
                            // when MusicManager.ready is true, or else shows an add-to-playlist
                            // dialog for playItem.trackId.
                            itemView.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    val playMusicList1 = LPPlayMusicList()
                                    playMusicList1.account = playMusicList.account
                                    soundCloudHeader?.let {
                                        if (it.fatherItem != null && it.fatherItem.isSearchType) {
                                            UiUtils.hideKeyboard(fragment?.getActivity())
                                            SoundCloudSearchHistory.addHistory(SoundCloudSearchHistoryData(it, playItem))
                                        }
                                        val cloneHeader = it.cloneHeader()
                                        cloneHeader.searchUrl = playItem.trackUrl
                                        if (MusicManager.ready) {
                                            cloneHeader.headTitle = cloneHeader.headTitle + "-" + playItem.trackName
                                        }
                                        playMusicList1.header = cloneHeader
                                        playMusicList1.list = ArrayList<LPPlayItem>().apply {
                                            add(cloneHeader.fatherItem.cloneItem())
                                        }
                                        playMusicList1.index = playItem.position
                                    }
                                    if (MusicManager.ready) {
                                        MusicManager.service.openPlaylist(fragment, playMusicList1)
                                    } else {
                                        MusicManager.service.addToPlaylistDialog(fragment?.getActivity(), playMusicList1, playItem.trackId)
                                    }
                                }
                            })
                        } else {
                            // With no listener and clickable set to false, the arrow does not
                            // consume taps, so touches on it reach the row's listener.
                            it.setImageResource(IconIds.arrowIcon)
                            it.setOnClickListener(null)
                            it.isClickable = false
                            itemView.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    soundCloudHeader?.let {
                                        // In add-to-playlist mode, the tap adds this track's urn
                                        // to the father item's playlist urn instead of opening
                                        // details.
                                        if (it.fatherItem != null && it.fatherItem.isAddToPlaylistItem) {
                                            (fragment as? LoadingBaseFragment)?.showLoading()
                                            // The loading indicator appears only when the fragment
                                            // is a LoadingBaseFragment, and both callbacks hide it
                                            // again.
                                            SoundCloudManager.addTrackToPlaylist(it.fatherItem.urn, (playItem as SoundCloudPlayItem).urn, object : StringResultCallback {
                                                override fun onSuccess(string: String?) {
                                                    (fragment as? LoadingBaseFragment)?.hideLoading()
                                                    com.zentalia.lpmdpkit.utils.LPStringUtils.showToast(MusicManager.context, MusicManager.getStringRes(StringIds.addToPlaylistSucceeded))
                                                    // On success, observers get a notification with
                                                    // source "SoundCloud" and type 0, then the
                                                    // fragment's back stack is popped.
                                                    com.zentalia.observer.NotificationCenter.getInstance().notifyObservers(LPMSNotification.builder().source("SoundCloud").type(0).build())
                                                    com.zentalia.baseui.FragmentUtils.popBackStack(fragment)
                                                }

                                                override fun onError(exc: Exception?) {
                                                    (fragment as? LoadingBaseFragment)?.hideLoading()
                                                    com.zentalia.lpmdpkit.utils.LPStringUtils.showToast(MusicManager.context, MusicManager.getStringRes(StringIds.addToPlaylistFailed))
                                                }
                                            })
                                            // Returns so the detail navigation below is skipped
                                            // while the add request runs.
                                            return
                                        } else if (it.fatherItem != null && it.fatherItem.isSearchType) {
                                            UiUtils.hideKeyboard(fragment?.getActivity())
                                            SoundCloudSearchHistory.addHistory(SoundCloudSearchHistoryData(it, playItem))
                                        }
                                    }
                                    // The detail fragment receives a clone of the item, so changes
                                    // there leave this row's item as it was.
                                    com.zentalia.baseui.FragmentUtils.replaceFragment(fragment, FragSoundCloudDetail().apply { setPlayItem((playItem as SoundCloudPlayItem).cloneItem()) }, true)
                                }
                            })
                        }
                    }
                }
            }
        }
    }
}

package com.zentalia.lpmssoundcloudui.page

import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmssoundcloud.bean.SoundCloudHeader
import com.zentalia.wiedgt.CustomDetailView
import com.zentalia.soundcloud.api.SoundCloudManager
import com.music.soundcloudui.StringIds
import com.k.state.MusicManager
import com.k.util.UiUtils

/**
 * Handles the detail page's menu buttons, building requests from the fragment's first playlist and
 * current play item.
 */
class DetailActionListener internal constructor(private val fragment: FragSoundCloudDetail) : CustomDetailView.OnMenuItemClickListener {
    /** The detail page, under the name the request callbacks use. */
    internal val detail: FragSoundCloudDetail get() = fragment


    override fun onPlayClick() {
        // Does nothing until the fragment has loaded a first playlist.
        fragment.firstPlaylist?.let { list ->
            val musicList = LPPlayMusicList().apply {
                account = SoundCloudManager.getAccount()
                (list.header as? SoundCloudHeader)?.let { header ->
                    val newHeader = header.cloneHeader()
                    newHeader.searchUrl = fragment.playItem?.path
                    this.header = newHeader
                    // The list holds at most one item, a clone of the fragment's play item, and is
                    // empty when there is none.
                    this.list = ArrayList<LPPlayItem>().apply { fragment.playItem?.let { add(it.cloneItem()) } }
                    // Set to 1 here while the list holds at most one entry; onMenuTwoClick uses 0.
                    this.index = 1
                }
            }
            // Passes the track id of the first entry of the loaded playlist, or null when that
            // list is empty.
            MusicManager.service.addToPlaylistDialog(fragment.requireActivity(), musicList, list.list.getOrNull(0)?.trackId)
        }
    }

    override fun onMenuOneClick() {
        fragment.playItem?.let { item ->
            if (item.isMyPlaylist) {
                UiUtils.showAlertDialog(
                    fragment.requireActivity(),
                    MusicManager.getStringRes(StringIds.deletePlaylistTitle),
                    MusicManager.getStringRes(StringIds.deletePlaylistMessage).format(item.trackName),
                    MusicManager.getStringRes(StringIds.cancel),
                    MusicManager.getStringRes(StringIds.confirm),
                    DeletePlaylistListener(item, this)
                )
            } else {
                // Loading is shown before the request; the callbacks receive this listener.
                fragment.showLoading()
                // The current isSubscribed flag decides the direction of the toggle.
                if (fragment.isSubscribed) {
                    SoundCloudManager.unsubscribe(item, UnsubscribeCallback(item, this))
                } else {
                    SoundCloudManager.subscribe(item, SubscribeCallback(item, this))
                }
            }
        }
    }

    override fun onMenuTwoClick() {
        fragment.firstPlaylist?.let { list ->
            val musicList = LPPlayMusicList().apply {
                account = SoundCloudManager.getAccount()
                (list.header as? SoundCloudHeader)?.let { header ->
                    val newHeader = header.cloneHeader()
                    // Unlike onPlayClick, this also copies the item's image into the cloned header
                    // and starts at index 0.
                    newHeader.searchUrl = fragment.playItem?.path
                    newHeader.imageUrl = fragment.playItem?.trackImage
                    this.header = newHeader
                    this.list = ArrayList<LPPlayItem>().apply { fragment.playItem?.let { add(it.cloneItem()) } }
                    this.index = 0
                }
            }
            MusicManager.service.openPlaylistDetail(fragment, musicList)
        }
    }

    override fun onMenuThreeClick() {}

    override fun onMenuFourClick() {}

    override fun onShuffleClick() {}
}

/*
 * Turns Deezer play lists into speaker playback. buildPlayUrl maps one LPPlayItem to an AlbumInfo
 * and wraps it in quality playlist XML for the given source item. playMusicList builds a Deezer
 * SourceItemBase from the list header and the stored user info, then starts playback at a position
 * shifted by one.
 */
package com.galsaza.action.deezer.queue

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.deezer.DeezerUserInfoStore
import com.galsaza.model.AlbumInfo
import com.galsaza.service.DlnaPlaybackHelper
import com.galsaza.view.pagesmsccontent.FragMenuContentCT
import org.teleal.cling.playlist.xml.builder.PlaylistXmlBuilder
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase

object DeezerQueueHelper {

    fun buildPlayUrl(src: SourceItemBase?, item: LPPlayItem): String? {
        val albumInfo = AlbumInfo()
        albumInfo.title = item.trackName
        albumInfo.album = item.albumName
        albumInfo.artist = item.trackArtist
        albumInfo.albumArtURI = item.trackImage
        albumInfo.creator = item.trackArtist
        albumInfo.duration = item.trackDuration
        albumInfo.sourceType = "Deezer"
        albumInfo.isVideo = false
        try {
            // playUri is set before the parse. If toLong throws, the wiimu_search URI stays in
            // place, only song_id keeps its default, and the playlist is still built.
            albumInfo.playUri = "wiimu_search://${item.trackId}"
            albumInfo.song_id = item.trackId.toLong()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return PlaylistXmlBuilder.buildQualityAlbumPlaylist(src, listOf(albumInfo))
    }

    fun playMusicList(activity: Activity?, musicList: LPPlayMusicList?) {
        musicList ?: return
        val header = musicList.header ?: return
        val srcItem = SourceItemBase()
        srcItem.Name = header.headTitle
        srcItem.Source = "Deezer"
        srcItem.SearchUrl = header.searchUrl

        // isLogin becomes 1 only when a stored user exists and its msg is exactly "Auto_Define".
        // No user, a null msg or any other message gives 0. userID is left unset when there is no
        // user.
        val userInfo = DeezerUserInfoStore.getInstance().currentUserInfo
        if (userInfo != null) {
            srcItem.userID = userInfo.user_name
            if (userInfo.msg != null) {
                if (userInfo.msg == "Auto_Define") {
                    srcItem.isLogin = 1
                } else {
                    srcItem.isLogin = 0
                }
            } else {
                srcItem.isLogin = 0
            }
        } else {
            srcItem.isLogin = 0
        }
        srcItem.sourceVersion = "1.0"

        // The list index is shifted by one, so index 0 is sent as position 1 and index 4 as
        // position 5.
        DlnaPlaybackHelper.playSourceAt(srcItem, musicList.index + 1)
        FragMenuContentCT.setSlidingPanelExpanded(activity as FragmentActivity?, true)
        FragMenuContentCT.showTuneInPlayControl(activity)
    }
}

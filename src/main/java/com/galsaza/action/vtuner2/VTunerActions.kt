/*
 * Checks whether a song id is the selected device's current track, and plays a vTuner list on that
 * device. isCurrentSong compares against the device's album info. playVTunerList turns the list's
 * first track into a single AlbumInfo with a radio SourceItemBase and hands both to
 * DlnaPlaybackHelper. It then expands the sliding panel and shows the TuneIn play control for the
 * given activity.
 */
package com.galsaza.action.vtuner2

import android.app.Activity

import androidx.fragment.app.FragmentActivity

import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.app.WAApplication
import com.galsaza.model.AlbumInfo
import com.galsaza.service.DlnaPlaybackHelper
import com.galsaza.view.pagesmsccontent.FragMenuContentCT

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase

/**
 * vTuner播放动作
 * 提供播放相关的操作
 */
object VTunerActions {

    /**
     * 判断是否为当前播放的歌曲
     */
    fun isCurrentSong(songId: String?): Boolean {
        // With no selected device, nothing can be playing, so the answer is false.
        val deviceItem = WAApplication.applicationInstance.selectedDevice ?: return false
        val albumInfo: AlbumInfo? = deviceItem.devInfoExt?.albumInfo
        // Missing extended info, album info or real song id also gives false. A null songId
        // therefore never matches, because realSongId is non-null past this point.
        val realSongId = albumInfo?.realSongId ?: return false
        return realSongId == songId
    }

    /**
     * 播放处理
     */
    fun playVTunerList(activity: Activity?, playList: LPPlayMusicList?) {
        if (playList == null) return

        // Only the first track is played. A null or empty list returns without touching playback
        // or the UI.
        val item = playList.list?.firstOrNull() ?: return
        val albumList = mutableListOf<AlbumInfo>()

        val deviceInfo = AlbumInfo().apply {
            album = item.albumName
            title = item.trackName
            album_id = 0L
            creator = "vTuner"
            artist = "vTuner"
            sourceType = "vTuner"
            albumArtURI = item.trackImage
            playUri = item.trackUrl
            // A trackId such as "123" becomes 123 and a null trackId becomes 0. A non-numeric
            // trackId like "abc" throws, and the catch leaves song_id as AlbumInfo set it.
            try {
                song_id = item.trackId?.toLong() ?: 0L
            } catch (e: Exception) {
                // trackId 非数字时保留默认值
            }
        }
        albumList.add(deviceInfo)

        // The source is marked as radio with an empty search URL, and it is named after the track
        // title.
        val sourceItem = SourceItemBase().apply {
            Name = deviceInfo.title
            Source = "vTuner"
            SearchUrl = ""
            isRadio = true
        }

        // Index 0 starts playback at the only entry in albumList.
        DlnaPlaybackHelper.playAlbumListWithCallback(sourceItem, albumList, 0)
        // activity must be a FragmentActivity or null, or this cast throws ClassCastException.
        val fragmentActivity = activity as FragmentActivity?
        FragMenuContentCT.setSlidingPanelExpanded(fragmentActivity, true)
        FragMenuContentCT.showTuneInPlayControl(fragmentActivity)
    }

}

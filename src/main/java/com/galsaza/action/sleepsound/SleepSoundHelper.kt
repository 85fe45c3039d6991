/*
 * Starts sleep-sound playback from the first entry of a music list, handing
 * DlnaPlaybackHelper.playSleepSoundList a radio source tagged SleepSound and named after the
 * entry's track.
 */
package com.galsaza.action.sleepsound

import android.app.Activity
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.model.alarmlight.SleepSoundPlayItem
import com.galsaza.service.DlnaPlaybackHelper
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase

object SleepSoundHelper {

    fun playSleepSound(activity: Activity?, playMusicList: LPPlayMusicList?) {
        if (playMusicList != null) {
            val item = playMusicList.list?.firstOrNull()
            // Nothing plays when the list, its entries or a SleepSoundPlayItem first entry is
            // missing.
            if (item != null && item is SleepSoundPlayItem) {
                val source = SourceItemBase()
                source.Name = item.trackName
                source.Source = "SleepSound"
                source.SearchUrl = ""
                source.isRadio = true
                DlnaPlaybackHelper.playSleepSoundList(source, item)
            }
        }
    }
}

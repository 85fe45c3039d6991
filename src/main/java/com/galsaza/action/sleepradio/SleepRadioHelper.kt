/*
 * Starts sleep-radio playback from the first entry of a music list, wrapped in a radio source
 * tagged SleepRadio that is named after the entry's track and has an empty search URL.
 */
package com.galsaza.action.sleepradio

import android.app.Activity
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.model.alarmlight.SleepSoundPlayItem
import com.galsaza.service.DlnaPlaybackHelper
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase

object SleepRadioHelper {

    fun playSleepRadio(activity: Activity?, playMusicList: LPPlayMusicList?) {
        if (playMusicList != null) {
            val item = playMusicList.list?.firstOrNull()
            // Entries of any other type are ignored.
            if (item != null && item is SleepSoundPlayItem) {
                val source = SourceItemBase()
                source.Name = item.trackName
                source.Source = "SleepRadio"
                source.SearchUrl = ""
                source.isRadio = true
                DlnaPlaybackHelper.playSleepSound(source, item)
            }
        }
    }
}

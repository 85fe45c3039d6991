/*
 * Turns a one-item Radio Paradise selection into either immediate playback on the selected device
 * or an alarm choice. Both entry points read only the first entry of the music list. They do
 * nothing when the list, its entries or that first entry are null.
 */
package com.galsaza.action.alarmradio

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.app.WAApplication
import com.galsaza.model.alarm.AlarmContextItem
import com.galsaza.service.DlnaPlaybackHelper
import com.galsaza.view.alarm.AlarmMusicSelectActivity
import com.galsaza.view.pagesmsccontent.FragMenuContentCT

object AlarmRadioHelper {

    /**
     * Starts playback through DlnaPlaybackHelper, then records the item's track image on the
     * selected device's extended info; the player panel opens only after that.
     */
    fun playOnActivity(activity: Activity?, playMusicList: LPPlayMusicList?) {
        if (playMusicList != null) {
            val item = playMusicList.list?.firstOrNull()
            if (item != null) {
                DlnaPlaybackHelper.playRadioParadise(item)
                val selectDevice = WAApplication.applicationInstance.selectedDevice
                selectDevice?.devInfoExt?.dlnaTrackURI = item.trackImage
                // Only on Fragment-based activities
                if (!config.FeatureFlags.isFragmentNavigationDisabled && activity is FragmentActivity) {
                    FragMenuContentCT.setSlidingPanelExpanded(activity, true)
                    FragMenuContentCT.showLprPlayControl(activity)
                }
            }
        }
    }

    /**
     * Hands the pick back by finishing AlarmMusicSelectActivity with a context tagged
     * RadioParadise and named after the track; with any other host the pick is dropped.
     */
    fun pickForAlarm(fragment: Fragment?, playMusicList: LPPlayMusicList?) {
        if (playMusicList != null) {
            val item = playMusicList.list?.firstOrNull()
            if (item != null) {
                val contextItem = AlarmContextItem("RadioParadise", item)
                contextItem.name = item.trackName
                fragment?.getActivity()?.let {
                    if (it is AlarmMusicSelectActivity) {
                        it.saveContextAndFinish(contextItem)
                    }
                }
            }
        }
    }
}

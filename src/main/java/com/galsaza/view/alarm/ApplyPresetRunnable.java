/*
 * Runs once a preset slot has been written to the device. It records the chosen slot as the
 * activity's temporary alarm context, seeds preset info with the current volume, and opens the
 * alarm settings screen. Everything is read through the wrapped PresetPlayCallback, which reaches
 * the PresetLoadCallback and its FragAlarmLists. In edit mode it also loads, into the activity,
 * the alarm at the load callback's list position before adding the settings fragment.
 */
package com.galsaza.view.alarm;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.view.alarm.bean.RepeatDays;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import org.teleal.cling.c.a.a.x.KeyItem;
import org.teleal.cling.support.renderingcontrol.callback.alarm.AlarmInfo;

class ApplyPresetRunnable implements Runnable {

    final PresetPlayCallback play;
    ApplyPresetRunnable(PresetPlayCallback play) {
        this.play = play;
    }

    @Override
    public void run() {
        AlarmContextItem s = new AlarmContextItem("PresetSongs", "");

        int index = play.index;
        // The name comes from the slot that PresetLoadCallback filled, where it was set to the
        // current album's subid.
        String name = ((KeyItem) play.items.get(index)).name;
        s.setName(name);

        // Slots are stored one-based: slot index 16 becomes preset 17, the same number that
        // PresetLoadCallback passed to setSpotifyPreset.
        s.setPresetIndex(index + 1);

        AlarmSettingMainActivity activity = (AlarmSettingMainActivity) play.load.fragment.getHostActivity();

        // getHostActivity returns null once the fragment is detached, and then nothing is applied.
        if (null != activity) {
            activity.setTempContext(s);
            AlarmInfo info = new AlarmInfo();
            info.setContext("" + s.getName());
            info.setName("" + s.getName());

            DeviceItem dev = WAApplication.applicationInstance.lastDevice;
            // The volume falls back to 50 when there is no last device.
            int currentVolume = 50;
            if( null != dev ) {
                currentVolume = dev.devInfoExt.getDlnaCurrentVolume();
            }

            info.setVolume(currentVolume);
            activity.setPresetInfo(info);

            if (play.load.isEdit) {
                // load.index is the list position that was tapped, so it must still match the
                // adapter's current list.
                AlarmInfo alarm = play.load.fragment.alarmAdapter.getAlarms().get(play.load.index);
                AlarmInfo info2 = alarm.deepCopy();
                activity.setAlarmInfo(info2);
                RepeatDays days = new RepeatDays();
                days.parseDays(alarm.getDaysSpecial());
                activity.setAlarmBean(days);
                activity.setAlarmName(info2.getName());
                activity.setPresetValue(info2.getPlayTime());

                FragAlarmSetting alarmSetFrag = new FragAlarmSetting();
                alarmSetFrag.setEditMode(true);
                alarmSetFrag.setUse24Hour(play.load.fragment.is24Hour);
                alarmSetFrag.setContextType(play.load.fragment.mode2);

                FragmentUtils.addFragment(play.load.fragment.getHostActivity(), R.id.vfrag, alarmSetFrag, true);
            } else {
                FragAlarmSetting alarmSetFrag = new FragAlarmSetting();
                alarmSetFrag.setEditMode(false);
                alarmSetFrag.setUse24Hour(play.load.fragment.is24Hour);
                alarmSetFrag.setContextType(play.load.fragment.mode2);

                String presetName = play.load.fragment.findFreePresetName(play.load.fragment.alarmAdapter.getAlarms());
                activity.setAlarmName(presetName);

                FragmentUtils.addFragment(activity, R.id.vfrag, alarmSetFrag, true);
            }
        }
    }
}

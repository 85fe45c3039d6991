/*
 * Handles a tap on an alarm's enable switch. It reads the switch state, which the button has
 * already flipped, packs the row's hour and minute into an AlarmSetting and requests the last
 * device's properties. ToggleCallback does the rest.
 */
package com.galsaza.view.alarm.adapter;

import android.view.View;
import android.widget.ToggleButton;

import com.galsaza.action.DeviceActions;
import com.galsaza.app.WAApplication;
import com.galsaza.view.alarm.bean.AlarmSetting;

import org.teleal.cling.support.renderingcontrol.callback.alarm.AlarmInfo;

class ToggleClickListener implements View.OnClickListener {
    final AlarmInfo alarmInfo;
    final AlarmListAdapter adapter;
    final ToggleButton enableSwitch;
    /**
     * Hour is 0 to 23, since bindView converts the 12-hour display back before creating this
     * listener.
     */
    final int hour;
    final int minute;

    ToggleClickListener(AlarmListAdapter adapter, ToggleButton toggleButton, int hour, int minute, AlarmInfo alarmInfo) {
        this.adapter = adapter;
        this.enableSwitch = toggleButton;
        this.hour = hour;
        this.minute = minute;
        this.alarmInfo = alarmInfo;
    }

    @Override
    public void onClick(View arg0) {
        boolean isEnable = this.enableSwitch.isChecked();
        AlarmSetting setting = new AlarmSetting();
        setting.setHour(String.valueOf(this.hour));
        setting.setMinute(String.valueOf(this.minute));
        DeviceActions.getDeviceProperty(WAApplication.applicationInstance.lastDevice, new ToggleCallback(this, setting, isEnable));
    }
}

package com.galsaza.view.alarm.adapter;

import android.view.View;
import android.widget.ToggleButton;

import com.galsaza.action.DeviceActions;
import com.galsaza.app.WAApplication;
import com.galsaza.view.alarm.bean.AlarmSetting;

import org.teleal.cling.support.renderingcontrol.callback.alarm.AlarmInfo;

/**
 * On a toggle tap, reads the switch state and fetches the device's current date and time before
 * sending the new enable state.
 */
class ToggleClickListener implements View.OnClickListener {
    final AlarmInfo val$mAlarmInfo;
    final AlarmListAdapter val$this;
    final ToggleButton val$this_mEnableSwitch;
    /**
     * The hour is 24-hour (0-23), already converted back from any 12-hour display.
     */
    final int val$time_hour;
    final int val$time_minute;

    ToggleClickListener(AlarmListAdapter adapter, ToggleButton toggleButton, int hour, int minute, AlarmInfo alarmInfo) {
        this.val$this = adapter;
        this.val$this_mEnableSwitch = toggleButton;
        this.val$time_hour = hour;
        this.val$time_minute = minute;
        this.val$mAlarmInfo = alarmInfo;
    }

    @Override
    public void onClick(View arg0) {
        // Read after the click, so this is the switch's new checked state.
        boolean isEnable = this.val$this_mEnableSwitch.isChecked();
        AlarmSetting setting = new AlarmSetting();
        setting.setHour(String.valueOf(this.val$time_hour));
        setting.setMinute(String.valueOf(this.val$time_minute));
        DeviceActions.getDeviceProperty(WAApplication.applicationInstance.lastDevice, new ToggleCallback(this, setting, isEnable));
    }
}

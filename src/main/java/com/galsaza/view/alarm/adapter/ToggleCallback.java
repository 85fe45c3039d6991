/*
 * Receives the device's date and time after a tap on an alarm's enable switch, then completes the
 * toggle by calling applyAlarmEnable with the switch state captured at the tap.
 */
package com.galsaza.view.alarm.adapter;

import com.galsaza.action.DeviceActions;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceProperty;
import com.galsaza.view.alarm.bean.AlarmSetting;

class ToggleCallback implements DeviceActions.DevicePropertyCallback {
    final boolean isEnable;
    final AlarmSetting setting;
    final ToggleClickListener clickListener;

    ToggleCallback(ToggleClickListener toggleClickListener, AlarmSetting alarmSetting, boolean isEnable) {
        this.clickListener = toggleClickListener;
        this.setting = alarmSetting;
        this.isEnable = isEnable;
    }

    @Override
    public void onSuccess(String name, DeviceProperty ret) {
        // The next alarm time is computed from the row's hour and minute and the device clock,
        // passed as date, a space, then time, and stored on the AlarmInfo before the request.
        String mAlarmTime = this.setting.computeNextTime(WAApplication.applicationInstance, ret.date + " " + ret.time);
        LogManager.logger.e("ACME-UI", "ALARM sendTime: " + mAlarmTime);
        this.clickListener.alarmInfo.setUTCTime(mAlarmTime);
        ToggleClickListener toggleClickListener = this.clickListener;
        toggleClickListener.adapter.applyAlarmEnable(toggleClickListener.alarmInfo, this.isEnable);
    }

    @Override
    public void onError(Throwable error) {
        ToggleClickListener toggleClickListener = this.clickListener;
        toggleClickListener.adapter.applyAlarmEnable(toggleClickListener.alarmInfo, this.isEnable);
    }
}

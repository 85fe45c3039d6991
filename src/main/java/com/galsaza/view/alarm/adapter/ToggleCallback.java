package com.galsaza.view.alarm.adapter;

import com.galsaza.action.DeviceActions;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceProperty;
import com.galsaza.view.alarm.bean.AlarmSetting;

/**
 * Refreshes the alarm's UTC time from the device clock, then applies the enable state.
 */
class ToggleCallback implements DeviceActions.DevicePropertyCallback {
    final boolean val$isEnable;
    final AlarmSetting val$setting;
    final ToggleClickListener val$this;

    ToggleCallback(ToggleClickListener toggleClickListener, AlarmSetting alarmSetting, boolean isEnable) {
        this.val$this = toggleClickListener;
        this.val$setting = alarmSetting;
        this.val$isEnable = isEnable;
    }

    @Override
    public void onSuccess(String name, DeviceProperty ret) {
        // The stored hour and minute are combined with the device's date and time to build the
        // alarm's UTC time.
        String mAlarmTime = this.val$setting.computeNextTime(WAApplication.applicationInstance, ret.date + " " + ret.time);
        LogManager.logger.e("ACME-UI", "ALARM sendTime: " + mAlarmTime);
        this.val$this.val$mAlarmInfo.setUTCTime(mAlarmTime);
        ToggleClickListener toggleClickListener = this.val$this;
        toggleClickListener.val$this.applyAlarmEnable(toggleClickListener.val$mAlarmInfo, this.val$isEnable);
    }

    @Override
    public void onError(Throwable error) {
        ToggleClickListener toggleClickListener = this.val$this;
        toggleClickListener.val$this.applyAlarmEnable(toggleClickListener.val$mAlarmInfo, this.val$isEnable);
    }
}

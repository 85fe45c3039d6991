/*
 * Connects one row's volume seek bar in the group dialog to device volume changes. Starting a drag
 * sets the shared busy flag to 1, marks a sync as pending and sets the device's delayed-volume
 * timer flag to true. For the group row it also records the current progress as the baseline.
 * onVolumeSet applies the value to a single device at once, but for the group row it posts a
 * VolumeUpdateTask at most once every 50 ms. Releasing the bar clears the pending flag, sets the
 * timer flag to false, sends two broadcasts and sets the busy flag to 2.
 */
package com.galsaza.view.dialog;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.delayvolume.DelayVolumeListener;

class SeekBarVolumeListener implements DelayVolumeListener {
    final DlgOperateGroupDevice owner;
    final DlgOperateGroupDevice.GroupItem item;
    final ImageView iconView;
    final SeekBar seekBar;

    SeekBarVolumeListener(DlgOperateGroupDevice owner, DlgOperateGroupDevice.GroupItem item, ImageView iconView, SeekBar seekBar) {
        this.owner = owner;
        this.item = item;
        this.iconView = iconView;
        this.seekBar = seekBar;
    }

    @Override
    public void onProgressChanged() {
        DeviceItem device = item.device;
        if (device != null) {
            device.devInfoExt.mVolumeDelayedTimer.setRefreshTime(true);
            device.devInfoExt.mVolumeDelayedTimer.updateStartTime();
        }
    }

    @Override
    public void onStopTrackingTouch() {
        owner.pendingVolumeSync = false;
        owner.lastVolumeEventTime = System.currentTimeMillis();
        DeviceItem device = item.device;
        if (device != null) {
            device.devInfoExt.mVolumeDelayedTimer.setRefreshTime(false);
            device.devInfoExt.mVolumeDelayedTimer.updateStartTime();
        }
        WAApplication.applicationInstance.sendBroadcast(new Intent("volume update "));
        WAApplication.applicationInstance.sendBroadcast(new Intent("volume button open and update infos"));

        // volumeBusy is static and therefore shared across every dialog instance: 1 while dragging
        // and 2 after release.
        DlgOperateGroupDevice.volumeBusy = 2;
    }

    @Override
    public void onVolumeSet(int progress) {
        if (item.device == null) {
            return;
        }
        // A pendSlave of "group volume" marks the row that controls the whole group instead of a
        // single device.
        if (item.device.pendSlave.equals("group volume")) {
            // 主设备进行调整
            if ((System.currentTimeMillis() - owner.lastUpdateTime) < 50) {
                return;
            }

            // The timestamp changes only when a task is posted, so events are dropped until 50 ms
            // after the last posted one. For example, after a post at t=1000, an event at 1030 is
            // dropped and one at 1055 is posted.
            owner.lastUpdateTime = System.currentTimeMillis();
            // The update runs later on the owner's handler, and VolumeUpdateTask works out the
            // change from the baseline set at touch start.
            owner.handler.post(new VolumeUpdateTask(this, progress));
        } else {
            owner.applyVolume(item.device, progress);
        }
    }

    @Override
    public void onStartTrackingTouch() {
        DlgOperateGroupDevice.volumeBusy = 1;
        owner.pendingVolumeSync = true;
        owner.lastVolumeEventTime = System.currentTimeMillis();
        DeviceItem device = item.device;
        if (device != null) {
            device.devInfoExt.mVolumeDelayedTimer.setRefreshTime(true);
            device.devInfoExt.mVolumeDelayedTimer.updateStartTime();
        }
        if (device != null && device.pendSlave.equals("group volume")) {
            // The progress at the start of the drag becomes the baseline that VolumeUpdateTask
            // subtracts to find the change.
            owner.retryCount = seekBar.getProgress();
        }
    }
}

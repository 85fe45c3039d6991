/*
 * Applies one throttled group-volume change on the owner's handler. The change in slider progress
 * from the baseline in retryCount is turned into an offset by owner.computeDeviceVolume. That
 * offset is added to the master's current volume and to each slave's, and each result is clamped
 * to 0 to 100. When the progress is at either end, every device is set exactly to 0 or 100
 * instead. If there are slaves, the thumb icon is then updated, and in every case the applied
 * progress becomes the new baseline.
 */
package com.galsaza.view.dialog;

import com.galsaza.model.DeviceItem;
import com.galsaza.service.SlaveListDeviceManager;

import java.util.List;

class VolumeUpdateTask implements Runnable {

    final int progress;
    final SeekBarVolumeListener listener;

    VolumeUpdateTask(SeekBarVolumeListener listener, int progress) {
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public void run() {
        // With a baseline of 40 and a progress of 55, the change is 15.
        int delValume = this.progress - this.listener.owner.retryCount;
        final int groupVolume = this.listener.owner.computeDeviceVolume(this.listener.owner.device, delValume);
        int master_volume = this.listener.owner.device.devInfoExt.getDlnaCurrentVolume() + groupVolume;
        // Clamping keeps the sum in range, so a current volume of 95 plus an offset of 10 gives
        // 100.
        if (master_volume <= 0) {
            master_volume = 0;
        } else if (master_volume >= 100) {
            master_volume = 100;
        }

        // At the ends of the slider the clamped sum is ignored, so dragging fully left or right
        // sets the device exactly to 0 or 100.
        if (this.progress <= 0) {
            this.listener.owner.applyVolume(this.listener.owner.device, 0);
        } else if (this.progress >= 100) {
            this.listener.owner.applyVolume(this.listener.owner.device, 100);
        } else {
            this.listener.owner.applyVolume(this.listener.owner.device, master_volume);
        }

        // Slaves are looked up by the master's uuid. A null or empty result skips both the slave
        // updates and the icon update.
        List<DeviceItem> slaves = SlaveListDeviceManager.getInstance().getSlavesByMaster(this.listener.owner.device.devStatus.uuid);
        if (slaves != null && slaves.size() > 0) {
            final int count = slaves.size();
            for (int i = 0; i < count; i++) {
                final DeviceItem current = slaves.get(i);
                // Null entries in the slave list are skipped.
                if (current != null) {
                    // 其它设备音量做调整
                    int volume = groupVolume + current.devInfoExt.getDlnaCurrentVolume();
                    // Each slave gets the same offset added to its own current volume, clamped the
                    // same way as the master's.
                    if (volume <= 0) {
                        volume = 0;
                    } else if (volume >= 100) {
                        volume = 100;
                    }
                    if (progress <= 0) {
                        this.listener.owner.applyVolume(current, 0);
                    } else if (progress >= 100) {
                        this.listener.owner.applyVolume(current, 100);
                    } else {
                        this.listener.owner.applyVolume(current, volume);
                    }
                }
            }

            // The thumb icon is only updated when the master has at least one slave.
            if (this.progress <= 0) {
                if (this.listener.owner.inactiveThumb != null) {
                    // 设置音量调节按钮背景
                    listener.iconView.setImageDrawable(this.listener.owner.inactiveThumb);
                }
            } else {
                if (this.listener.owner.activeThumb != null) {
                    // 设置音量调节按钮背景
                    listener.iconView.setImageDrawable(this.listener.owner.activeThumb);
                }
            }
        }
        // The progress just applied is the new baseline, with or without slaves.
        this.listener.owner.retryCount = this.progress;
    }
}

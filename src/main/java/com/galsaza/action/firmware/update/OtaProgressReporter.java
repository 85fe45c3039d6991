package com.galsaza.action.firmware.update;

import android.os.Handler;

import com.galsaza.action.ota2.model.OTAStatus;
import com.galsaza.model.DeviceItem;

/**
 * Turns update callbacks into a steady progress animation across three stages, each worth 100
 * points, for 300 in total.
 */
public abstract class OtaProgressReporter implements FirmwareUpdateListener {

    private OTAStatus otaStatus = new OTAStatus(0, 0);

    private int progress = 0;

    private Handler handler = new Handler();

    @Override
    public void onStart(DeviceItem deviceItem) {
        // Completion sets all three stages to 100, so the animation runs on to 300 and ends by
        // calling onDeviceSelected.
        final OTAStatus otaStatus = new OTAStatus(6, 100);
        otaStatus.setDownloadPercent(100);
        otaStatus.setUpdatePercent(100);
        otaStatus.setRebootPercent(100);
        simulateProgress(otaStatus, deviceItem);
    }

    @Override
    public void onStatusUpdate(OTAStatus otaStatus) {
        // status 1: download, 3: write, 6: reboot
        if (otaStatus.getStatus() == 1
                || otaStatus.getStatus() == 3
                || otaStatus.getStatus() == 6) {
            // Statuses 1, 3 and 6 start the animation instead of being forwarded; a call made
            // while one is still running replaces the earlier timer chain.
            simulateProgress(otaStatus, null);
            return;
        }
        handleStatusUpdate(otaStatus);
        // Kept as the object that the running animation updates.
        this.otaStatus = otaStatus;
    }

    @Override
    public void onFailure(OTAStatus otaStatus) {
        handleFailure(otaStatus);

        // Clears pending animation steps so that no progress is reported after a failure.
        handler.removeCallbacksAndMessages(null);
    }

    public abstract void handleStatusUpdate(OTAStatus otaStatus);

    public abstract void handleFailure(OTAStatus otaStatus);

    public abstract void onDeviceSelected(DeviceItem deviceItem);

    // Advances the displayed progress one step at a time up to the sum of the three percentages
    private void simulateProgress(final OTAStatus status, final DeviceItem deviceItem) {
        handler.removeCallbacksAndMessages(null);
        // For example, 100 + 40 + 0 gives 140, and with progress at 100 there are 40 steps left.
        int total = status.getDownloadPercent() + status.getUpdatePercent() + status.getRebootPercent();
        final int remaining = total - progress;
        if (remaining == 0) return;

        // Spreads the remaining steps over about five seconds; with 40 steps each delay is 5000 /
        // 40 - 5 = 120 ms.
        int interval = 5000 / remaining - 5;

        final int finalTotal = total;
        final int finalInterval = interval;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progress += 1;
                if (progress < finalTotal) {
                    handler.postDelayed(this, finalInterval);
                } else {
                    // On the last step the animation switches to the caller's status object.
                    otaStatus = status;
                }
                switch (progress / 100) {
                    case 0:
                        otaStatus.setStatus(1);
                        otaStatus.setDownloadPercent(progress);
                        break;
                    case 1:
                        otaStatus.setStatus(3);
                        otaStatus.setUpdatePercent(progress % 100);
                        break;
                    case 2:
                        otaStatus.setStatus(6);
                        otaStatus.setRebootPercent(progress % 100);
                        break;
                    case 3:
                        // At 300 the animation reports no further status. Only one begun by
                        // onStart, the confirmed completion, hands off to onDeviceSelected; a
                        // reboot status reaches 100 only when the reboot timed out.
                        if (deviceItem != null) onDeviceSelected(deviceItem);
                        return;
                }

                handleStatusUpdate(otaStatus);

            }
        }, interval);
    }
}

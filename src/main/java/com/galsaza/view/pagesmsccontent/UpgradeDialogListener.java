/*
 * Responds to the two buttons of the firmware upgrade dialog shown by UpgradeDialogRunnable. Both
 * choices clear the fragment's dialog reference and save false for the auto-show setting. Upgrade
 * also makes the device the application's lastDevice, sets its cancel-click state, passes it to
 * DeviceUpdater and sets keepWifiAlive. It then opens DeviceUpgradeActivity and stores the offered
 * version under the device's uuid.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.Intent;

import com.zentalia.ota.view.DeviceUpgradeActivity;
import com.galsaza.action.AppFirstTimeSessions;
import com.galsaza.action.DevicePrefs;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.FirmwareUpdateWithApp.DeviceUpdater;
import com.galsaza.view.dialog.FindNewVersionDialog;

class UpgradeDialogListener implements FindNewVersionDialog.FindNewVersionListener {
    final UpgradeDialogRunnable runnable;

    UpgradeDialogListener(UpgradeDialogRunnable upgradeDialogRunnable) {
        this.runnable = upgradeDialogRunnable;
    }

    @Override
    public void onCancel() {
        // With the reference cleared, UpgradeDialogRunnable shows nothing until the fragment holds
        // a dialog again.
        this.runnable.fragment.upgradeCheckDialog = null;
        Logger.error("FIRMWARE-UPDATE", "showUpgradeCustomDlg cancel");
        AppFirstTimeSessions.saveAutoShowUpgradeDlg(false);
    }

    @Override
    public void onUpgrade() {
        this.runnable.fragment.upgradeCheckDialog = null;
        WAApplication.applicationInstance.lastDevice = this.runnable.device;
        Logger.error("FIRMWARE-UPDATE", "showUpgradeCustomDlg confirm");
        this.runnable.device.devStatus.setCancelClick(true);
        DeviceUpdater.handleDevice(this.runnable.device);
        WAApplication.keepWifiAlive = true;
        Intent intent = new Intent(this.runnable.context, DeviceUpgradeActivity.class);
        this.runnable.context.startActivity(intent);
        AppFirstTimeSessions.saveAutoShowUpgradeDlg(false);
        // Saved last, after the upgrade screen has been started, keyed by the device uuid and
        // using the version captured by the runnable.
        DevicePrefs.Companion.saveVersion(this.runnable.device.uuid, this.runnable.version);
    }
}

package com.galsaza.view.pagesdevconfig;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.FirmwareUpdateWithApp.DeviceUpdater;
import com.galsaza.view.dialog.FindNewVersionDialog;

/**
 * Shows the speaker-info page's new-firmware dialog, when the page holds one that is not showing
 * and the version is known. Upgrade hands the device to the updater and replaces the page with the
 * upgrade screen; either choice drops the page's reference to the dialog.
 */
class UpgradeDialogRunnable implements Runnable {
    final AboutDeviceActivity activity;
    final String version;
    final DeviceItem device;
    final Context context;
    final String notes;

    UpgradeDialogRunnable(AboutDeviceActivity activity, String version, DeviceItem device, Context context, String notes) {
        this.activity = activity;
        this.version = version;
        this.device = device;
        this.context = context;
        this.notes = notes;
    }

    @Override
    public void run() {
        FindNewVersionDialog dialog = activity.progressDialog;
        if (dialog == null || dialog.isShowing() || TextUtils.isEmpty(version)) {
            return;
        }
        dialog.setListener(new FindNewVersionDialog.FindNewVersionListener() {
            @Override
            public void onCancel() {
                activity.progressDialog = null;
                Logger.e("MUZO-UI", "AboutDeviceActivity upgrade dialog cancel");
            }

            @Override
            public void onUpgrade() {
                activity.progressDialog = null;
                Logger.e("MUZO-UI", "AboutDeviceActivity upgrade dialog confirm");
                device.devStatus.setCancelClick(true);
                DeviceUpdater.handleDevice(device);
                context.startActivity(new Intent(context, DeviceUpgradeActivity.class));
                activity.finish();
                activity.overridePendingTransition(0, R.anim.push_right_out);
            }
        });
        dialog.setVersionInfo(version, notes, device.devStatus.project);
        dialog.show();
    }
}

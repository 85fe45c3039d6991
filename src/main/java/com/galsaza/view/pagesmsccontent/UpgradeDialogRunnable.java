/*
 * Shows the fragment's pending upgrade dialog for a device, with the given version and notes. It
 * attaches an UpgradeDialogListener that reads this runnable's fields. Nothing happens if the
 * fragment holds no dialog, the dialog is already showing, or the version is empty.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.Context;
import android.text.TextUtils;

import com.galsaza.model.DeviceItem;
import com.galsaza.view.dialog.FindNewVersionDialog;

class UpgradeDialogRunnable implements Runnable {
    final Context context;
    final DeviceItem device;
    final FragMenuContentRT fragment;
    final String notes;
    final String version;

    UpgradeDialogRunnable(FragMenuContentRT fragMenuContentRT, String version, DeviceItem deviceItem, Context context, String notes) {
        this.fragment = fragMenuContentRT;
        this.version = version;
        this.device = deviceItem;
        this.context = context;
        this.notes = notes;
    }

    @Override
    public void run() {
        FindNewVersionDialog upgradeCheckDialog = this.fragment.upgradeCheckDialog;
        // TextUtils.isEmpty treats null and "" alike, so either skips the dialog; the isShowing
        // check keeps a second post from refilling a dialog that is already visible.
        if (upgradeCheckDialog != null && !upgradeCheckDialog.isShowing() && !TextUtils.isEmpty(this.version)) {
            upgradeCheckDialog.setListener(new UpgradeDialogListener(this));
            upgradeCheckDialog.setVersionInfo(this.version, this.notes, this.device.devStatus.project);
            upgradeCheckDialog.show();
        }
    }
}

/*
 * Receives status callbacks for one row of DeviceFabriqUpgradeActivity and hands each to the UI
 * thread as a FabriqUpgradeStatusRunnable, which reads the activity, list, index and manager kept
 * here.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.action.log.LogManager.Logger;

import java.util.List;

class FabriqUpgradeProgressListener implements UpgradeProgressListener {
    final DeviceFabriqUpgradeActivity activity;
    final List items;
    final int index;
    final FirmwareUpdateManager manager;

    FabriqUpgradeProgressListener(DeviceFabriqUpgradeActivity activity, List items, int index,
                                  FirmwareUpdateManager manager) {
        this.activity = activity;
        this.items = items;
        this.index = index;
        this.manager = manager;
    }

    @Override
    public void onUpgradeProgress(final int status, final int progress) {
        Logger.e("FIRMWARE-UPDATE", "status=" + status + "||progress=" + progress);
        // The row is looked up by index when the runnable runs.
        Runnable runnable = new FabriqUpgradeStatusRunnable(this, status, progress);
        activity.runOnUiThread(runnable);
    }
}

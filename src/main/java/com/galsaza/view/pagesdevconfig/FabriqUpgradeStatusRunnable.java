/*
 * Applies one upgrade status to the DeviceItem at the listener's index, then redraws the list and
 * recomputes whether Done is enabled.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;

class FabriqUpgradeStatusRunnable implements Runnable {
    final FabriqUpgradeProgressListener listener;
    final int status;
    final int progress;

    FabriqUpgradeStatusRunnable(FabriqUpgradeProgressListener listener, int status, int progress) {
        this.listener = listener;
        this.status = status;
        this.progress = progress;
    }

    // status 0: in progress, 2: finished, negative values: failed
    @Override
    public void run() {
        // Progress keeps the row in state 2 and copies in the reported percentage.
        if (status == 0) {
            ((DeviceItem) listener.items.get(listener.index)).updateInfo.progress = progress;
            ((DeviceItem) listener.items.get(listener.index)).updateInfo.state = 2;
            listener.activity.deviceAdapter.notifyDataSetChanged();
            listener.activity.refreshUpdateAllState();
        }

        // Success stops this row's manager and refreshes currentVersion from DeviceManager's
        // record with the same uuid, when one exists. It then marks the row as state 4 at 100%.
        if (status == 2) {
            listener.manager.stopUpgrade();
            DeviceManager mgr = DeviceManager.getInstance();
            DeviceItem device = mgr.getDeviceByUuid(((DeviceItem) listener.items.get(listener.index)).uuid);
            if (device != null) {
                ((DeviceItem) listener.items.get(listener.index)).updateInfo.currentVersion =
                        device.devStatus.firmware;
            }
            ((DeviceItem) listener.items.get(listener.index)).updateInfo.progress = 100;
            ((DeviceItem) listener.items.get(listener.index)).updateInfo.state = 4;
            listener.activity.deviceAdapter.notifyDataSetChanged();
            // For example, if two rows are upgrading and one finishes, it becomes state 4 while
            // the other stays in state 2, so Done stays disabled.
            listener.activity.refreshUpdateAllState();
        }

        // Status -3 also stops the manager and refreshes the version, but it sets state 3 and
        // keeps the last progress; Update All picks state 3 rows up again.
        if (status == -3) {
            listener.manager.stopUpgrade();
            DeviceManager mgr = DeviceManager.getInstance();
            DeviceItem device = mgr.getDeviceByUuid(((DeviceItem) listener.items.get(listener.index)).uuid);
            if (device != null) {
                ((DeviceItem) listener.items.get(listener.index)).updateInfo.currentVersion =
                        device.devStatus.firmware;
            }
            ((DeviceItem) listener.items.get(listener.index)).updateInfo.state = 3;
            listener.activity.deviceAdapter.notifyDataSetChanged();
            listener.activity.refreshUpdateAllState();
        }


        // Statuses -1 and -2 mark the row state 3 without stopping the manager, and any status not
        // handled here changes nothing.
        if (status == -1) {
            ((DeviceItem) listener.items.get(listener.index)).updateInfo.state = 3;
            listener.activity.deviceAdapter.notifyDataSetChanged();
            listener.activity.refreshUpdateAllState();
        }

        if (status == -2) {
            ((DeviceItem) listener.items.get(listener.index)).updateInfo.state = 3;
            listener.activity.deviceAdapter.notifyDataSetChanged();
            listener.activity.refreshUpdateAllState();
        }
    }
}

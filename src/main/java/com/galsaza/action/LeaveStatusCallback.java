/*
 * Decides from each property reply whether the source has left its group; a non-null reply with
 * group 0 counts as done. It then stores the reply on the source's DeviceManager entry, reports
 * success unless the poller has already finished, and marks the poller finished. Fetch errors are
 * ignored, so polling goes on until timeout.
 */
package com.galsaza.action;

import com.galsaza.action.status.DevicePropertyLoader;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.DeviceManager;

class LeaveStatusCallback implements DevicePropertyLoader.PropertyCallback {
    final LeavePoller poller;

    LeaveStatusCallback(LeavePoller leavePoller) {
        this.poller = leavePoller;
    }

    @Override // com.galsaza.action.status.DevicePropertyLoader.PropertyCallback
    public void onError(Throwable th) {
    }

    @Override // com.galsaza.action.status.DevicePropertyLoader.PropertyCallback
    public void onSuccess(DeviceProperty deviceProperty) {
        if (deviceProperty != null && deviceProperty.group == 0) {
            // Looks the device up by uuid so that the shared list entry gets the fresh status, not
            // only the poller's own DeviceItem.
            DeviceItem itemInList = DeviceManager.getInstance().getDeviceByUuid(this.poller.source.uuid);
            if (itemInList != null) {
                itemInList.devStatus = deviceProperty;
            }
            if (this.poller.callback != null && !this.poller.finished) {
                this.poller.callback.onSuccess();
            }
            this.poller.finished = true;
        }
    }
}

/*
 * Handles each property fetch made by a StatusPoller while waiting for a device to leave its
 * group. The fetched properties always replace the device's status. Once the group reads 0, they
 * are also copied to the DeviceManager entry with the same uuid. Success is then reported once and
 * the poller's running flag is cleared.
 */
package com.galsaza.action.group;

import com.galsaza.action.status.DevicePropertyLoader;
import com.galsaza.action.log.LogManager;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.DeviceManager;

class LeaveStatusListener implements DevicePropertyLoader.PropertyCallback {
    final StatusPoller poller;
    LeaveStatusListener(final StatusPoller poller) {
        this.poller = poller;
    }

    @Override
    public void onError(Throwable error) {
        // Each fetch error goes to the callback but leaves running set.
        if (null != poller.callback) poller.callback.onError(new Exception(error.getLocalizedMessage()));
    }

    @Override
    public void onSuccess(DeviceProperty property) {
        // Assigned before the null check, so a null result also clears the device's status.
        poller.deviceItem.devStatus = property;
        if (property == null || property.group != 0) {
            return;
        }
        DeviceItem oldDevice = DeviceManager.getInstance().getDeviceByUuid(poller.deviceItem.uuid);
        if (oldDevice != null) {
            oldDevice.devStatus = property;
        }
        // Testing running keeps success from being reported more than once.
        if (poller.callback != null && poller.running) {
            LogManager.Logger.e("MUZO-UI", "LPMultiroomManager leave group success device: " + poller.deviceItem.ssidName);
            poller.callback.onSuccess("leave group success");
            poller.running = false;
        }
    }

}

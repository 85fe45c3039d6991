/*
 * Runs after a successful join request and continues setup for the application's last device.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;

class ConnectApDelayedRun implements Runnable {
    final ConnectApCallback callback;

    ConnectApDelayedRun(ConnectApCallback callback) {
        this.callback = callback;
    }

    public void run() {
        DeviceItem lastDevice = WAApplication.applicationInstance.lastDevice;
        // With no last device there is no uuid to pass, so the follow-up is skipped silently.
        if (lastDevice == null)
            return;

        callback.owner.checkWifiAndConnect(lastDevice.uuid, callback.apScanItem, callback.password);
    }
}

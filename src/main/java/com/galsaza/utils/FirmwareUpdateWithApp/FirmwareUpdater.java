package com.galsaza.utils.FirmwareUpdateWithApp;

import com.galsaza.model.DeviceItem;

import java.io.File;
import java.io.IOException;

/** The local firmware server while an upgrade from the phone runs, and the start of such an upgrade. */
public class FirmwareUpdater extends FirmwareServer {

    public FirmwareUpdater(int port, File rootDir) throws IOException {
        super(port, rootDir);
        UpdateFlags.enabled = true;
    }

    public void stop() {
        UpdateFlags.enabled = false;
        close();
    }

    /** Queues the device for an upgrade and hands it to the device updater. */
    public static void startUpdate(DeviceItem device) {
        if (device == null) {
            return;
        }
        if (!UpdateState.pendingDevices.contains(device)) {
            UpdateState.pendingDevices.add(device);
        }
        DeviceUpdater.handleDevice(device);
    }
}

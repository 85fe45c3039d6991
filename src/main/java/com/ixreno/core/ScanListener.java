/*
 * Callbacks for a BLE scan: devices found, failure codes, and the scan's end.
 */
package com.ixreno.core;

import com.l.a.packet.DeviceInfo;

public interface ScanListener {
    void onDeviceFound(DeviceInfo bleDeviceInfo);

    void onScanFailed(int errorCode);

    void onScanFinished();
}

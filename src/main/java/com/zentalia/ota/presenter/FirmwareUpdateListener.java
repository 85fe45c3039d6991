/*
 * Callbacks through which a firmware update reports progress, failure, and the refreshed device
 * when done.
 */
package com.zentalia.ota.presenter;

import com.zentalia.ota.model.OtaStatus;
import com.galsaza.model.DeviceItem;

public interface FirmwareUpdateListener {
    void onProgress(OtaStatus otaStatus);
    void onFailed(OtaStatus otaStatus);
    void onDeviceUpdated(DeviceItem deviceItem);
}

/*
 * Receives firmware update events: onStart with the verified device after completion,
 * onStatusUpdate per progress report, onFailure on failure.
 */
package com.galsaza.action.firmware.update;

import com.galsaza.action.ota2.model.OTAStatus;
import com.galsaza.model.DeviceItem;

public interface FirmwareUpdateListener {
    void onStart(DeviceItem deviceItem);

    void onStatusUpdate(OTAStatus otaStatus);

    void onFailure(OTAStatus otaStatus);
}

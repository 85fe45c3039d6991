/*
 * Static hook taking one device item; its body is empty.
 */
package com.galsaza.utils.FirmwareUpdateWithApp;

import com.galsaza.model.DeviceItem;

public class DeviceUpdater {
    public static void handleDevice(DeviceItem itemToUpdate) {
    }
}

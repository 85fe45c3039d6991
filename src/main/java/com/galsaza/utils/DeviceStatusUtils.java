package com.galsaza.utils;

import com.galsaza.model.DeviceItem;
import com.galsaza.utils.device.DeviceStateCache;

/**
 * What follows the loading of a device's status (its getStatusEx reply).
 */
public class DeviceStatusUtils {

    /** The device answered with its status: it is recorded as online at its IP. */
    public static void handleStatusLoaded(DeviceItem item) {
        if (item == null || item.uuid == null) {
            return;
        }
        DeviceStateCache.INSTANCE.registerDevice(item.uuid, item.IP == null ? "" : item.IP);
    }
}

/*
 * Process-wide static update state: a checking flag, the check interval and a thread-safe queue of
 * pending devices.
 */
package com.galsaza.utils.FirmwareUpdateWithApp;

import com.galsaza.model.DeviceItem;

import java.util.concurrent.ConcurrentLinkedQueue;

public class UpdateState {

    public static boolean checking = false;

    /**
     * Computed in int arithmetic as 14,400,000, well within int range, then widened to long.
     */
    static long checkIntervalMs = 4 * 3600 * 1000; // 4小时

    public static ConcurrentLinkedQueue<DeviceItem> pendingDevices = new ConcurrentLinkedQueue<>();
}

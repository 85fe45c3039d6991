/*
 * Serializable holder that pairs a scanned BLE DeviceInfo with a long time value, which defaults
 * to 0.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3;

import com.l.a.packet.DeviceInfo;

import java.io.Serializable;

public class BLE3BluetoothItem implements Serializable {
    public DeviceInfo bluetoothDevice;
    public long time = 0;
}

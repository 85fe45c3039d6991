/*
 * Pairs a DeviceInfo with a long time value, zero until set, and is serializable.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link.entity;

import com.l.a.packet.DeviceInfo;

import java.io.Serializable;

public class BLEBluetoothItem implements Serializable {
    public DeviceInfo bluetoothDevice;
    public long time = 0;

}

/*
 * Notified on connect with device info, on disconnect, and with integer status codes.
 */
package com.galsaza.ble.manager;

import com.l.a.packet.DeviceInfo;

/**
 * 连接状态回调
 */
public interface ConnectStateListener {
    void onConnected(DeviceInfo deviceInfo);

    void onDisconnected();

    void onStatus(int status);
}

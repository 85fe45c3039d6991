package com.galsaza.ble.manager;

import com.ixreno.sdk.model.BleDevice;

/**
 * 连接状态回调
 */
public interface ConnectStateListener {
    void onConnected(BleDevice deviceInfo);

    void onDisconnected();

    void onStatus(int status);
}

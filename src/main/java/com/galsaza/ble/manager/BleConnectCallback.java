package com.galsaza.ble.manager;

import com.ixreno.sdk.GattConnectCallback;

/**
 * 蓝牙连接的回调
 */
public interface BleConnectCallback extends GattConnectCallback {
}

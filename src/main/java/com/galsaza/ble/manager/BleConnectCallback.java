package com.galsaza.ble.manager;

import com.ixreno.core.BleGattCallback;

/**
 * 蓝牙连接的回调
 */
public interface BleConnectCallback extends BleGattCallback {
}

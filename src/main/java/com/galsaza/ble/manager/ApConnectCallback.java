/*
 * Reports an AP network-setup command's outcome: a result with data, or an exception.
 */
package com.galsaza.ble.manager;

/**
 * 发送蓝牙Ap配网命令的回调
 */
public interface ApConnectCallback {
    void onResult(BLEConnectApResult result, String data);

    void onFailure(Exception e);
}

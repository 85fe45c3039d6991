package com.ixreno.core;

import android.bluetooth.BluetoothGatt;

/**
 * Callback when Ble Gatt Connect.
 */
public interface BleGattCallback {

    /**
     * Connection start.
     */
    void onStart();

    /**
     * Callback when Connect Ble fail.
     */
    void onError(Exception exception);

    /**
     * Callback when Connect Ble success.
     */
    void onConnected(BluetoothGatt gatt, int status);

    /**
     * Callback when Disconnect.
     *
     * @param isActiveDisConnected Is it an active disconnection
     */
    void onConnectionChanged(boolean isActiveDisConnected, BluetoothGatt gatt, int status);

    /**
     * 通知
     */
    void onNotify(int successCode, String extr);
}

/*
 * Declares the Bluetooth transmitter operations for a device; each runs asynchronously and
 * delivers its outcome to a ResultCallback.
 */
package com.galsaza.view.pagesdevconfig.bt_transmitter.action;

import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDeviceItem;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTStatus;

/**
 * ResultCallback here is the type from this package, since none is imported. Only the server start
 * and stop calls take a BTStatus; the rest take a BTDeviceItem.
 */
public interface BTOperations {

    void connectA2dp(DeviceItem device, BTDeviceItem item, ResultCallback callback);

    void getHistory(DeviceItem device, BTDeviceItem item, ResultCallback callback);

    void startServer(DeviceItem device, BTStatus status, ResultCallback callback);

    void deleteHistory(DeviceItem device, BTDeviceItem item, ResultCallback callback);

    void getDiscoveryResult(DeviceItem device, BTDeviceItem item, ResultCallback callback);

    void getStatus(DeviceItem device, BTDeviceItem item, ResultCallback callback);

    void clearDiscoveryResult(DeviceItem device, BTDeviceItem item, ResultCallback callback);

    void getPairStatus(DeviceItem device, BTDeviceItem item, ResultCallback callback);

    void startDiscovery(DeviceItem device, BTDeviceItem item, ResultCallback callback);

    void disconnectA2dp(DeviceItem device, BTDeviceItem item, ResultCallback callback);

    void stopServer(DeviceItem device, BTStatus status, ResultCallback callback);
}

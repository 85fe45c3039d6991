/*
 * Four per-device commands, each taking the host device and one Bluetooth entry; PairingPresenter
 * implements them and reports each outcome to its view.
 */
package com.galsaza.view.pagesdevconfig.bt_transmitter.presenter;

import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDeviceItem;

public interface DeviceActions {

  void connect(DeviceItem device, BTDeviceItem btDevice);

  void disconnect(DeviceItem device, BTDeviceItem btDevice);

  void deleteHistory(DeviceItem device, BTDeviceItem btDevice);

  void getHistory(DeviceItem device, BTDeviceItem btDevice);
}

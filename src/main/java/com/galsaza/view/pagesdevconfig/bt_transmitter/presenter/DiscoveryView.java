/*
 * Commands the discovery screen issues: connect, scan start and stop, and a cancel flag for
 * pending polls. DiscoveryPresenter implements it.
 */
package com.galsaza.view.pagesdevconfig.bt_transmitter.presenter;

import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDeviceItem;

public interface DiscoveryView {
  void connect(DeviceItem device, BTDeviceItem btDevice);

  void setCancelled(boolean cancelled);

  void startDiscovery(DeviceItem device, BTDeviceItem btDevice);

  void stopDiscovery(DeviceItem device, BTDeviceItem btDevice);
}

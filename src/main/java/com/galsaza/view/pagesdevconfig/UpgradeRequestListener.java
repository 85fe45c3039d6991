/*
 * Callback asking for an upgrade of the device at an index.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.model.DeviceItem;

import java.util.List;

public interface UpgradeRequestListener {
   void onUpgradeRequested(List<DeviceItem> devices, int deviceIndex);
}

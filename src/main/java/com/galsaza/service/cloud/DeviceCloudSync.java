/*
 * Bridges mDNS SDK device events to app state. syncResolvedItem turns a device into a
 * resolved-service item and pushes it to OnlineServiceManager. removeDevice asks the cloud for the
 * device's state, then drops the device from the device service manager by its uuid.
 */
package com.galsaza.service.cloud;

import com.renlelor.sdk.model.MdnsDevice;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.service.online_service.modle.OnlineResolvedServiceInfoItem;
import com.galsaza.service.online_service.util.OnlineServiceManager;
import com.galsaza.utils.cloudRequest.rxhttp.ApiRequest;

public class DeviceCloudSync {

    /**
     * A null device, or a device the manager turns into a null item, leaves state unchanged.
     */
    public static void syncResolvedItem(MdnsDevice device) {
        if (device == null) return;
        OnlineResolvedServiceInfoItem item = OnlineServiceManager.getInstance().createItemFromDevice(device);
        if (item != null) {
            OnlineServiceManager.getInstance().updateResolvedItem(item);
        }
    }

    private static void fetchCloudDeviceInfo(String uuid) {
        // The cloud reply and any error are only logged; nothing is stored.
        ApiRequest.instance
                .queryDeviceState(uuid)
                .subscribe(respJson -> Logger.debug("BonjourSDK", "getCloudDeviceInfo:respJson= " + respJson), error -> {
                    Logger.error("BonjourSDK", "getCloudDeviceInfo:error=" + error);
                });
    }

    public static void removeDevice(MdnsDevice device) {
        if (device == null) return;
        // The state query is issued before the local removal, and both use the same uuid.
        fetchCloudDeviceInfo(device.getUuid());
        WAApplication.applicationInstance.deviceServiceManager.removeDevice(device.getUuid());
    }
}

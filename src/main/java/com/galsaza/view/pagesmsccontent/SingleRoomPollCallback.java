/*
 * Handles one slave-list reply from the router while waiting for a device's mask state to change.
 * For singleRoom it looks for the device's group entry with pendMask "mask", otherwise "unmask".
 * On a match the entry is tagged with the router, the timer stops and the entry is stored in the
 * slave registry. Its pendMask is copied to any matching DeviceManager entry, currentDevice is
 * cleared, and the mode's success toast is shown. groupOperationFailed is cleared after every
 * reply so SingleRoomPollRunnable can poll again.
 */
package com.galsaza.view.pagesmsccontent;

import com.zalsabex.SkinUtils;
import com.galsaza.action.MuzoDeviceApi;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.utils.device.DeviceIdUtils;

import java.util.List;

class SingleRoomPollCallback implements MuzoDeviceApi.SlaveListCallback {
    final SingleRoomPollRunnable runnable;

    SingleRoomPollCallback(SingleRoomPollRunnable singleRoomPollRunnable) {
        this.runnable = singleRoomPollRunnable;
    }

    @Override
    public void onFailure(Throwable t) {
        // A failed request only clears the flag; the timer keeps ticking until a match or the
        // 15-second timeout.
        this.runnable.task.fragment.groupOperationFailed = false;
    }

    @Override
    public void onSuccess(List<DeviceItem> items) {
        boolean ok = false;
        DeviceItem item = null;
        for (DeviceItem it : items) {
            // Both branches share the isSameGroup test and differ only in the pendMask value
            // expected; equals is reached only for same-group items, so those must carry a
            // non-null pendMask.
            if (this.runnable.task.singleRoom ?
                    DeviceIdUtils.getInstance().isSameGroup(it.uuid, this.runnable.task.device.uuid) && it.pendMask.equals("mask")
                    :
                    DeviceIdUtils.getInstance().isSameGroup(it.uuid, this.runnable.task.device.uuid) && it.pendMask.equals("unmask")) {
                ok = true;
                item = it;
                break;
            }
        }
        if (ok) {
            // The matched entry records the polled router's uuid and name before it is stored.
            item.Router = this.runnable.task.router.uuid;
            item.RouterAlias = this.runnable.task.router.Name;
            this.runnable.task.timer.cancel();
            SlaveListDeviceManager.getInstance().addDeviceItemByUuid(item.uuid, item);
            DeviceItem deviceItem = DeviceManager.getInstance().getDeviceByUuid(item.uuid);
            if (deviceItem != null) {
                deviceItem.pendMask = item.pendMask;
            }
            WAApplication.applicationInstance.currentDevice = null;
            this.runnable.task.fragment.refreshDevices();
            this.runnable.task.fragment.hideLoading();
            if (this.runnable.task.singleRoom) {
                WAApplication.applicationInstance.showToast(this.runnable.task.fragment.getActivity(), true, SkinUtils.localize("devicelist_Single_room_mode_successful"));
            } else {
                WAApplication.applicationInstance.showToast(this.runnable.task.fragment.getActivity(), true, SkinUtils.localize("devicelist_Multi_room_mode_successful"));
            }
            this.runnable.task.fragment.groupChangePending = false;
            WAApplication.applicationInstance.pendingRefresh = true;
        }
        this.runnable.task.fragment.groupOperationFailed = false;
    }
}

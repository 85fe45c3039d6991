/*
 * Processes one poll of the source device's slave list while waiting for a target device to join a
 * multi-room group. If a listed slave is in the same group as the target, the polling timer stops
 * and that item moves into the slave registry. With syncVolume on, it also takes the source's
 * volume, and success is reported. Whatever the outcome, the fragment's groupOperationFailed flag
 * is cleared so MultiRoomCheckRunnable can send the next request.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.service.DeviceManager;
import com.zalsabex.SkinUtils;
import com.galsaza.action.MuzoDeviceApi;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.utils.device.DeviceIdUtils;
import config.FeatureFlags;

import java.util.List;

class MultiRoomCheckCallback implements MuzoDeviceApi.SlaveListCallback {
    final MultiRoomCheckRunnable runnable;

    MultiRoomCheckCallback(MultiRoomCheckRunnable multiRoomCheckRunnable) {
        this.runnable = multiRoomCheckRunnable;
    }

    @Override
    public void onFailure(Throwable t) {
        // The timer is not cancelled here, so polling continues until a later reply matches or the
        // 35-second limit in MultiRoomCheckRunnable is reached.
        this.runnable.task.fragment.refreshDevices();
        this.runnable.task.fragment.groupOperationFailed = false;
    }

    @Override
    public void onSuccess(List<DeviceItem> items) {
        // Only the first matching item is taken; with no match the timer keeps running and the
        // next tick polls again.
        boolean success = false;
        DeviceItem joined = null;
        for (DeviceItem item : items) {
            if (DeviceIdUtils.getInstance().isSameGroup(item.uuid, this.runnable.task.targetDevice.uuid)) {
                success = true;
                joined = item;
                break;
            }
        }
        if (success) {
            this.runnable.task.timer.cancel();
            SlaveListDeviceManager.getInstance().addDeviceItemByUuid(joined.uuid, joined);
            if (FeatureFlags.syncVolume) {
                // With syncVolume on, the joined slave takes the source device's current DLNA
                // volume before it is stored.
                joined.devInfoExt.setDlnaCurrentVolume(this.runnable.task.sourceDevice.devInfoExt.getDlnaCurrentVolume());
            }
            DeviceManager.getInstance().addDevice(joined);
            DeviceManager.getInstance().removeDeviceItemByUuid(joined.uuid);
            if (FeatureFlags.syncVolume) {
                this.runnable.task.fragment.setGroupVolume(this.runnable.task.sourceDevice, joined);
            }
            this.runnable.task.fragment.refreshDevices();
            this.runnable.task.fragment.hideLoading();
            WAApplication.applicationInstance.showToast(this.runnable.task.fragment.getActivity(), true, SkinUtils.localize("devicelist_Multi_room_mode_successful"));
            this.runnable.task.fragment.groupChangePending = false;
            WAApplication.applicationInstance.pendingRefresh = true;
            if (FeatureFlags.showGroupName) {
                this.runnable.task.fragment.showGroupNameDialog(this.runnable.task.sourceDevice);
            }
        }
        // Cleared after every successful reply, matched or not, which lets the next timer tick
        // send another request.
        this.runnable.task.fragment.groupOperationFailed = false;
    }
}

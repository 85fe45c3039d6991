/*
 * Finishes a leave-group check on the UI thread, ten seconds after SingleRoomCheckTask decides it
 * is done. It clears the two static in-progress flags, cancels the polling timer, refreshes the
 * list, hides loading and shows the single-room success toast. In the non-singleRoom path, when
 * the master then has no slaves under it, it calls syncDeviceClock on the master.
 */
package com.galsaza.view.pagesmsccontent;

import com.zalsabex.SkinUtils;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.service.SlaveListDeviceManager;

import java.util.List;

class SingleRoomCheckRunnable implements Runnable {
    final SingleRoomCheckTask task;

    SingleRoomCheckRunnable(SingleRoomCheckTask singleRoomCheckTask) {
        this.task = singleRoomCheckTask;
    }

    @Override
    public void run() {

        FragMenuContentRT.groupOperationInProgress = false;
        FragMenuContentRT.groupCheckInProgress = false;
        // Cancelling here also stops the SingleRoomCheckTask ticks that kept running during the
        // ten-second delay.
        this.task.timer.cancel();
        this.task.fragment.refreshDevices();
        this.task.fragment.groupChangePending = false;
        WAApplication.applicationInstance.pendingRefresh = true;
        Logger.error("Device-Setting", FragMenuContentRT.TAG + " doCheckingGroup 单独播放成功 size:" + DeviceManager.getInstance().getDeviceItems().size());
        this.task.fragment.hideLoading();
        WAApplication.applicationInstance.showToast(this.task.fragment.getActivity(), true, SkinUtils.localize("devicelist_Single_room_mode_successful"));

        // Reached only when singleRoom is false and a master was given; the clock call is made
        // only when getSlavesByRouter returns null or an empty list for the master's uuid.
        if (!this.task.singleRoom) {
            if (this.task.master != null) {
                List<DeviceItem> items = SlaveListDeviceManager.getInstance().getSlavesByRouter(this.task.master.uuid);
                if (items == null || items.size() == 0) {
                    DeviceActions.syncDeviceClock(this.task.master, null);
                    Logger.error("Device-Setting", FragMenuContentRT.TAG + " doCheckingGroup ,发送DeviceDebugAction.setUnGroup");
                }
            }
        }
    }
}

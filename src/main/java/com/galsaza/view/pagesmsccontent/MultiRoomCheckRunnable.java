/*
 * Runs on the UI thread for each timer tick of a multi-room join check. Once 35 seconds have
 * passed since the task's start, it cancels the timer and reports a timeout. Otherwise it requests
 * the source device's slave list, but only when no earlier request is still outstanding.
 */
package com.galsaza.view.pagesmsccontent;

import com.zalsabex.SkinUtils;
import com.galsaza.action.MuzoDeviceApi;
import com.galsaza.app.WAApplication;

class MultiRoomCheckRunnable implements Runnable {
    final MultiRoomCheckTask task;

    MultiRoomCheckRunnable(MultiRoomCheckTask multiRoomCheckTask) {
        this.task = multiRoomCheckTask;
    }

    @Override
    public void run() {
        // Example: a check started at 1000 ms and ticking at 36000 ms gives 35000, which ends the
        // check with the timeout toast.
        if (System.currentTimeMillis() - this.task.startMillis >= ((long) 35000)) {
            this.task.timer.cancel();
            this.task.fragment.groupOperationFailed = false;
            this.task.fragment.refreshDevices();
            this.task.fragment.hideLoading();
            WAApplication.applicationInstance.showToast(this.task.fragment.getActivity(), true, SkinUtils.localize("devicelist_Multi_room_mode_timed_out__refresh_system"));
            this.task.fragment.groupChangePending = false;
            WAApplication.applicationInstance.pendingRefresh = true;
            return;
        }
        // The flag works as an in-flight marker: it is set here and cleared by
        // MultiRoomCheckCallback, so a slow reply makes later ticks skip rather than stack
        // requests.
        if (!this.task.fragment.groupOperationFailed) {
            this.task.fragment.groupOperationFailed = true;
            MuzoDeviceApi.getSlaveList(this.task.sourceDevice, new MultiRoomCheckCallback(this));
        }
    }
}

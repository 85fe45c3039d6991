/*
 * UI-thread step for each tick of the mask poll. After 15 seconds since the task started, it
 * cancels the timer, clears the request flag, refreshes, hides loading and shows the timeout toast
 * for single- or multi-room mode. Before that, it asks the router for its slave list whenever no
 * earlier request is pending.
 */
package com.galsaza.view.pagesmsccontent;

import com.zalsabex.SkinUtils;
import com.galsaza.action.MuzoDeviceApi;
import com.galsaza.app.WAApplication;

class SingleRoomPollRunnable implements Runnable {
    final SingleRoomPollTask task;

    SingleRoomPollRunnable(SingleRoomPollTask singleRoomPollTask) {
        this.task = singleRoomPollTask;
    }

    @Override
    public void run() {
        // The limit is 15 seconds here, against 35 for the multi-room join check and 50 for
        // SingleRoomCheckTask; a tick at exactly 15000 ms after start already counts as timed out.
        if (System.currentTimeMillis() - this.task.startMillis >= ((long) 15000)) {
            this.task.timer.cancel();
            this.task.fragment.groupOperationFailed = false;
            this.task.fragment.refreshDevices();
            this.task.fragment.hideLoading();
            if(this.task.singleRoom){
                WAApplication.applicationInstance.showToast(this.task.fragment.getActivity(), true, SkinUtils.localize("devicelist_Single_room_mode_timed_out__refresh_system"));
            }else{
                WAApplication.applicationInstance.showToast(this.task.fragment.getActivity(), true, SkinUtils.localize("devicelist_Multi_room_mode_timed_out__refresh_system"));
            }

            this.task.fragment.groupChangePending = false;
            WAApplication.applicationInstance.pendingRefresh = true;
            return;
        }
        // Set before the request and cleared by SingleRoomPollCallback, so ticks that arrive while
        // a reply is pending send nothing.
        if (!this.task.fragment.groupOperationFailed) {
            this.task.fragment.groupOperationFailed = true;
            MuzoDeviceApi.getSlaveList(this.task.router, new SingleRoomPollCallback(this));
        }
    }
}

/*
 * Completes the delayed branch of ApConnectCallback. Once fresh properties for the slave arrive,
 * they replace the slave's devStatus, and the same connect-and-join steps run; on error the same
 * timeout cleanup runs. Master, slave and fragment are read through the ApConnectCallback this
 * object was built with.
 */
package com.galsaza.view.pagesmsccontent;

import com.zalsabex.SkinUtils;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.WifiConnector;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceProperty;

class ApConnectFailCallback implements DeviceActions.DevicePropertyCallback {
    final ApConnectCallback callback;

    ApConnectFailCallback(ApConnectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response, DeviceProperty devStatus) {
        // The whole property object is swapped, so connectMasterAp below sees the freshly fetched
        // values rather than anything set on the previous devStatus.
        this.callback.slave.devStatus = devStatus;
        Logger.error("MUZO-UI", "主音箱加组1");
        WifiConnector.connectMasterAp(this.callback.master, this.callback.slave);
        this.callback.fragment.applyGroupJoinResult(this.callback.master, this.callback.slave);
    }

    @Override
    public void onError(Throwable error) {
        this.callback.fragment.groupOperationFailed = false;
        this.callback.fragment.refreshDevices();
        this.callback.fragment.hideLoading();
        WAApplication.applicationInstance.showToast(this.callback.fragment.getActivity(), true, SkinUtils.localize("devicelist_Multi_room_mode_timed_out__refresh_system"));
        this.callback.fragment.groupChangePending = false;
        WAApplication.applicationInstance.pendingRefresh = true;
    }
}

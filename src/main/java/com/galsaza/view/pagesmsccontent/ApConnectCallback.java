/*
 * Handles the reply to a Wi-Fi info request made for a slave device. Any password or secure mode
 * in the reply is stored on the slave. The slave is then connected to the master's access point,
 * and the pair is handed to the fragment's group-join handling. When the slave's channel reads
 * "0", the slave's properties are refetched first, and ApConnectFailCallback finishes the same
 * join. A failed request resets the fragment's group flags, refreshes the device list, hides the
 * loading view and shows a multi-room timeout toast.
 */
package com.galsaza.view.pagesmsccontent;

import android.text.TextUtils;

import com.zalsabex.SkinUtils;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.MuzoDeviceApi;
import com.galsaza.action.WifiConnector;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.GetNetWorkItems;

class ApConnectCallback implements MuzoDeviceApi.WifiInfoCallback {
    final FragMenuContentRT fragment;
    final DeviceItem master;
    final DeviceItem slave;

    /**
     * The second argument becomes the slave and the third the master, so callers must pass them in
     * that order.
     */
    ApConnectCallback(FragMenuContentRT fragMenuContentRT, DeviceItem deviceItem, DeviceItem deviceItem2) {
        this.fragment = fragMenuContentRT;
        this.slave = deviceItem;
        this.master = deviceItem2;
    }

    @Override
    public void onSuccess(GetNetWorkItems item) {
        // Both fields are overwritten together when either one is non-empty, so a reply that
        // carries only a password also replaces the stored secure mode with the reply's value.
        if (!TextUtils.isEmpty(item.secureMode) || !TextUtils.isEmpty(item.pwd)) {
            this.slave.devStatus.psk = item.pwd;
            this.slave.devStatus.securemode = item.secureMode;
        }
        Logger.error("MUZO-UI", "wlanConnectAp WifiChannel: " + this.slave.devStatus.WifiChannel);
        // Channel "0" means the properties are stale; reload them before connecting
        if (this.slave.devStatus.WifiChannel.equals("0")) {
            DeviceActions.getDeviceProperty(this.slave, new ApConnectFailCallback(this));
        } else {
            Logger.error("MUZO-UI", "主音箱加组2");
            WifiConnector.connectMasterAp(this.master, this.slave);
            this.fragment.applyGroupJoinResult(this.master, this.slave);
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // This cleanup matches ApConnectFailCallback.onError step for step; keep the two in step
        // when changing either.
        this.fragment.groupOperationFailed = false;
        this.fragment.refreshDevices();
        this.fragment.hideLoading();
        WAApplication.applicationInstance.showToast(this.fragment.getActivity(), true, SkinUtils.localize("devicelist_Multi_room_mode_timed_out__refresh_system"));
        this.fragment.groupChangePending = false;
        WAApplication.applicationInstance.pendingRefresh = true;
    }
}

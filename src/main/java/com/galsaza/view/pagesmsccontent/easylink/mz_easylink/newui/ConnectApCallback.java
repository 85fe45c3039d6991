/*
 * Receives the result of the request that has the device join a scanned access point, and carries
 * that item and password on to the next step.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.model.ApScanItem;
import com.galsaza.utils.http.EmptyCallback;

class ConnectApCallback extends EmptyCallback {
    final FragEasyLinkNetWorkConfig owner;
    final ApScanItem apScanItem;
    final String password;

    ConnectApCallback(FragEasyLinkNetWorkConfig owner, ApScanItem apScanItem, String password) {
        this.owner = owner;
        this.apScanItem = apScanItem;
        this.password = password;
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        // Busy is cleared here, before the hop to the UI thread; the success path leaves it
        // unchanged.
        owner.setBusy(false);
        Logger.e("DIRECT-LINK", "FragEasyLinkNetWorkConfig connectAp 设置设备连接路由器失败");

        owner.activity.runOnUiThread(new ConnectApFailureRun(this));
    }

    @Override
    public void onSuccess(Object resp) {
        super.onSuccess(resp);
        Logger.e("DIRECT-LINK", "FragEasyLinkNetWorkConfig connectAp 设置设备连接路由器成功");
        // Waits 3000 ms on the owner's handler, then checks Wi-Fi and connects.
        owner.handler.postDelayed(new ConnectApDelayedRun(this), 3000);
    }
}

package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

import android.os.Handler;

import com.zalsabex.SkinUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosLoginInfo;
import com.galsaza.view.pagesmsccontent.voiceauth.DuerosAccount;

/**
 * Receives the DuerOS login result for device and forwards it to the page.
 */
class DuerosLoginCallback implements DuerosAccount.LoginCallback {
    final FragEasyLinkNewConnectNetwork network;
    final DeviceItem device;

    DuerosLoginCallback(FragEasyLinkNewConnectNetwork network, DeviceItem device) {
        this.network = network;
        this.device = device;
    }

    @Override
    public void onFailure(int i, Exception exception) {
        this.network.hideLoading();
        WAApplication.applicationInstance.showToast(this.network.getHostActivity(), true, SkinUtils.localize("adddevice_Fail"));
    }

    @Override
    public void onSuccess(DuerosLoginInfo duerosLoginInfo) {
        this.network.hideLoading();
        Handler handler = this.network.refreshHandler;
        // With no handler, the result is dropped after loading is hidden.
        if (handler == null) {
            return;
        }
        handler.post(new DuerosLoginRunnable(this, duerosLoginInfo));
    }
}

package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

import android.os.Handler;

import com.zalsabex.SkinUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosLoginInfo;
import com.galsaza.view.pagesmsccontent.voiceauth.DuerosAccount;

/**
 * Relays the DuerOS user-info result back to the fragment for the given device.
 */
class DuerosLoginCallback implements DuerosAccount.UserInfoCallback {
    final FragEasyLinkNewDirectSuccess fragment;
    final DeviceItem item;

    DuerosLoginCallback(FragEasyLinkNewDirectSuccess fragment, DeviceItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onFailure(int err, Exception e) {
        this.fragment.hideLoading();
        // On failure, only a toast is shown and the flow stays on the success screen.
        WAApplication.applicationInstance.showToast(fragment.getHostActivity(), true, SkinUtils.localize("adddevice_Fail"));
    }

    @Override
    public void onSuccess(DuerosLoginInfo info) {
        this.fragment.hideLoading();
        // The UI step is posted because the callback thread is not guaranteed to be the main
        // thread.
        Handler handler = this.fragment.handler;
        if (handler == null) {
            return;
        }
        handler.post(new DuerosLoginRunnable(this, info));
    }
}

/*
 * Serves two callers through two constructors. One sets network and device for the connect page,
 * and the other sets fragment and item for the direct-success page; the unused pair stays null.
 * Either result first hides that page's loader. An error then shows the failure toast, and a
 * success is posted as DuerosLoginRunnable on the chosen page's handler.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

import android.os.Handler;

import com.zalsabex.SkinUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosLoginInfo;
import com.galsaza.view.pagesmsccontent.voiceauth.DuerosAccount;

/**
 * Receives the DuerOS login result for device and forwards it to the page.
 * Relays the DuerOS user-info result back to the fragment for the given device.
 */
class DuerosLoginCallback implements DuerosAccount.DuerosLoginCallback {
    final FragEasyLinkNewConnectNetwork network;
    final DeviceItem device;
    final FragEasyLinkNewDirectSuccess fragment;
    final DeviceItem item;

    DuerosLoginCallback(FragEasyLinkNewConnectNetwork network, DeviceItem device) {
        this.network = network;
        this.device = device;
        this.fragment = null;
        this.item = null;
    }

    DuerosLoginCallback(FragEasyLinkNewDirectSuccess fragment, DeviceItem item) {
        this.network = null;
        this.device = null;
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onError(int i, Exception exception) {
        // A non-null fragment selects the direct-success page; otherwise network is used, which
        // the first constructor sets.
        if (this.fragment != null) {
            this.fragment.hideLoading();
            WAApplication.applicationInstance.showToast(fragment.getHostActivity(), true, SkinUtils.localize("adddevice_Fail"));
            return;
        }
        this.network.hideLoading();
        WAApplication.applicationInstance.showToast(this.network.getHostActivity(), true, SkinUtils.localize("adddevice_Fail"));
    }

    @Override
    public void onSuccess(DuerosLoginInfo duerosLoginInfo) {
        if (this.fragment != null) {
            this.fragment.hideLoading();
        } else {
            this.network.hideLoading();
        }
        Handler handler = this.fragment != null ? this.fragment.handler : this.network.refreshHandler;
        // A page without a handler drops the success result after its loader is hidden.
        if (handler == null) {
            return;
        }
        handler.post(new DuerosLoginRunnable(this, duerosLoginInfo));
    }
}

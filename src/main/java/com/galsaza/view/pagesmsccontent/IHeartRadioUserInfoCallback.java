/*
 * Callback for an iHeartRadio user-info request that carries the host, the target device's
 * DeviceInfoExt and the source index. Both outcomes hide the host's loading indicator. Failure
 * shows a localized toast. Success posts an IHeartRadioLoginTask on the host handler, which uses
 * the stored device info for the UUID when saving a logged-in account.
 */
package com.galsaza.view.pagesmsccontent;

import android.os.Handler;

import com.zalsabex.SkinUtils;
import com.galsaza.action.iheartradio.IHeartRadioApi;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;

class IHeartRadioUserInfoCallback implements IHeartRadioApi.UserInfoCallback {
    /**
     * Read by IHeartRadioLoginTask only on the "Auto_Define" path, where getDeviceUUID keys the
     * saved account.
     */
    final DeviceInfoExt deviceInfo;
    final FragMenuContentAudioproLT host;
    final int index;

    @Override // com.galsaza.action.iheartradio.IHeartRadioApi.UserInfoCallback
    public void onFailure(Throwable th) {
        Logger.e("MUZO-UI", "IHEART_NEW 从盒子获取用户信息失败！！！");
        this.host.hideLoading();
        WAApplication.applicationInstance.showToast(this.host.getHostFragmentActivity(), true, SkinUtils.localize("iheartradio_Fail"));
    }

    @Override // com.galsaza.action.iheartradio.IHeartRadioApi.UserInfoCallback
    public void onSuccess(NIHeartRadioGetUserInfoItem nIHeartRadioGetUserInfoItem) {
        Logger.e("MUZO-UI", "IHEART_NEW 从盒子获取用户信息成功！！！");
        this.host.hideLoading();
        // With no handler on the host, the fetched info is discarded after loading is hidden and
        // no page opens.
        Handler handler = this.host.uiHandler;
        if (handler == null) {
            return;
        }
        handler.post(new IHeartRadioLoginTask(this, nIHeartRadioGetUserInfoItem));
    }

    IHeartRadioUserInfoCallback(FragMenuContentAudioproLT fragMenuContentAudioproLT, DeviceInfoExt deviceInfoExt, int index) {
        this.host = fragMenuContentAudioproLT;
        this.deviceInfo = deviceInfoExt;
        this.index = index;
    }
}

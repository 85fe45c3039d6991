/*
 * Callback for a Rhapsody user-info request, holding the host, the account string and the source
 * index. Each outcome hides loading first. onError shows a localized toast. onSuccess posts a
 * RhapsodyLoginTask on the host handler, which reads the account when saving a logged-in user.
 */
package com.galsaza.view.pagesmsccontent;

import android.os.Handler;

import com.zalsabex.SkinUtils;
import com.galsaza.action.rhapsody.RhapsodyLoginManager;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem;

class RhapsodyUserInfoCallback implements RhapsodyLoginManager.UserInfoCallback {
    /**
     * Passed unchanged to UserLoginStore.saveUserInfo by RhapsodyLoginTask on the "Auto_Define"
     * path.
     */
    final String account;
    final FragMenuContentAudioproLT host;
    final int index;

    @Override // com.galsaza.action.rhapsody.RhapsodyLoginManager.UserInfoCallback
    public void onError(Throwable th) {
        Logger.e("MUZO-UI", "RHAPSODY 从盒子获取用户信息失败！！！");
        this.host.hideLoading();
        WAApplication.applicationInstance.showToast(this.host.getHostFragmentActivity(), true, SkinUtils.localize("napster_Fail"));
    }

    @Override // com.galsaza.action.rhapsody.RhapsodyLoginManager.UserInfoCallback
    public void onSuccess(RhapsodyGetUserInfoItem rhapsodyGetUserInfoItem) {
        Logger.e("MUZO-UI", "RHAPSODY 从盒子获取用户信息成功！！！");
        this.host.hideLoading();
        // A null handler ends the call after loading is hidden, so the fetched info is never
        // applied.
        Handler handler = this.host.uiHandler;
        if (handler == null) {
            return;
        }
        handler.post(new RhapsodyLoginTask(this, rhapsodyGetUserInfoItem));
    }

    RhapsodyUserInfoCallback(FragMenuContentAudioproLT fragMenuContentAudioproLT, String account, int index) {
        this.host = fragMenuContentAudioproLT;
        this.account = account;
        this.index = index;
    }
}

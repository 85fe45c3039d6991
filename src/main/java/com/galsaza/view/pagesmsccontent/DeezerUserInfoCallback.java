/*
 * Listener for a Deezer user-info request made for the host. Both outcomes hide the host's loading
 * indicator first. An error shows a localized failure toast. A success hands the item to a
 * DeezerLoginTask posted on the host's uiHandler, and that task chooses the page.
 */
package com.galsaza.view.pagesmsccontent;

import android.os.Handler;

import com.zalsabex.SkinUtils;
import com.galsaza.action.deezer.DeezerUserManager;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.deezer.DeezerUserInfoItem;

class DeezerUserInfoCallback implements DeezerUserManager.UserInfoListener {
    final FragMenuContentAudioproLT host;
    final int index;

    @Override // com.galsaza.action.deezer.DeezerUserManager.UserInfoListener
    public void onError(Throwable th) {
        Logger.e("MUZO-UI", "RHAPSODY 从盒子获取用户信息失败！！！");
        this.host.hideLoading();
        WAApplication.applicationInstance.showToast(this.host.getHostFragmentActivity(), true, SkinUtils.localize("napster_Fail"));
    }

    @Override // com.galsaza.action.deezer.DeezerUserManager.UserInfoListener
    public void onSuccess(DeezerUserInfoItem deezerUserInfoItem) {
        Logger.e("MUZO-UI", "RHAPSODY 从盒子获取用户信息成功！！！");
        this.host.hideLoading();
        // The handler is read into a local. If it is null, the result is dropped and no page
        // change happens, although loading has already been hidden.
        Handler handler = this.host.uiHandler;
        if (handler == null) {
            return;
        }
        handler.post(new DeezerLoginTask(this, deezerUserInfoItem));
    }

    DeezerUserInfoCallback(FragMenuContentAudioproLT fragMenuContentAudioproLT, int index) {
        this.host = fragMenuContentAudioproLT;
        this.index = index;
    }
}

/*
 * Reports the Dueros login result for the menu item at the stored position. An error hides loading
 * and shows a localized failure toast. Success hides loading and posts a DuerosReadyTask carrying
 * the login info to the fragment's handler.
 */
package com.galsaza.view.pagesmsccontent;

import com.zalsabex.SkinUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosLoginInfo;
import com.galsaza.view.pagesmsccontent.voiceauth.DuerosAccount;

class DuerosLoginCallback implements DuerosAccount.DuerosLoginCallback {

    final FragMenuContentLT fragment;
    final int position;

    DuerosLoginCallback(FragMenuContentLT fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onError(int code, Exception e) {
        fragment.hideLoading();
        // The code and exception are ignored, so every error shows the same toast.
        WAApplication.applicationInstance.showToast(fragment.getHostActivity(), true, SkinUtils.localize("dueros_Fail"));
    }

    @Override
    public void onSuccess(DuerosLoginInfo info) {
        fragment.hideLoading();
        fragment.getHandler().post(new DuerosReadyTask(DuerosLoginCallback.this, info));
    }
}

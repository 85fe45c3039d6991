/*
 * Runs on the fragment's main handler after the login-status query fails: opens the ready-info
 * page as not logged in, shows the localized failure toast, then hides loading.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq;

import com.zalsabex.SkinUtils;
import com.galsaza.app.WAApplication;

class FailureRunnable implements Runnable {

    final LoginCheckCallback callback;

    FailureRunnable(LoginCheckCallback check) {
        super();
        callback = check;
    }

    @Override
    public void run() {
        callback.step.openAlexaReadyInfo(callback.item, false);
        WAApplication.applicationInstance.showToast(callback.step.getHostActivity(), true, SkinUtils.localize("adddevice_Fail"));
        callback.step.hideLoading();
    }
}

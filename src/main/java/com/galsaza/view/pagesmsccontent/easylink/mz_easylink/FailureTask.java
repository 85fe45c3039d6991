/*
 * Runs on the success page's handler after a failed Alexa query: opens the Alexa ready page as not
 * logged in, shows a localized failure toast and hides loading.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink;

import com.zalsabex.SkinUtils;
import com.galsaza.app.WAApplication;

class FailureTask implements Runnable {
    final AlexaStatusCallback callback;

    FailureTask(AlexaStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.success.openAlexaReadyPage(callback.deviceItem, false);
        WAApplication.applicationInstance.showToast(callback.success.getActivity(), true, SkinUtils.localize("adddevice_Fail"));
        callback.success.hideLoading();
    }
}

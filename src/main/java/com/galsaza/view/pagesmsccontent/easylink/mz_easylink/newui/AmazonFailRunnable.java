/*
 * Handles a failed Alexa login check on the page's handler: it moves the device to the Alexa-ready
 * step as not logged in and shows the localized add-device failure toast.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

import com.zalsabex.SkinUtils;
import com.galsaza.app.WAApplication;

class AmazonFailRunnable implements Runnable {
    final AmazonLoginCallback callback;

    AmazonFailRunnable(AmazonLoginCallback amazonLoginCallback) {
        this.callback = amazonLoginCallback;
    }

    @Override
    public void run() {
        this.callback.network.goToAlexaReady(this.callback.device, false);
        WAApplication.applicationInstance.showToast(this.callback.network.getHostActivity(), true, SkinUtils.localize("adddevice_Fail"));
    }
}

/*
 * Receives the result of an Alexa auth query for one device and posts it to the page's
 * refreshHandler, so the follow-up work runs on that handler's looper. Errors become
 * AmazonFailRunnable and successes become AmazonLoginRunnable.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

import android.os.Handler;

import com.galsaza.action.amazon.AlexaAction;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaAuthInfo;

class AmazonLoginCallback implements AlexaAction.AlexaCallback {
    final FragEasyLinkNewConnectNetwork network;
    final DeviceItem device;

    AmazonLoginCallback(FragEasyLinkNewConnectNetwork network, DeviceItem device) {
        this.network = network;
        this.device = device;
    }

    @Override
    public void onError(int i, Exception exception) {
        this.network.refreshHandler.post(new AmazonFailRunnable(this));
    }

    @Override
    public void onSuccess(AlexaAuthInfo alexaAuthInfo) {
        Handler handler = this.network.refreshHandler;
        // A page without a handler drops the success result.
        if (handler == null) {
            return;
        }
        handler.post(new AmazonLoginRunnable(this, alexaAuthInfo));
    }
}

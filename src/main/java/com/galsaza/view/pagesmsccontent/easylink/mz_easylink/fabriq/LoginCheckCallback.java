/*
 * Bridges the AlexaAction.getUserInfo result back to FragFabriqEasyLinkStartedStep4 by posting a
 * runnable onto that fragment's mainHandler, keeping the fragment and device item for those
 * runnables.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq;

import com.galsaza.action.amazon.AlexaAction;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaAuthInfo;

// Receives the Alexa login status query for the device being added
class LoginCheckCallback implements AlexaAction.AlexaCallback {

    final FragFabriqEasyLinkStartedStep4 step;
    final DeviceItem item;

    LoginCheckCallback(final FragFabriqEasyLinkStartedStep4 step, DeviceItem deviceitem) {
        super();
        this.step = step;
        item = deviceitem;
    }

    @Override
    public void onError(int i, Exception exception) {
        step.mainHandler.post(new FailureRunnable(this));
    }

    @Override
    public void onSuccess(AlexaAuthInfo alexaauthinfo) {
        step.hideLoading();
        if (step.mainHandler == null) {
            return;
        }
        step.mainHandler.post(new LoginResultRunnable(this, alexaauthinfo));
    }
}

/*
 * Receives the result of the Alexa user-info query started by the success page and hands the
 * follow-up to that page's handler as a runnable: FailureTask on error, LoginResultTask on
 * success.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink;

import com.galsaza.action.amazon.AlexaAction;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaAuthInfo;

class AlexaStatusCallback implements AlexaAction.AlexaCallback {
    final FragEasyConnSuccess success;
    final DeviceItem deviceItem;

    AlexaStatusCallback(FragEasyConnSuccess success, DeviceItem deviceItem) {
        this.success = success;
        this.deviceItem = deviceItem;
    }

    @Override
    public void onError(int errCode, Exception e) {
        success.handler.post(new FailureTask(this));
    }

    @Override
    public void onSuccess(AlexaAuthInfo alexaAuthInfo) {
        // Loading is hidden before the handler check, so the spinner clears even when nothing gets
        // posted.
        success.hideLoading();
        if (success.handler == null) {
            return;
        }
        success.handler.post(new LoginResultTask(this, alexaAuthInfo));
    }
}

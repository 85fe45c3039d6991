/*
 * Receives the result of the Alexa account lookup started by FragDirectEZ3Success. Each outcome
 * first hides the loading indicator, then posts one of the Show* tasks to the fragment's
 * main-looper handler so that the next Alexa screen opens on the UI thread. A failure and a
 * missing login both lead to the not-logged-in ready screen, and a failure also shows a toast.
 */
package com.galsaza.view.pagesmsccontent.easylink.directez3;

import com.o.d.alexa.AlexaCallback;
import com.zalsabex.SkinUtils;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaProfileInfo;

class AmazonLoginCallback implements AlexaCallback {
    /**
     * The fragment whose loading indicator and handler every callback uses, and whose screens the
     * posted tasks open.
     */
    final FragDirectEZ3Success owner;
    final DeviceItem deviceItem;

    AmazonLoginCallback(FragDirectEZ3Success success, DeviceItem device) {
        owner = success;
        deviceItem = device;
    }

    @Override
    public void onFailure(Exception error) {
        if (error != null) {
            LogManager.e("AMAZON-ALEXA", owner.getPageTag() + " clickAmazonWithAccount getUserInfo failed: " + error.getLocalizedMessage());
        }
        owner.hideLoading();
        WAApplication.applicationInstance.showToast(owner.getHostActivity(), true, SkinUtils.localize("adddevice_Fail"));
        owner.mainHandler.post(new ShowAlexaReadyRetryTask(this));
    }

    @Override
    public void onLoggedIn() {
        owner.hideLoading();
        owner.mainHandler.post(new ShowAlexaReadyAuthTask(this));
    }

    @Override
    public void onNotLoggedIn() {
        owner.hideLoading();
        owner.mainHandler.post(new ShowAlexaReadyTask(this));
    }

    @Override
    public void onProfile(final AlexaProfileInfo profileInfo) {
        owner.hideLoading();
        // A null profile only clears the loading indicator, so the user stays on the success
        // screen.
        if (profileInfo == null)
            return;
        owner.mainHandler.post(new ShowAlexaSplashTask(this, profileInfo));
    }
}

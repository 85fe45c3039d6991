/*
 * Receives the result of AlexaHelper.getUserInfo started by FragDirectConnectSuccess.loginAmazon
 * and turns it into a page switch. Each branch first hides the loading indicator that loginAmazon
 * showed. It then posts a runnable to the fragment's handler, which calls showAlexaReady or
 * showAlexaSplash with the stored device.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o;

import com.zalsabex.SkinUtils;
import com.o.d.alexa.AlexaCallback;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaProfileInfo;

// Shows the Alexa ready or splash page once the Amazon login state is known.
class AmazonLoginCallback implements AlexaCallback {
    final FragDirectConnectSuccess fragment;
    final DeviceItem item;

    @Override
    public void onFailure(Exception e) {
        this.fragment.hideLoading();
        WAApplication.applicationInstance.showToast(fragment.getHostActivity(), true, SkinUtils.localize("adddevice_Fail"));
        // A failure still moves on to the Alexa ready page, marked not logged in, once the toast
        // is shown.
        this.fragment.handler.post(new ShowAlexaReadyAfterErrorRunnable(this));
    }

    @Override
    public void onLoggedIn() {
        this.fragment.hideLoading();
        this.fragment.handler.post(new ShowAlexaReadyAutoRunnable(this));
    }

    @Override
    public void onNotLoggedIn() {
        this.fragment.hideLoading();
        this.fragment.handler.post(new ShowAlexaReadyRunnable(this));

    }

    @Override
    public void onProfile(final AlexaProfileInfo info) {
        this.fragment.hideLoading();
        // A null profile ends here: loading is hidden but no page is posted, so the success page
        // stays.
        if (info == null) return;
        this.fragment.handler.post(new ShowAlexaSplashRunnable(this, info));
    }

    AmazonLoginCallback(FragDirectConnectSuccess fragment, DeviceItem item) {
        this.fragment = fragment;
        this.item = item;
    }

}

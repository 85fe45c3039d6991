/*
 * Turns the result of the Alexa account lookup started by the success fragment into the next setup
 * screen. Each callback first hides the fragment's loading indicator and then posts a runnable to
 * the fragment's handler. A failure shows a toast and the ready screen with false. Not logged in
 * shows the ready screen with false, logged in shows it with true, and a profile opens the splash
 * screen.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

import com.o.d.alexa.AlexaCallback;
import com.zalsabex.SkinUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaProfileInfo;

class AlexaAuthCallback implements AlexaCallback {
    final FragEasyLinkNewSuccess fragment;
    final DeviceItem item;

    AlexaAuthCallback(FragEasyLinkNewSuccess fragment, DeviceItem item) {
        this.fragment = fragment;

        this.item = item;
    }

    @Override
    public void onFailure(Exception e) {
        this.fragment.hideLoading();

        WAApplication.applicationInstance.showToast(this.fragment.getHostActivity(), true, SkinUtils.localize("adddevice_Fail"));

        fragment.handler.post(new FailedRunnable(this));
    }

    @Override
    public void onLoggedIn() {
        this.fragment.hideLoading();

        this.fragment.handler.post(new AuthorizedRunnable(this));
    }

    @Override
    public void onNotLoggedIn() {
        this.fragment.hideLoading();

        this.fragment.handler.post(new ReadyRunnable(this));
    }

    @Override
    public void onProfile(AlexaProfileInfo alexaProfileInfo) {
        this.fragment.hideLoading();

        // A null profile only clears the loading indicator, and no screen change is posted.
        if (alexaProfileInfo == null)
            return;

        this.fragment.handler.post(new SplashRunnable(this, alexaProfileInfo));
    }
}

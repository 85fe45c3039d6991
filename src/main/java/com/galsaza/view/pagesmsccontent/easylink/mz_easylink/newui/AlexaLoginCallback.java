/*
 * Receives the Alexa account answer requested by FragEasyLinkNewDirectSuccess.loginAlexa and turns
 * it into a screen change for the given device. Each method calls hideLoading at once and then,
 * except for a null profile, posts a small Runnable to the fragment's main-looper handler, so the
 * screen swap runs on the main thread; those runnables read fragment and item back from this
 * object.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

import com.zalsabex.SkinUtils;
import com.o.d.alexa.AlexaCallback;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaProfileInfo;

class AlexaLoginCallback implements AlexaCallback {
    final FragEasyLinkNewDirectSuccess fragment;
    final DeviceItem item;

    AlexaLoginCallback(FragEasyLinkNewDirectSuccess fragment, DeviceItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onFailure(Exception e) {
        this.fragment.hideLoading();
        WAApplication.applicationInstance.showToast(this.fragment.getHostActivity(), true, SkinUtils.localize("adddevice_Fail"));
        this.fragment.handler.post(new AlexaErrorRunnable(this));
    }

    @Override
    public void onNotLoggedIn() {
        this.fragment.hideLoading();
        this.fragment.handler.post(new AlexaCancelRunnable(this));
    }

    @Override
    public void onLoggedIn() {
        this.fragment.hideLoading();
        // onLoggedIn leads to the ready screen marked logged in, and onNotLoggedIn leads to
        // the one marked not logged in.
        this.fragment.handler.post(new AlexaReadyRunnable(this));
    }

    @Override
    public void onProfile(AlexaProfileInfo info) {
        this.fragment.hideLoading();
        // A null profile only hides the loader; no screen is posted.
        if (info == null) {
            return;
        }
        this.fragment.handler.post(new AlexaSplashRunnable(this, info));
    }
}

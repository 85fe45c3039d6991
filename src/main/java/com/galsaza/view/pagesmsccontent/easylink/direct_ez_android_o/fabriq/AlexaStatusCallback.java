/*
 * Receives the result of an Alexa account lookup for a newly set-up device and turns it into the
 * next screen. Each outcome first hides the fragment's loading indicator, then posts a runnable to
 * the fragment's uiHandler, so the page switch runs on that handler's thread rather than on the
 * callback's thread.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.fabriq;

import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaProfileInfo;

 class AlexaStatusCallback implements com.o.d.alexa.AlexaCallback{
    final DeviceItem deviceItem;
    final FragFabriqDirectConnectSuccess fragment;

    AlexaStatusCallback(FragFabriqDirectConnectSuccess fragment, DeviceItem deviceItem){
        this.fragment = fragment;
        this.deviceItem = deviceItem;
    }

    @Override
    public void onLoggedIn(){
        fragment.hideLoading();
        fragment.uiHandler.post(new ShowReadyInfoWithVoiceRunnable(this));
    }
    @Override
    public void onProfile(AlexaProfileInfo profile){
        fragment.hideLoading();
        fragment.uiHandler.post(new ShowAlexaSplashRunnable(this,profile) );
    }

    /**
     * A failed lookup and a missing login both lead to the ready-info page with login false; only
     * onLoggedIn passes true.
     */
    @Override
    public void onFailure(Exception ex){
        fragment.hideLoading();
        fragment.uiHandler.post(new ShowReadyInfoNoVoiceRunnable(this) );
    }

    @Override
    public void onNotLoggedIn(){
        fragment.hideLoading();
        fragment.uiHandler.post(new ShowReadyInfoRunnable(this));
    }
}

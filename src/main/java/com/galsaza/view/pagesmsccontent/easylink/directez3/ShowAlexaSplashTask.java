/*
 * Runnable posted by AmazonLoginCallback with a non-null profile; it opens the Alexa splash screen
 * for the callback's device, carrying the profile it was given at construction.
 */
package com.galsaza.view.pagesmsccontent.easylink.directez3;

import com.galsaza.model.amazon.AlexaProfileInfo;

class ShowAlexaSplashTask implements Runnable {
    final AmazonLoginCallback loginCallback;
    final AlexaProfileInfo profileInfo;

    ShowAlexaSplashTask(AmazonLoginCallback callback, AlexaProfileInfo profile) {
        loginCallback = callback;
        profileInfo = profile;
    }

    @Override
    public void run() {
        loginCallback.owner.showAlexaSplash(loginCallback.deviceItem, this.profileInfo);
    }
}

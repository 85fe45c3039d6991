/*
 * Deferred task holding the non-null profile passed to the callback. When run, it opens the Alexa
 * splash screen for the callback's device with that profile.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

import com.galsaza.model.amazon.AlexaProfileInfo;

class SplashRunnable implements Runnable {
    final AlexaAuthCallback callback;
    final AlexaProfileInfo profileInfo;

    SplashRunnable(AlexaAuthCallback callback, AlexaProfileInfo infoF) {
        this.callback = callback;
        this.profileInfo = infoF;
    }

    @Override
    public void run() {
        this.callback.fragment.showAlexaSplash(this.callback.item, this.profileInfo);
    }
}

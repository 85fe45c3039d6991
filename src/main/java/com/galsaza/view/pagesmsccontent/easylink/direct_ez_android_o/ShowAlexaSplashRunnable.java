package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o;

import com.galsaza.model.amazon.AlexaProfileInfo;

/**
 * Opens the Alexa splash page with the profile from onProfile. That callback never passes a
 * null profile here.
 */
class ShowAlexaSplashRunnable implements Runnable {
    final AlexaProfileInfo info;
    final AmazonLoginCallback callback;

    @Override
    public void run() {
        callback.fragment.showAlexaSplash(callback.item, info);
    }

    ShowAlexaSplashRunnable(AmazonLoginCallback callback, AlexaProfileInfo info) {
        this.callback = callback;
        this.info = info;
    }
}

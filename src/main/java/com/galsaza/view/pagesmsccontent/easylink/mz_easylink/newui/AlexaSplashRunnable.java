/*
 * Carries a non-null Alexa profile from AlexaLoginCallback.onProfile onto the fragment's handler,
 * where it opens the splash screen for the callback's device.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

import com.galsaza.model.amazon.AlexaProfileInfo;

class AlexaSplashRunnable implements Runnable {

    final AlexaLoginCallback callback;
    final AlexaProfileInfo info;

    AlexaSplashRunnable(AlexaLoginCallback callback, AlexaProfileInfo info) {
        this.callback = callback;
        this.info = info;
    }

    @Override
    public void run() {
        this.callback.fragment.showAlexaSplash(this.callback.item, info);
    }
}

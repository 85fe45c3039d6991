/*
 * Maps the Alexa login state string to the ready step: "login" reports logged in, "not login"
 * reports not logged in, and any other value leaves the page where it is.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

import com.galsaza.model.amazon.AlexaAuthInfo;

class AmazonLoginRunnable implements Runnable {
    final AmazonLoginCallback callback;
    final AlexaAuthInfo info;

    AmazonLoginRunnable(AmazonLoginCallback amazonLoginCallback, AlexaAuthInfo alexaAuthInfo) {
        this.callback = amazonLoginCallback;
        this.info = alexaAuthInfo;
    }

    @Override
    public void run() {
        // loginState must be non-null, because equals is called on it.
        if (this.info.loginState.equals("login")) {
            this.callback.network.goToAlexaReady(this.callback.device, true);
        } else if (this.info.loginState.equals("not login")) {
            this.callback.network.goToAlexaReady(this.callback.device, false);
        }
    }
}

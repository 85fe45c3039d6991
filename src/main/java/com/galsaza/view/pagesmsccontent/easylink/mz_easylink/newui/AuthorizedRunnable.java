/*
 * Deferred task that, when run, shows the Alexa ready screen for the callback's device marked as
 * logged in.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

class AuthorizedRunnable implements Runnable {
    final AlexaAuthCallback callback;

    AuthorizedRunnable(AlexaAuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.fragment.showAlexaReady(this.callback.item, true);
    }
}

/*
 * Deferred task for the failure path that shows the Alexa ready screen for the callback's device
 * with false.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

class FailedRunnable implements Runnable {
    final AlexaAuthCallback callback;

    FailedRunnable(AlexaAuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.fragment.showAlexaReady(this.callback.item, false);
    }
}

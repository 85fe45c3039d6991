/*
 * Posted by AlexaLoginCallback.onLoggedIn; opens the Alexa ready screen for the callback's device
 * with logged-in true.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

class AlexaReadyRunnable implements Runnable {

    final AlexaLoginCallback callback;

    AlexaReadyRunnable(AlexaLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.fragment.showAlexaReady(this.callback.item, true);
    }
}

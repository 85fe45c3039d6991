/*
 * Posted by AlexaLoginCallback.onFailure after the failure toast; opens the Alexa ready screen
 * with logged-in false.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

class AlexaErrorRunnable implements Runnable {

    final AlexaLoginCallback callback;

    AlexaErrorRunnable(AlexaLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.fragment.showAlexaReady(this.callback.item, false);
    }
}

/*
 * Posted by AlexaLoginCallback.onNotLoggedIn to the fragment's handler; opens the Alexa ready
 * screen with logged-in false.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

class AlexaCancelRunnable implements Runnable {

    final AlexaLoginCallback callback;

    AlexaCancelRunnable(AlexaLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.fragment.showAlexaReady(this.callback.item, false);
    }
}

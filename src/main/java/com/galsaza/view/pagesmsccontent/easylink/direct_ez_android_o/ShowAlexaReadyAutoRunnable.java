/*
 * Posted by AmazonLoginCallback.onLoggedIn; it opens the Alexa ready page for the stored device
 * with the logged-in flag set.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o;

class ShowAlexaReadyAutoRunnable implements Runnable {
    final AmazonLoginCallback callback;

    @Override
    public void run() {
        callback.fragment.showAlexaReady(callback.item, true);
    }

    ShowAlexaReadyAutoRunnable(AmazonLoginCallback callback) {
        this.callback = callback;
    }
}

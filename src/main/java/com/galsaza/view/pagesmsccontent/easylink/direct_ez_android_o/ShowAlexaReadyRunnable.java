/*
 * Posted by AmazonLoginCallback.onNotLoggedIn; it opens the Alexa ready page with the logged-in
 * flag cleared, the same as after a failure.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o;

class ShowAlexaReadyRunnable implements Runnable {
    final AmazonLoginCallback callback;

    @Override
    public void run() {

        callback.fragment.showAlexaReady(callback.item, false);
    }

    ShowAlexaReadyRunnable(AmazonLoginCallback callback) {
        this.callback = callback;
    }
}

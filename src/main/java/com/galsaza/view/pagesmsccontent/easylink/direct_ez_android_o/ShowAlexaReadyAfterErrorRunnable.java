/*
 * Posted by AmazonLoginCallback.onFailure after its toast; it opens the Alexa ready page for the
 * stored device with the logged-in flag cleared.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o;

class ShowAlexaReadyAfterErrorRunnable implements Runnable {
    final AmazonLoginCallback callback;

    @Override
    public void run() {
        callback.fragment.showAlexaReady(callback.item, false);
    }

    ShowAlexaReadyAfterErrorRunnable(AmazonLoginCallback callback) {
        this.callback = callback;
    }
}

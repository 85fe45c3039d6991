/*
 * Runnable posted by AmazonLoginCallback when the user is logged in; it opens the logged-in Alexa
 * ready screen.
 */
package com.galsaza.view.pagesmsccontent.easylink.directez3;

class ShowAlexaReadyAuthTask implements Runnable {
    final AmazonLoginCallback loginCallback;

    ShowAlexaReadyAuthTask(AmazonLoginCallback callback) {
        loginCallback = callback;
    }

    @Override
    public void run() {
        loginCallback.owner.showAlexaReady(loginCallback.deviceItem, true);
    }
}

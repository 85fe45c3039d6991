/*
 * Runnable posted by AmazonLoginCallback when there is no login; it opens the Alexa ready screen
 * in its not-logged-in state.
 */
package com.galsaza.view.pagesmsccontent.easylink.directez3;

class ShowAlexaReadyTask implements Runnable {
    final AmazonLoginCallback loginCallback;

    ShowAlexaReadyTask(AmazonLoginCallback callback) {
        loginCallback = callback;
    }

    @Override
    public void run() {
        loginCallback.owner.showAlexaReady(loginCallback.deviceItem, false);
    }
}

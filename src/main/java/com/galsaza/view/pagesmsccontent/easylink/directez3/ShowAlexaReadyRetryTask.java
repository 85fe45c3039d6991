/*
 * Runnable posted by AmazonLoginCallback after a failed lookup; it opens the Alexa ready screen in
 * its not-logged-in state.
 */
package com.galsaza.view.pagesmsccontent.easylink.directez3;

class ShowAlexaReadyRetryTask implements Runnable {
    final AmazonLoginCallback loginCallback;

    ShowAlexaReadyRetryTask(AmazonLoginCallback callback) {
        loginCallback = callback;
    }

    @Override
    public void run() {
        loginCallback.owner.showAlexaReady(loginCallback.deviceItem, false);
    }
}

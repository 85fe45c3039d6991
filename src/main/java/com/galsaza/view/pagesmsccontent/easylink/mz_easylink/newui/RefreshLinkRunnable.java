/*
 * Runs ten seconds after a retry: it hides the loader that ConnectRetryRunnable showed, then calls
 * the page's beginWifiSwitch.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

class RefreshLinkRunnable implements Runnable {
    final ConnectRetryRunnable retryRunnable;

    RefreshLinkRunnable(ConnectRetryRunnable r) {
        retryRunnable = r;
    }

    @Override
    public void run() {
        this.retryRunnable.connectCheckTask.network.hideLoading();
        this.retryRunnable.connectCheckTask.network.beginWifiSwitch();
    }
}

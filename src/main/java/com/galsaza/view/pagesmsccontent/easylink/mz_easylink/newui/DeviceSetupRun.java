/*
 * Reaches the fragment through the retry's link-check task and asks it to switch Wi-Fi on the UI
 * thread.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

class DeviceSetupRun implements Runnable {
    final LinkCheckTask.LinkRetryRunnable retry;

    DeviceSetupRun(LinkCheckTask.LinkRetryRunnable retry) {
        this.retry = retry;
    }

    public void run() {
        retry.linkCheckTask.fragment.switchWifiOnUiThread();
    }
}

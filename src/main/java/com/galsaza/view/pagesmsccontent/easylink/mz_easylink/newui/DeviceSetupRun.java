package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

class DeviceSetupRun implements Runnable {
    final ConnectRetryRunnable retry;

    DeviceSetupRun(ConnectRetryRunnable retry) {
        this.retry = retry;
    }

    public void run() {
        retry.task.owner.switchWifiOnUiThread();
    }
}

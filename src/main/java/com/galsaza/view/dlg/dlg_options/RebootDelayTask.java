package com.galsaza.view.dlg.dlg_options;

/**
 * Starts the RetryTimer that drops the rebooting device (the message is its uuid).
 */
class RebootDelayTask implements Runnable {

    final RebootCallback rebootCallback;

    RebootDelayTask(RebootCallback rebootCallback) {
        this.rebootCallback = rebootCallback;
    }

    @Override
    public void run() {
        rebootCallback.confirmListener.settingOptions.new RetryTimer(rebootCallback.confirmListener.message).schedulePolling();
    }
}

package com.galsaza.view.dlg.dlg_options;

/**
 * Starts RebootTask with the confirm listener's message.
 */
class RebootDelayTask implements Runnable {

    final RebootCallback rebootCallback;

    RebootDelayTask(RebootCallback rebootCallback) {
        this.rebootCallback = rebootCallback;
    }

    @Override
    public void run() {
        rebootCallback.confirmListener.settingOptions.new RebootTask(rebootCallback.confirmListener.message).execute();
    }
}

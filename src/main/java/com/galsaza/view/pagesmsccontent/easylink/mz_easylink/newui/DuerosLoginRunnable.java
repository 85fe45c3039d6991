package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosLoginInfo;

/**
 * Runs on refreshHandler with the result of the DuerOS login check.
 */
class DuerosLoginRunnable implements Runnable {
    final DuerosLoginCallback callback;
    final DuerosLoginInfo info;

    DuerosLoginRunnable(DuerosLoginCallback duerosLoginCallback, DuerosLoginInfo duerosLoginInfo) {
        this.callback = duerosLoginCallback;
        this.info = duerosLoginInfo;
    }

    @Override
    public void run() {
        boolean loggedIn = false;
        // Only "login" counts as logged in. Any other message passes false.
        if (this.info.msg.equals("login")) {
            loggedIn = true;
        } else {
            this.info.msg.equals("not login");
        }
        this.callback.network.goToDuerosReady(this.callback.device, loggedIn);
    }
}

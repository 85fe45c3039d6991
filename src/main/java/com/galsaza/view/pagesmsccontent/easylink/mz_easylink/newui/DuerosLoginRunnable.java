package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosLoginInfo;

/**
 * Runs on refreshHandler with the result of the DuerOS login check.
 * Runs on the fragment's main-looper handler and turns a DuerOS user-info reply into the ready
 * screen.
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
        if (this.callback.fragment != null) {
            // info.msg must be non-null, or equals throws. Any value other than "login" gives false.
            this.callback.fragment.showDuerosReady(this.callback.item, loggedIn);
            return;
        }
        this.callback.network.goToDuerosReady(this.callback.device, loggedIn);
    }
}

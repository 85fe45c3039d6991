package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosLoginInfo;

/**
 * Runs on the fragment's main-looper handler and turns a DuerOS user-info reply into the ready
 * screen.
 */
class DuerosLoginRunnable implements Runnable {

    final DuerosLoginCallback callback;
    final DuerosLoginInfo info;

    DuerosLoginRunnable(DuerosLoginCallback callback, DuerosLoginInfo info) {
        this.callback = callback;
        this.info = info;
    }

    @Override
    public void run() {
        // info.msg must be non-null, or equals throws. Any value other than "login" gives false.
        boolean login = info.msg.equals("login");
        if (!login) {
            boolean notLogin = info.msg.equals("not login");
        }
        callback.fragment.showDuerosReady(callback.item, login);
    }
}

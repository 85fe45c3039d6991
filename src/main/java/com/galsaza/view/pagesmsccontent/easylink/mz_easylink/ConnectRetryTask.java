/*
 * Carries a ConnectCheckTask's fragment, access point and password into waitForDeviceConnection.
 * It uses the uuid of lastDevice as read when this task runs, not when it was posted.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink;

import com.galsaza.app.WAApplication;

class ConnectRetryTask implements Runnable {
    final ConnectCheckTask checkTask;

    ConnectRetryTask(ConnectCheckTask checkTask) {
        this.checkTask = checkTask;
    }

    @Override
    public void run() {
        FragEasyLinkConnectNetwork fragment = checkTask.network;
        fragment.waitForDeviceConnection(
                WAApplication.applicationInstance.lastDevice.uuid,
                checkTask.item,
                checkTask.password);
    }
}

/*
 * Moves the host activity to the direct-link failure step after a failed join request, and runs on
 * the UI thread.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import config.FeatureFlags;

class ConnectApFailureRun implements Runnable {
    final ConnectApCallback callback;

    ConnectApFailureRun(ConnectApCallback callback) {
        this.callback = callback;
    }

    public void run() {
        // When the delayed-setup flag is off, the failure is only logged by the callback and the
        // screen stays as it is.
        if (!FeatureFlags.delayedSetupEnabled)
            return;
        // The cast and the step switch need a host activity and an attached fragment.
        if (callback.owner.getHostActivity() == null || !callback.owner.isAdded())
            return;
        Logger.e("DIRECT-LINK", "FragEasyLinkNetWorkConfig setupIsFailed ---onFailure");
        LinkDeviceAddActivity.wifiConnected = false;
        ((LinkDeviceAddActivity) callback.owner.getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_FAILED);
    }
}

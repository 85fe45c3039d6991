/*
 * Runs on the page's handler after ConnectCheckTask times out. With retryOnLinkTimeout on, it
 * makes one more attempt to join the device network and shows the loading indicator. Ten seconds
 * later it posts RefreshLinkRunnable. With the flag off, it sends the host activity back to the
 * device-settings step.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;

import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.calvato.WifiUtils;

import config.FeatureFlags;

class ConnectRetryRunnable implements Runnable {
    final ConnectCheckTask connectCheckTask;

    ConnectRetryRunnable(ConnectCheckTask task) {
        this.connectCheckTask = task;
    }

    @Override
    public void run() {
        if (FeatureFlags.retryOnLinkTimeout) {
            WifiConfiguration configuredNetwork = WifiUtils.getConfiguredNetwork(WAApplication.applicationInstance, this.connectCheckTask.ssid);
            WifiConfiguration wifiConfiguration;
            // A saved configuration is reconnected. Otherwise a new one is built from the scan
            // result's security type and the stored password. If the ssid is missing from the scan
            // results, no connect is attempted, but the loader and the delayed refresh still
            // follow.
            if (configuredNetwork != null) {
                this.connectCheckTask.connector.reconnectNetwork(configuredNetwork);
            } else {
                ScanResult scanResult = this.connectCheckTask.network.wifiSwitcher.findScanResult(this.connectCheckTask.ssid);
                if (scanResult != null) {
                    wifiConfiguration = this.connectCheckTask.connector.createConfig(this.connectCheckTask.ssid, this.connectCheckTask.password, WifiUtils.getSecurityType(scanResult));
                    this.connectCheckTask.connector.connectNetwork(wifiConfiguration);
                }
            }
            this.connectCheckTask.network.showLoading();
            this.connectCheckTask.network.refreshHandler.postDelayed(new RefreshLinkRunnable(this), 10000);
        } else {
            ((LinkDeviceAddActivity) this.connectCheckTask.network.getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SETTING);
        }

    }
}

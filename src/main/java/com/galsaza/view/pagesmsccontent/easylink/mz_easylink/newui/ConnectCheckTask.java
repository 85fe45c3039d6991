/*
 * Timer check that waits for the phone to join the device's Wi-Fi network. Because java.util.Timer
 * runs it on its own background thread, each tick posts any page work to the page's
 * refreshHandler. On each tick it does one of three things. It gives up after the time limit and
 * posts ConnectRetryRunnable. Once connected and the device is known, it posts DirectLinkRunnable
 * after one second. Otherwise it asks the WifiConnector to join again. The timer is shared with
 * the page; it is cancelled here on timeout and by DirectLinkRunnable on success.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;

import com.zalsabex.SkinUtils;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.WifiConnector;
import com.galsaza.utils.WifiDeviceConnector;
import com.calvato.WifiUtils;

import java.util.Timer;
import java.util.TimerTask;

class ConnectCheckTask extends TimerTask {
    final FragEasyLinkNewConnectNetwork network;
    /**
     * Wall-clock start in milliseconds. For example, a start of 1000 and a tick at 47000 give
     * 46000, which is over 45000, so that tick takes the timeout branch.
     */
    final long startTime;
    final Timer timer;
    final String ssid;
    final WifiConnector connector;
    final String password;
    final String deviceUuid;

    ConnectCheckTask(FragEasyLinkNewConnectNetwork network, long startTime, Timer timer, String ssid, WifiConnector connector, String password, String deviceUuid) {
        this.network = network;
        this.startTime = startTime;
        this.timer = timer;
        this.ssid = ssid;
        this.connector = connector;
        this.password = password;
        this.deviceUuid = deviceUuid;
    }

    @Override
    public void run() {
        DeviceItem pDevice;
        // Stop checking after 45 seconds and hand over to the retry step
        if (System.currentTimeMillis() - this.startTime > 45000) {
            this.timer.cancel();
            this.network.hideLoading();
            WAApplication.applicationInstance.showToast(this.network.getHostActivity(), true, SkinUtils.localize("wifi_switch_forbidden"));
            this.network.refreshHandler.post(new ConnectRetryRunnable(this));
        } else if (WifiDeviceConnector.isConnectedToSsid(WAApplication.applicationInstance, this.ssid)) {
            pDevice = DeviceManager.getInstance().getDeviceByUuid(this.deviceUuid);
            // If DeviceManager does not know the uuid yet, this tick does nothing and a later tick
            // tries again. lastDevice is set before posting because DirectLinkRunnable reads the
            // device from there.
            if (pDevice != null) {
                WAApplication.applicationInstance.lastDevice = pDevice;
                this.network.refreshHandler.postDelayed(new DirectLinkRunnable(this, pDevice), 1000);
            }
        } else {
            WifiConfiguration wconfig = WifiUtils.getConfiguredNetwork(WAApplication.applicationInstance, this.ssid);
            // With no saved configuration, one is built from the scan result's security type and
            // the password. If the ssid is not in the scan results, nothing is tried this tick.
            if (wconfig == null) {
                ScanResult result = this.network.wifiSwitcher.findScanResult(this.ssid);
                if (result != null) {
                    int security = WifiUtils.getSecurityType(result);
                    Logger.e("EZLINK", "FragEasyLinkNewConnectNetwork direct wconfig == null security: " + security);
                    this.connector.connectNetwork(this.connector.createConfig(this.ssid, this.password, security));
                }
            } else {
                this.connector.connectConfig(wconfig);
            }
        }
    }
}

/*
 * Timer check for the network-config fragment that waits for the phone to join the device's Wi-Fi
 * network. On each tick it either gives up after the time limit and posts LinkRetryRunnable to the
 * fragment's handler, or it switches to the direct-success step once the phone is connected and
 * the device is known. Failing both, it asks the WifiConnector to join again. Unlike
 * ConnectCheckTask, it cancels the fragment's own checkTimer and checks first that the fragment is
 * added.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;

import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.WifiConnector;
import com.galsaza.utils.WifiDeviceConnector;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.calvato.WifiUtils;

import config.FeatureFlags;

import java.util.TimerTask;

class LinkCheckTask extends TimerTask {
    final FragEasyLinkNetWorkConfig fragment;
    final long startTime;
    final String ssid;
    final WifiConnector connector;
    final String password;
    final String deviceUuid;

    LinkCheckTask(FragEasyLinkNetWorkConfig fragment, long startTime, String ssid, WifiConnector connector, String password, String deviceUuid) {
        this.fragment = fragment;
        this.startTime = startTime;
        this.ssid = ssid;
        this.connector = connector;
        this.password = password;
        this.deviceUuid = deviceUuid;
    }

    @Override
    public void run() {
        DeviceItem pDevice;
        // Stop checking after 45 seconds and hand over to the retry step
        if (System.currentTimeMillis() - this.startTime > 45000 && this.fragment.isAdded()) {
            this.fragment.checkTimer.cancel();
            this.fragment.handler.post(new LinkRetryRunnable(this));
        } else if (this.fragment.getHostActivity() != null && this.fragment.isAdded() && WifiDeviceConnector.isConnectedToSsid(WAApplication.applicationInstance, this.ssid)) {
            // If the uuid is not yet known to DeviceManager, the tick ends and a later tick tries
            // again.
            pDevice = DeviceManager.getInstance().getDeviceByUuid(this.deviceUuid);
            if (pDevice != null) {
                WAApplication.applicationInstance.lastDevice = pDevice;
                Logger.e("DIRECT-LINK", "FragEasyLinkNetWorkConfig ezlink FragEasySpeakerWirelesses device = " + pDevice.ssidName);

                if (this.fragment.getHostActivity() != null && (this.fragment.getHostActivity() instanceof LinkDeviceAddActivity)) {
                    ((LinkDeviceAddActivity) this.fragment.getHostActivity()).setWifiPassword(this.password);
                    ((LinkDeviceAddActivity) this.fragment.getHostActivity()).setCurrentDevice(pDevice);
                    // Cancelling stops further ticks, so the success step is entered only from
                    // this tick.
                    if (this.fragment.checkTimer != null) {
                        this.fragment.checkTimer.cancel();
                    }


                    // The static wifiConnected flag records that the device network was joined
                    // before the step switch.
                    LinkDeviceAddActivity.wifiConnected = true;
                    Logger.e("DIRECT-LINK", "FragEasyLinkNetWorkConfig ezlink setupIsFailed ---setup");
                    ((LinkDeviceAddActivity) this.fragment.getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SUCCESS);
                }
            }
        } else if (this.fragment.getHostActivity() != null && this.fragment.isAdded()) {
            WifiConfiguration wconfig = WifiUtils.getConfiguredNetwork(WAApplication.applicationInstance, this.ssid);
            // With no saved configuration, one is built from the scan result's security type and
            // the password. If the ssid is not among the scan results, nothing is tried this tick.
            if (wconfig == null) {
                ScanResult result = this.fragment.wifiDeviceConnector.findScanResult(this.ssid);
                if (result != null) {
                    int security = WifiUtils.getSecurityType(result);
                    Logger.e("DIRECT-LINK", "FragEasyLinkNetWorkConfig ezlink wconfig == null security: " + security);
                    this.connector.connectNetwork(this.connector.createConfig(this.ssid, this.password, security));
                }
            } else {
                this.connector.connectConfig(wconfig);
            }
        }
    }


    /**
     * Runs on the fragment's handler after a timeout. With retryOnLinkTimeout on, it makes one
     * more join attempt and posts DeviceSetupRun ten seconds later. With the flag off, it returns
     * the host to the device-settings step. As an inner class, its bare fragment reference is the
     * enclosing task's fragment, which is the same object as linkCheckTask.fragment when it is
     * built as in run.
     */
    class LinkRetryRunnable implements Runnable {
        final LinkCheckTask linkCheckTask;

        LinkRetryRunnable(LinkCheckTask task) {
            linkCheckTask = task;
        }

        @Override
        public void run() {
            if (FeatureFlags.retryOnLinkTimeout) {
                WifiConfiguration configuredNetwork = WifiUtils.getConfiguredNetwork(WAApplication.applicationInstance, this.linkCheckTask.ssid);
                WifiConfiguration wifiConfiguration;
                // A saved configuration is reconnected; otherwise one is built from the scan
                // result. If the ssid is not among the scan results, no join is attempted, but
                // DeviceSetupRun is still scheduled.
                if (configuredNetwork != null) {
                    this.linkCheckTask.connector.reconnectNetwork(configuredNetwork);
                } else {
                    ScanResult scanResult = this.linkCheckTask.fragment.wifiDeviceConnector.findScanResult(this.linkCheckTask.ssid);
                    if (scanResult != null) {
                        wifiConfiguration = this.linkCheckTask.connector.createConfig(this.linkCheckTask.ssid, this.linkCheckTask.password, WifiUtils.getSecurityType(scanResult));
                        this.linkCheckTask.connector.connectNetwork(wifiConfiguration);
                    }
                }
                fragment.handler.postDelayed(new DeviceSetupRun(this),  10000);

            } else {
                ((LinkDeviceAddActivity) this.linkCheckTask.fragment.getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SETTING);
            }
        }
    }

}

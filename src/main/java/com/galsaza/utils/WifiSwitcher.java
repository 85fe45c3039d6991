package com.galsaza.utils;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;

import java.util.List;

/**
 * Puts the phone back on the router after a speaker was set up, and waits until the speaker shows
 * up there: it joins the router's Wi-Fi with the given password, then looks for the device (by
 * uuid or name) in the device list every second, for at most 45 seconds.
 */
public class WifiSwitcher extends Thread {

    private static final long TIMEOUT_MS = 45000;
    private static final long POLL_MS = 1000;

    /** How the wait ended: the device is online on the router, or it did not appear in time. */
    public interface ConnectCallback {
        void onDeviceOnline(DeviceItem device);

        void onTimeout();
    }

    private final Application app;
    private final String deviceId;
    private final String ssid;
    private final String password;
    private final ConnectCallback callback;

    public WifiSwitcher(Application app, String deviceId, String ssid, String password, ConnectCallback callback) {
        this.app = app;
        this.deviceId = deviceId;
        this.ssid = WifiUtils.stripQuotes(ssid);
        this.password = password;
        this.callback = callback;
    }

    @Override
    public void run() {
        long start = System.currentTimeMillis();
        joinRouter();
        while (System.currentTimeMillis() - start < TIMEOUT_MS) {
            if (WifiDeviceConnector.isConnectedToSsid(app, ssid)) {
                DeviceItem device = findDevice();
                if (device != null) {
                    if (callback != null) {
                        callback.onDeviceOnline(device);
                    }
                    return;
                }
            }
            try {
                Thread.sleep(POLL_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
        Logger.e("DIRECT-LINK", "WifiSwitcher: " + deviceId + " not online on " + ssid);
        if (callback != null) {
            callback.onTimeout();
        }
    }

    private DeviceItem findDevice() {
        DeviceItem device = DeviceManager.getInstance().getDeviceByUuid(deviceId);
        if (device != null) {
            return device;
        }
        List<DeviceItem> devices = DeviceManager.getInstance().getDeviceItems();
        if (devices != null) {
            for (DeviceItem item : devices) {
                if (item != null && deviceId != null && (deviceId.equals(item.ssidName) || deviceId.equals(item.Name))) {
                    return item;
                }
            }
        }
        return null;
    }

    /** Joins the router's network: a saved configuration of that SSID, or a new one with the password. */
    @SuppressWarnings("deprecation")
    private void joinRouter() {
        WifiManager wm = (WifiManager) app.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm == null || WifiDeviceConnector.isConnectedToSsid(app, ssid)) {
            return;
        }
        int networkId = -1;
        List<WifiConfiguration> configs = wm.getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration config : configs) {
                if (ssid.equals(WifiUtils.stripQuotes(config.SSID))) {
                    networkId = config.networkId;
                    break;
                }
            }
        }
        if (networkId == -1) {
            WifiConfiguration config = new WifiConfiguration();
            config.SSID = "\"" + ssid + "\"";
            if (password == null || password.isEmpty()) {
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            } else {
                config.preSharedKey = "\"" + password + "\"";
            }
            networkId = wm.addNetwork(config);
        }
        if (networkId != -1) {
            wm.enableNetwork(networkId, true);
        }
    }
}

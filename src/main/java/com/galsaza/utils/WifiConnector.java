package com.galsaza.utils;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * Joins, rejoins and forgets the phone's Wi-Fi networks (used while a speaker is set up and after
 * it leaves its own access point). Security types are those com.calvato.WifiUtils.getSecurityType
 * gives: 0 open, 1 WEP, 2 WPA/WPA2 PSK, 3 EAP.
 */
public class WifiConnector {

    private final WifiManager wifiManager;

    public WifiConnector(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /** A new network profile for ssid with the password the security type needs. */
    public WifiConfiguration createConfig(String ssid, String password, int securityType) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = quoted(ssid);
        switch (securityType) {
            case 1:
                config.wepKeys[0] = quoted(password);
                config.wepTxKeyIndex = 0;
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                break;
            case 2:
                config.preSharedKey = quoted(password);
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                break;
            case 3:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X);
                config.enterpriseConfig.setPassword(password);
                break;
            default:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
        }
        return config;
    }

    /** Adds the profile and joins it. */
    public void connectNetwork(WifiConfiguration config) {
        if (wifiManager == null || config == null) {
            return;
        }
        int networkId = wifiManager.addNetwork(config);
        if (networkId != -1) {
            wifiManager.enableNetwork(networkId, true);
            wifiManager.reconnect();
        }
    }

    /** Joins a profile the phone already has. */
    public void connectConfig(WifiConfiguration config) {
        if (wifiManager == null || config == null) {
            return;
        }
        wifiManager.enableNetwork(config.networkId, true);
        wifiManager.reconnect();
    }

    /** Leaves the current network and joins the saved profile again. */
    public void reconnectNetwork(WifiConfiguration config) {
        if (wifiManager == null || config == null) {
            return;
        }
        wifiManager.disconnect();
        connectConfig(config);
    }

    /** Removes the phone's saved profiles for ssid. */
    public void forgetNetwork(String ssid) {
        if (wifiManager == null || ssid == null) {
            return;
        }
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        if (configs == null) {
            return;
        }
        String wanted = WifiUtils.stripQuotes(ssid);
        for (WifiConfiguration config : configs) {
            if (config.SSID != null && WifiUtils.stripQuotes(config.SSID).equals(wanted)) {
                wifiManager.removeNetwork(config.networkId);
            }
        }
        wifiManager.saveConfiguration();
    }

    private static String quoted(String text) {
        return "\"" + (text == null ? "" : text) + "\"";
    }
}

package com.calvato.wificonfig;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.calvato.WifiUtils;

/**
 * Joins the speaker's own access point: reuses the phone's saved network of that name, or adds
 * it as an open network, and switches to it.
 */
public class WifiConfigHelper {

    /** The id of the network now being joined, or -1 when it could not be added or enabled. */
    public static int getNetworkId(Context context, String ssid) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null || ssid == null) {
            return -1;
        }
        int networkId = -1;
        WifiConfiguration saved = WifiUtils.getConfiguredNetwork(context, ssid);
        if (saved != null) {
            networkId = saved.networkId;
        } else {
            WifiConfiguration config = new WifiConfiguration();
            config.SSID = "\"" + WifiUtils.stripQuotes(ssid) + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            networkId = wifiManager.addNetwork(config);
        }
        if (networkId == -1 || !wifiManager.enableNetwork(networkId, true)) {
            return -1;
        }
        return networkId;
    }
}

/*
 * Mutable holder for one connection attempt: the endpoint now joined, the endpoint to join, the
 * WifiConfiguration to apply and an IP address. Each is set and read through plain accessors with
 * no checks.
 */
package com.calvato;

import android.net.wifi.WifiConfiguration;

public class ConnectionParams {

    WifiEndpoint currentEndpoint;
    WifiEndpoint targetEndpoint;
    WifiConfiguration wifiConfig;
    /**
     * Starts as an empty string rather than null, so getIpAddress returns a non-null value until
     * setIpAddress replaces it.
     */
    String ipAddress = "";

    public String getIpAddress() {
        return ipAddress;
    }

    public WifiConfiguration getWifiConfig() {
        return wifiConfig;
    }

    public WifiEndpoint getCurrentEndpoint() {
        return currentEndpoint;
    }

    public WifiEndpoint getTargetEndpoint() {
        return targetEndpoint;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setWifiConfig(WifiConfiguration wifiConfig) {
        this.wifiConfig = wifiConfig;
    }

    public void setCurrentEndpoint(WifiEndpoint currentEndpoint) {
        this.currentEndpoint = currentEndpoint;
    }

    public void setTargetEndpoint(WifiEndpoint targetEndpoint) {
        this.targetEndpoint = targetEndpoint;
    }
}

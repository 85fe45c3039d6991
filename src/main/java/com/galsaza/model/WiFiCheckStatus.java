package com.galsaza.model;

/** The phone's Wi-Fi state as an event ("Connected", …), for what scans the network. */
public class WiFiCheckStatus {
    private final String wifiStatus;

    public WiFiCheckStatus(String wifiStatus) {
        this.wifiStatus = wifiStatus;
    }

    public String getWifiStatus() {
        return wifiStatus;
    }
}

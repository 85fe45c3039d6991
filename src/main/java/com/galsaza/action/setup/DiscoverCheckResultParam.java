package com.galsaza.action.setup;

/**
 * The speaker's answer to a direct Wi-Fi connection request: a result code, the network it joined
 * and the address it got there.
 */
public class DiscoverCheckResultParam {

    private String code;
    private String ssid;
    private String deviceIp;

    public String getCode() {
        return code;
    }

    public String getSsid() {
        return ssid;
    }

    public String getDeviceIp() {
        return deviceIp;
    }
}

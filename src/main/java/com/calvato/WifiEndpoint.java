/*
 * Describes a wifi network built from a scan result, from connected-network info or from raw
 * strings. The password is attached later through setPassword. equals compares quote-stripped
 * names, so endpoints from either Android source can be matched.
 */
package com.calvato;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

/**
 * Stores wifi name, bssid and password
 */
public class WifiEndpoint {

    private String password;
    private String ssid;
    private String bssid;

    public WifiEndpoint(String ssid, String bssid) {
        this.ssid = ssid;
        this.bssid = bssid;
    }

    /**
     * Null in gives null out, and the password stays null until setPassword is called.
     */
    public static WifiEndpoint fromScanResult(ScanResult result)
    {
        if (result == null)
            return null;
        return new WifiEndpoint(result.SSID, result.BSSID);
    }

    public static WifiEndpoint fromWifiInfo(WifiInfo info)
    {
        if(info == null)
            return null;
        return new WifiEndpoint(info.getSSID(), info.getBSSID());
    }

    public String getBssid() {
        return bssid;
    }

    public String getPassword() {
        return password;
    }

    public String getSsid() {
        return ssid;
    }

    @Override
    public boolean equals(Object other) {

        // A null SSID on either side, or a null BSSID on the other side, makes the endpoints
        // unequal, even when an endpoint is compared with itself.
        if (other == null)
        {
            return false;
        }
        if (!(other instanceof WifiEndpoint))
        {
            return  false;
        }
        //SSID must not be null
        if (this.ssid == null)
        {
            return false;
        }
        WifiEndpoint otherEndpoint = (WifiEndpoint)other;
        // ssid must not be null
        if (otherEndpoint.ssid == null)
        {
            return false;
        }
        // Bssid must not be null
        if (otherEndpoint.bssid == null)
        {
            return false;
        }
        // Both SSIDs go through stripQuotes first, since WifiInfo.getSSID can return the name
        // wrapped in double quotes while ScanResult.SSID does not.
        String ssid = WifiUtils.stripQuotes(this.ssid);
        String bssid = WifiUtils.stripQuotes(this.bssid);
        String otherSSID = WifiUtils.stripQuotes(otherEndpoint.ssid);
        String otherBSSID = WifiUtils.stripQuotes(otherEndpoint.bssid);
        // Only the SSID decides equality
        if (!ssid.equals(otherSSID)){
            return false;
        } else {
            return true;
        }
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

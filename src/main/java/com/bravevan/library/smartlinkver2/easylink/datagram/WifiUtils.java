package com.bravevan.library.smartlinkver2.easylink.datagram;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Returns null when the context, WifiManager or connection info is missing or Wi-Fi is off.
 */
public class WifiUtils {

    /**
     * Returns the current wifi ip address
     *
     * @param context current context
     * @return the wifi ip address
     */
    public static String getWifiIpAddress(Context context) {
        if (context == null) {
            return null;
        }
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(
                Context.WIFI_SERVICE);
        if (wm == null) {
            return null;
        }
        if (!wm.isWifiEnabled()) {
            return null;
        }
        WifiInfo wifiInfo = wm.getConnectionInfo();
        if (wifiInfo == null) {
            return null;
        }
        int ip = wifiInfo.getIpAddress();
        return formatIpAddress(ip);
    }

    /**
     * Formats the ip address
     *
     * @param ipAddress current ip address
     * @return formatted ip address
     */
    public static String formatIpAddress(int ipAddress) {
        return (ipAddress & 0xff) + "." + (ipAddress >> 8 & 0xff) + "."
                + (ipAddress >> 16 & 0xff) + "." + (ipAddress >> 24 & 0xff);
    }

}

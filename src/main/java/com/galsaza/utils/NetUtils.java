package com.galsaza.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The phone's network as the app needs it: its Wi-Fi address (which also stands in the
 * addresses of songs the phone serves itself), the router's address and mask, the current SSID.
 */
public class NetUtils {

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    private static WifiManager wifi(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /** An IPv4 address held little-endian in an int (as WifiManager gives it) as text. */
    private static String intToIp(int ip) {
        return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 24) & 0xff);
    }

    /**
     * The phone's IPv4 address on Wi-Fi; without Wi-Fi, the first other non-loopback IPv4 address
     * of the phone; "" when it has none.
     */
    public static String getLocalIpAddress(Context context) {
        WifiManager wm = context == null ? null : wifi(context);
        if (wm != null) {
            WifiInfo info = wm.getConnectionInfo();
            if (info != null && info.getIpAddress() != 0) {
                return intToIp(info.getIpAddress());
            }
        }
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
                    if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // no interface to read
        }
        return "";
    }

    /** The host the phone's own media server is reached at: its Wi-Fi address. */
    public static String getLocalAddress(Context context) {
        return getLocalIpAddress(context);
    }

    public static String getBaseUrl(Context context) {
        return getLocalIpAddress(context);
    }

    public static String getNetworkId(Context context) {
        return getLocalIpAddress(context);
    }

    /** The gateway of the Wi-Fi the phone is on: the speaker itself while the phone is on its access point. */
    public static String getIpAddress(Context context) {
        return makeDHCPIP(context);
    }

    /** The speaker's address while the phone is on the speaker's own access point (its gateway). */
    public static String getDeviceIp(Context context) {
        return getIpAddress(context);
    }

    /** The gateway (router) address the Wi-Fi's DHCP gave; "" without Wi-Fi. */
    public static String makeDHCPIP(Context context) {
        WifiManager wm = context == null ? null : wifi(context);
        DhcpInfo dhcp = wm == null ? null : wm.getDhcpInfo();
        return dhcp == null || dhcp.gateway == 0 ? "" : intToIp(dhcp.gateway);
    }

    /** The mask of the phone's IPv4 network, e.g. "255.255.255.0"; "" when it has no IPv4 address. */
    public static String getSubnetMask() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (ni.isLoopback() || !ni.isUp()) {
                    continue;
                }
                for (java.net.InterfaceAddress ia : ni.getInterfaceAddresses()) {
                    if (ia.getAddress() instanceof Inet4Address) {
                        int prefix = ia.getNetworkPrefixLength();
                        int mask = prefix == 0 ? 0 : 0xffffffff << (32 - prefix);
                        return ((mask >>> 24) & 0xff) + "." + ((mask >>> 16) & 0xff) + "."
                                + ((mask >>> 8) & 0xff) + "." + (mask & 0xff);
                    }
                }
            }
        } catch (Exception e) {
            // no interface to read
        }
        return "";
    }

    /** The SSID of the Wi-Fi the phone is on, without quotes; "" without Wi-Fi. */
    public static String getCurrentSsid(Context context) {
        WifiManager wm = context == null ? null : wifi(context);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        if (info == null || info.getSSID() == null || WifiManager.UNKNOWN_SSID.equals(info.getSSID())) {
            return "";
        }
        return SsidUtils.formatSsid(info.getSSID());
    }

    /** The folder the app keeps downloaded files (e.g. firmware) in. */
    public static String getStoragePath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}

/*
 * Static helpers over the system WifiManager for the soft-AP flow: reading the current connection,
 * address and gateway, finding networks in scan results or saved configurations, reconnecting to a
 * saved network, and hex and quote handling of SSID text. Every method looks up the manager again
 * from the application context and keeps no state. Most lookups compare SSIDs after stripQuotes,
 * because the platform may wrap them in double quotes. scanWifiNetworks and
 * findNetworkBySsidPrefix block the caller while they wait for a scan.
 */
package com.calvato;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.util.List;

public class WifiUtils {

    /**
     * Turns each byte into two lowercase hex digits: -1 masks to 255 and gives ff, while 10 gives
     * a and is padded to 0a. Returns null for null input and an empty string for an empty array.
     */
    public static String toHex(byte[] buf) {
        StringBuilder hex = new StringBuilder("");
        if (buf == null)
            return null;
        for (int i = 0; i < buf.length; i++) {
            // byte => int, 0~127, -128~-1
            // 对8个bit按位与运算   0~255
            int num = buf[i]&0xFF;
            String s = Integer.toHexString(num);
            // pad to two digits
            if (s.length() < 2) {
                hex.append(0);
            }
            hex.append(s);
        }
        return hex.toString();
    }

    public static WifiInfo getWifiInfo(Context context)
    {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm.getConnectionInfo();
    }

    /**
     * Returns null when there is no context or no manager, when Wi-Fi is off, or when there is no
     * DHCP data. Otherwise it returns the DHCP gateway in dotted form.
     */
    public static String getGatewayIp(Context context) {

        if (context == null) {
            return null;
        }
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if(wm ==  null)
            return null;
        if (!wm.isWifiEnabled()) {
            return null;
        }
        DhcpInfo d = wm.getDhcpInfo();
        if(d == null)
            return null;
        return intToIp(d.gateway);
    }

    /**
     * Returns the first scan result whose unquoted SSID is non-empty and starts with prefix.
     * Cached results are checked first, and only then does it scan again and wait 8 s. An empty
     * prefix matches the first network that has a name.
     */
    public static ScanResult findNetworkBySsidPrefix(Context context, String prefix) {
        if (context == null) {
            return null;
        }

        List<ScanResult> scanResults = WifiUtils.getScanResults2(context);
        for (ScanResult scanResult : scanResults) {
            String scanSSID = WifiUtils.stripQuotes(scanResult.SSID);
            if (scanSSID.length() > 0 && scanSSID.startsWith(prefix)) {
                return scanResult;
            }
        }

        scanResults = WifiUtils.scanWifiNetworks(context,1000 * 8);
        for (ScanResult scanResult : scanResults) {
            String scanSSID = WifiUtils.stripQuotes(scanResult.SSID);
            if (scanSSID.length() > 0 && scanSSID.startsWith(prefix)) {
                return scanResult;
            }
        }
        return null;
    }

    /**
     * The startScan result is ignored and the wait is fixed, so the list returned is whatever the
     * manager holds once time ms have passed, which may be the older results.
     */
    public static List<ScanResult> scanWifiNetworks(Context context, long time)
    {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        boolean scanResult = wifiManager.startScan();
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return wifiManager.getScanResults();
    }

    @SuppressWarnings("deprecation")
    public static List<ScanResult> getScanResults2(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> list = wifi.getScanResults();
        return list;
    }

    /**
     * Codes are 0 for open or unrecognised, 1 for WEP, 2 for PSK and 3 for EAP. The checks run in
     * that order, so a capabilities string containing both PSK and EAP gives 2.
     */
    public static int getSecurityType(ScanResult scanResult){
        int security = 0;
        if (scanResult.capabilities.contains("WEP")) {
            security = 1;
        } else if (scanResult.capabilities.contains("PSK")) {
            security = 2;
        } else if (scanResult.capabilities.contains("EAP")) {
            security = 3;
        }
        return security;
    }

    /**
     * Matches saved networks after stripping quotes on both sides, so Home and "Home" are equal.
     * The first match wins, and null means there is no list or no match.
     */
    public static WifiConfiguration getConfiguredNetwork(Context context, String ssid)
    {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
        WifiConfiguration ret = null;
        if (configuredNetworks == null)
            return null;
        ssid = stripQuotes(ssid);
        for(WifiConfiguration wifiConfiguration : configuredNetworks) {
            String configSSID = stripQuotes(wifiConfiguration.SSID);
            if (configSSID.equals(ssid)) {
                ret = wifiConfiguration;
                break;
            }
        }
        return ret;
    }

    public static String getLocalIp(Context context) {

        if (context == null) {
            return null;
        }
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if(wm ==  null)
            return null;
        if (!wm.isWifiEnabled()) {
            return null;
        }
        WifiInfo i = wm.getConnectionInfo();
        if(i == null)
            return null;
        String ip = intToIp(i.getIpAddress()) ;
        Log.e("GETIP", "ip: " + ip);
        return ip + " " + i.getSSID();
    }

    /**
     * The lowest byte becomes the first octet. Masking each shift with 0xFF drops sign extension,
     * so 0x0100A8C0 gives 192.168.0.1.
     */
    public static String intToIp(int i) {
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF)
                + "." + ((i >> 24) & 0xFF);
    }

    public static boolean isWifiEnabled(Context context) { // 查看 Wifi 是否打开
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi.isWifiEnabled();
    }

    /**
     * Uses the same byte order as intToIp, but has no null checks and adds no SSID suffix.
     */
    public static String getIpAddressString(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ip = wifiInfo.getIpAddress();
        String ipStr = String.format("%d.%d.%d.%d",
                (ip & 0xFF), // 最低的八位
                (ip >> 8 & 0xFF),
                (ip >> 16 & 0xFF),
                (ip >> 24 & 0xFF)); // 最高的八位
        return ipStr;
    }

    /**
     * Finds an exact match on unquoted SSIDs within the cached scan results only, without starting
     * a scan. Returns null for a null ssid or when nothing matches.
     */
    public static ScanResult findScanResultBySsid(String ssid, Context context)
    {

        if (ssid == null) {
            return null;
        }
        String wantSSID = WifiUtils.stripQuotes(ssid);
        ScanResult ret = null;
        List<ScanResult> scanResults = WifiUtils.getScanResults2(context);
        for (ScanResult scanResult : scanResults) {
            String foundSSID = WifiUtils.stripQuotes(scanResult.SSID);
            if(foundSSID.equals(wantSSID))
            {
                ret = scanResult;
                break;
            }
        }
        return ret;
    }

    public static void selectNetwork(final Context context, final int networkId)
    {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Compares SSIDs as stored, without stripQuotes. It enables the first match while disabling
     * the other networks, then asks to reconnect, and does nothing if no saved network matches.
     */
    public static void reconnectTo(final Context context, WifiConfiguration config)
    {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<WifiConfiguration> wifiConfigs = wm.getConfiguredNetworks();
        for(WifiConfiguration wifiConfig : wifiConfigs)
        {
            if(wifiConfig.SSID.equals(config.SSID))
            {
                int networkId = wifiConfig.networkId;
                boolean result = wm.enableNetwork(networkId, true);
                wm.reconnect();
                break;
            }
        }
    }

    /**
     * Removes at most one leading and one trailing double quote, so "Home" becomes Home and a lone
     * quote becomes empty.
     */
    public static String stripQuotes(String src) {
        if (src == null)
            return null;

        if (src.startsWith("\"")) {
            src = src.substring(1);
        }
        if (src.endsWith("\"")) {
            src = src.substring(0, src.length() - 1);
        }
        return src;
    }
}

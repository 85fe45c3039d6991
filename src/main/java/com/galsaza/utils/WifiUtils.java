/*
 * Static helpers that read the phone's Wi-Fi and connectivity state through the application
 * instance's system services. They recognise speaker access points by BSSID prefix, read
 * /proc/net/arp, and render RSSI values as coloured, localized HTML text. Each query asks the
 * system services again, and the class keeps no state beyond its instance field. Many public
 * methods, including those in NetworkChecker and Companion, only delegate to getCurrentWifiInfo,
 * getCurrentSsid, isCurrentBssidKnown or isWifiConnected.
 */
package com.galsaza.utils;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.arp.ARPHotSpotItem;
import com.galsaza.service.DeviceManager;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class WifiUtils {

    public static WifiInfo getCurrentWifiInfo() {
        WifiManager wifiService = (WifiManager) WAApplication.applicationInstance.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiinfo = wifiService.getConnectionInfo();
        return wifiinfo;
    }


    /**
     * The speaker's own access-point address, where it answers during setup. The one place the
     * setting is read: system property speaker.ap.address, default the speakers' 10.10.10.254.
     */
    public static String speakerApAddress() {
        return System.getProperty("speaker.ap.address", "10.10.10.254");
    }

    /** Whether the phone's Wi-Fi radio is on. */
    public static boolean isWifiEnabled() {
        WifiManager wifiService = (WifiManager) WAApplication.applicationInstance.getSystemService(Context.WIFI_SERVICE);
        return wifiService != null && wifiService.isWifiEnabled();
    }

    /**
     * An empty string gives 100, and a non-numeric one throws NumberFormatException. From -50 up
     * the result is 100. From -80 to -51 it is (rssi+80)*26/10+24, so -65 gives 390/10+24 = 63 and
     * -80 gives 24. From -90 to -81 it is (rssi+90)*26/10, so -85 gives 13. Below -90 it is 0.
     */
    public static int rssiToPercent(String rssi) {
        int percent = 100;

        if (rssi.isEmpty()) {
            return percent;
        }

        int intRssi = Integer.parseInt(rssi);
        if (intRssi < -50) {
            if (intRssi >= -80) {
                percent = (intRssi + 80)*26/10 + 24;
            } else if (intRssi >= -90) {
                percent = (intRssi + 90)*26/10;
            } else {
                percent = 0;
            }
        }

        return percent;
    }

    /**
     * Quotes around the name are trimmed. No WifiInfo or a null SSID gives "".
     */
    public static String getCurrentSsid() {
        WifiInfo info;
        String ssid = "";
        String ret = "";
        info = getCurrentWifiInfo();
        if (info != null) {
            ssid = info.getSSID();
        }

        if (ssid != null) {
            ret = WAApplication.trimQuotes(ssid);
        }
        return ret;
    }

    /**
     * 获取当前WiFi连接的状态 Wifi是否连接上了手机
     */
    public static boolean isWifiConnected() {
        ConnectivityManager connManager = (ConnectivityManager) WAApplication.applicationInstance
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null != connManager) {
            NetworkInfo wifiNetworkInfo = connManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo.State wifiState = wifiNetworkInfo.getState();
            // Only CONNECTED counts; CONNECTING and other transitional states give false.
            if (wifiState == NetworkInfo.State.CONNECTED) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * WIFI是否断开连接
     */
    public static boolean isWifiDisconnected() {
        ConnectivityManager connManager = (ConnectivityManager) WAApplication.applicationInstance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetworkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State wifiState = wifiNetworkInfo.getState();
        // Only DISCONNECTED gives true, so while Wi-Fi is connecting both this method and
        // isWifiConnected return false.
        if (wifiState == NetworkInfo.State.DISCONNECTED) {
            return true;
        }
        return false;
    }


    /**
     * 判断当前连接的设备列表中是否只有一台设备，并且这个设备是否同当前Wifi同名
     */
    public static boolean isOnlyDeviceOnCurrentWifi() {
        List<DeviceItem> deviceItems = DeviceManager.getInstance().getDeviceItems();
        if (deviceItems != null && deviceItems.size() > 0) {
            // More than one known device gives false, even when one of them matches the current
            // network.
            if (deviceItems.size() > 1) {
                return false;
            }
            DeviceItem deviceItem = deviceItems.get(0);
            String chanelName ="";

            WifiInfo wf = getCurrentWifiInfo();
            // The SSIDs are compared after quote trimming, exactly and case-sensitively.
            chanelName = WAApplication.trimQuotes(wf.getSSID());

            String sName = WAApplication.trimQuotes(deviceItem.ssidName);

            if (sName.equals(chanelName)) {
                Logger.e("MUZO-UI","deviceItem ssidName= "+deviceItem.ssidName);
                return true;
            }
        }
        return false;
    }



    /**
     * 判断主设备列表中的第一台设备是否在线
     */
    public static boolean isAnyDeviceOnline() {
        List<DeviceItem> deviceItems = DeviceManager.getInstance().getMasterDevices();
        if (null == deviceItems || deviceItems.size() == 0) {
            return false;
        }

        // Only the first master device decides: the result is true just when its devStatus.netstat
        // is 2, whatever the other devices report.
        DeviceItem magosterItem = deviceItems.get(0);
        if (null == magosterItem) {
            return false;
        }
        String summary = "";
        for (DeviceItem item : deviceItems) {
            summary = summary +  item.ssidName+":"+item.devStatus.netstat+",    ";
        }
        if (magosterItem.devStatus.netstat == 2) {
            return true;
        }
        return false;
    }



    /**
     * 获取当前数据连接 (移动网络) 连接的状态
     */
    public static boolean isMobileConnected() {
        ConnectivityManager connManager = (ConnectivityManager) WAApplication.applicationInstance.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if(netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * 判断移动网络是否开启
     * 获取所有网络连接的信息
     */
    public static boolean hasActiveNetwork() {
        //获取系统的连接服务
        ConnectivityManager conn = (ConnectivityManager) WAApplication.applicationInstance.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conn != null)  {
            //获取所有的网络连接信息
            NetworkInfo[] infos = conn.getAllNetworkInfo();
            if (infos != null && infos.length > 0) {
                for (int i = 0; i < infos.length; i++) {
                    //判断获取到的网络状态是否是connected状态
                    if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        Logger.e("MUZO-UI","移动网络未开启++");
        return false;
    }

    /**
     * 判断当前连接的wifi的BSSID是否属于已知厂商
     */
    public static boolean isCurrentBssidKnown() {
        boolean ret = false;

        WifiInfo info = getCurrentWifiInfo();
        if (info != null) {
            // Only the BSSID prefix decides the result.
            ret = isKnownVendorMac(info.getBSSID());
            String ssid =WAApplication.trimQuotes( info.getSSID());
        }

        return ret;
    }


    public static boolean isKnownVendorMac(String mac) {
        // The prefix checks are case-sensitive, so only lowercase BSSIDs match. The forms with a
        // single leading 0 cover addresses printed without zero padding. The 02 form is the same
        // prefix with the locally administered bit set.
        return (
                mac != null &&
                        (
                                mac.startsWith("00:22:6c") ||
                                        mac.startsWith("00:25:92") ||
                                        mac.startsWith("0:22:6c") ||
                                        mac.startsWith("0:25:92") ||
                                        mac.startsWith("02:22:6c")
                        )
        );

    }

    /**
     * 读取ARP表中的热点信息
     */
    public static List<ARPHotSpotItem> getArpHotspots() {
        // Never throws for I/O problems: a missing or unreadable file yields the rows read so far,
        // which may be an empty list.
        ArrayList<ARPHotSpotItem> result = new ArrayList<ARPHotSpotItem>();

        BufferedReader bufferedReader = null;
        try {
            // The kernel's ARP table starts with a header line. Each following row holds IP
            // address, HW type, Flags, HW address, Mask and Device, separated by runs of spaces.
            bufferedReader = new BufferedReader(new FileReader("/proc/net/arp"));

            String line = "";

            if (line != null) {
                // discard first line
                bufferedReader.readLine();
            }

            while((line = bufferedReader.readLine()) != null){
                String[] splited = line.split("[ ]+");
                // Rows with fewer than six fields are skipped. Field 2 is the flags column and
                // field 3 is the MAC.
                if (splited.length < 6) continue;
                String ip = splited[0];
                String macAddress = splited[3];
                String flag = splited[2];
                Logger.e("MUZO-UI","移动网络热点信息: ip="+ip + ", mac="+macAddress +", flag="+flag);
                ARPHotSpotItem item = new ARPHotSpotItem();
                item.ip = ip;
                item.mac = macAddress;
                item.flag = flag;
                result.add(item);
            }
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {

                }
            }
        }

        return result;
    }

    /**
     * Each end is stripped of at most one quote, independently: "\"Home\"" gives Home, "Home\""
     * gives Home, and a lone quote gives "". Null stays null.
     */
    public static String stripQuotes(String ssid) {
        if (ssid == null) {
            return null;
        }

        if (ssid.startsWith("\"")) {
            ssid = ssid.substring(1);
        }
        if (ssid.endsWith("\"")) {
            ssid = ssid.substring(0, ssid.length()-1);
        }

        return ssid;
    }

    public static void setRssiText(String strFormat, String rssi, TextView ivIndicator) {
        if (ivIndicator == null) return;

        // A value that does not parse leaves r at 0, which falls into the excellent band.
        int r = 0;

        try {
            r = Integer.parseInt(rssi);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int color = Color.parseColor("#01B28E");
        String desc = SkinUtils.localize("Excellent");

        // Above -30 is excellent, -66 to -30 is very good, -69 to -67 is okay, and -70 or below is
        // weak. For example, -67 is not above -67, so it is okay.
        if (r > -30) { // excellent
            color = Color.parseColor("#01B28E");
            desc = SkinUtils.localize("devicelist_Excellent");
        } else if (r > -67) { //good
            color = Color.parseColor("#5CFF89");
            desc = SkinUtils.localize("devicelist_Very_Good");
        } else if (r > -70) { // okay
            color = Color.parseColor("#F3A021");
            desc = SkinUtils.localize("devicelist_Okay");
        } else {
            color = Color.parseColor("#FF3B30");
            desc = SkinUtils.localize("devicelist_Weak");
        }

        // With no format string only the coloured label is shown; otherwise the label fills the
        // format's single argument. The colour goes into the font tag as the decimal value of the
        // int from Color.parseColor, which is negative for an opaque colour.
        if (TextUtils.isEmpty(strFormat)) {
            ivIndicator.setText(
                    Html.fromHtml("<font color=" + color + ">" + desc + "</font>")
            );
        } else {
            ivIndicator.setText(
                Html.fromHtml(
                    String.format(strFormat,
                        "<font color=" + color + ">" + desc + "</font>"
                    )
                )
            );
        }
    }

    public static void setRssiTextWithHint(String rssi, String strFormat, TextView ivIndicator, TextView tvHint) {
        if (ivIndicator == null || tvHint == null) {
            return;
        }

        // Unlike setRssiText, a non-numeric rssi throws NumberFormatException here, and strFormat
        // is used even when it is empty.
        Integer r = Integer.parseInt(rssi);

        int color = Color.parseColor("#01B28E");
        String desc = SkinUtils.localize("Excellent");

        if (r > -30) { // excellent
            color = Color.parseColor("#01B28E");
            desc = SkinUtils.localize("devicelist_Excellent");
        } else if (r > -67) { //good
            color = Color.parseColor("#5CFF89");
            desc = SkinUtils.localize("devicelist_Very_Good");
        } else if (r > -70) { // okay
            color = Color.parseColor("#F3A021");
            desc = SkinUtils.localize("devicelist_Okay");
        } else {
            color = Color.parseColor("#FF3B30");
            desc = SkinUtils.localize("devicelist_Weak");
        }

        ivIndicator.setText(
                Html.fromHtml(
                        String.format(strFormat,
                                "<font color=" + color + ">" + desc + "</font>"
                        )
                )
        );

        tvHint.setText(SkinUtils.localize("devicelist_Please_keep_it_close_to_router"));

        // The hint is shown exactly when the weak band was chosen above.
        if (r <= -70) { // weak
            tvHint.setVisibility(View.VISIBLE);
        } else {
            tvHint.setVisibility(View.GONE);
        }

    }

    /** The one instance callers keep a handle to; every member is static. */
    public static final WifiUtils instance = new WifiUtils();

    /**
     * This and the next four methods are aliases. The two WifiInfo getters return
     * getCurrentWifiInfo(), and the three SSID getters return getCurrentSsid(), which trims quotes
     * and gives "" when there is none.
     */
    public static WifiInfo getConnectionInfo() {
        return getCurrentWifiInfo();
    }

    public static WifiInfo getWifiInfo() {
        return getCurrentWifiInfo();
    }

    public static String getSsid() {
        return getCurrentSsid();
    }

    public static String getCurrentSSID() {
        return getCurrentSsid();
    }

    public static String getConnectedSsid() {
        return getCurrentSsid();
    }

    /** The BSSID of the access point the phone is on, or "" when there is none. */
    public static String getBssid() {
        WifiInfo info = getCurrentWifiInfo();
        if (info == null || info.getBSSID() == null) {
            return "";
        }
        return info.getBSSID();
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /** Whether a Wi-Fi frequency (MHz, as the speaker reports it) lies in the 2.4 GHz band. */
    public static boolean is24GHz(String freq) {
        // "2437" gives true and "5180" gives false. "2.4G" does not parse, so the fallback prefix
        // test makes it true. The range is half-open, so "2500" gives false.
        if (TextUtils.isEmpty(freq)) {
            return false;
        }
        try {
            int mhz = Integer.parseInt(freq.trim());
            return mhz >= 2400 && mhz < 2500;
        } catch (NumberFormatException e) {
            return freq.trim().startsWith("2.4");
        }
    }

    public static boolean isAndroidOOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /** The phone is on a speaker's own access point (its BSSID belongs to the vendor). */
    public static boolean isConnectedToDirectSpeaker() {
        return isCurrentBssidKnown();
    }

    /** The phone is on a speaker's access point and the speaker answers at the gateway address. */
    public static boolean isConnectedToSpeakerAp() {
        // Either test is enough. A vendor BSSID returns true without the gateway lookup. Otherwise
        // the gateway address must be non-empty and match a device that DeviceManager already
        // knows by IP.
        if (isCurrentBssidKnown()) {
            return true;
        }
        String gateway = getGatewayIp();
        return !TextUtils.isEmpty(gateway) && DeviceManager.getInstance().getDeviceByIp(gateway) != null;
    }

    /** After setup the phone is still on the speaker's access point and has to go back to the router. */
    public static boolean needSwitchNetwork() {
        return isCurrentBssidKnown();
    }

    /** The network can be switched from the app (Android O and later) and the phone is on a speaker's AP. */
    public static boolean canSwitchNetwork() {
        return isAndroidOOrLater() && needSwitchNetwork();
    }

    /** Scan entries of speakers' own access points (and entries without a BSSID) are not offered as routers. */
    public static boolean isFilteredBssid(String bssid) {
        return TextUtils.isEmpty(bssid) || isKnownVendorMac(bssid);
    }

    public static boolean shouldHideBssid(String bssid) {
        return isFilteredBssid(bssid);
    }

    /**
     * Both use the active network: available can already be true while it is still connecting,
     * whereas connected needs a finished connection.
     */
    public static boolean isNetworkAvailable() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

    public static boolean isNetworkConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Whether the phone's own hotspot is on (WifiManager keeps this query hidden). */
    public static boolean isHotspotEnabled() {
        // The method is looked up by name through reflection. Any exception, such as a missing
        // method or a refused access, gives false.
        try {
            WifiManager wifiManager = (WifiManager) WAApplication.applicationInstance.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            Method method = wifiManager.getClass().getDeclaredMethod("isWifiApEnabled");
            method.setAccessible(true);
            return (Boolean) method.invoke(wifiManager);
        } catch (Exception e) {
            return false;
        }
    }

    /** Some client is on the phone's hotspot: the ARP table holds a completed entry (flag 0x2). */
    public static boolean isHotspotConnected() {
        // Every ARP row counts, whatever interface its Device column names, and the table is read
        // again on each call.
        for (ARPHotSpotItem item : getArpHotspots()) {
            if ("0x2".equals(item.flag)) {
                return true;
            }
        }
        return false;
    }

    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager connManager = (ConnectivityManager) WAApplication.applicationInstance.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return connManager == null ? null : connManager.getActiveNetworkInfo();
    }

    /** The gateway address of the current Wi-Fi (the speaker itself when the phone is on its AP). */
    private static String getGatewayIp() {
        WifiManager wifiManager = (WifiManager) WAApplication.applicationInstance.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null || wifiManager.getDhcpInfo() == null) {
            return "";
        }
        // DhcpInfo stores the address with its first octet in the low byte. For example,
        // 0xFE0A0A0A gives 10.10.10.254. The & 0xff removes the sign bits that >> brings in when
        // the int is negative. A gateway of 0 gives "".
        int ip = wifiManager.getDhcpInfo().gateway;
        if (ip == 0) {
            return "";
        }
        return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 24) & 0xff);
    }

    /** Checks of the phone's connection that the setup screens make. */
    public static class NetworkChecker {

        /** "WIFI", "MOBILE" (or the type name of another active network), or "NONE". */
        public static String getNetworkType() {
            NetworkInfo info = getActiveNetworkInfo();
            // A network that is active but still connecting gives "NONE".
            if (info == null || !info.isConnected()) {
                return "NONE";
            }
            return info.getTypeName();
        }

        public static boolean isWifiConnected() {
            return WifiUtils.isWifiConnected();
        }

        public static boolean isDeviceApConnected() {
            return isCurrentBssidKnown();
        }

        public static boolean shouldChangePhoneWiFi() {
            return needSwitchNetwork();
        }

        /** A device for the speaker whose access point the phone is on: it answers at the gateway. */
        public static DeviceItem createDeviceItem() {
            // IP is "" when there is no DHCP gateway, and Name repeats the SSID.
            DeviceItem item = new DeviceItem();
            item.IP = getGatewayIp();
            item.ssidName = getCurrentSsid();
            item.Name = item.ssidName;
            return item;
        }
    }

    /** Kotlin-style holder some callers go through. */
    public static class Companion {

        /** The phone is on an access point of this vendor's speakers. */
        public static boolean isZentaliaAp() {
            return isCurrentBssidKnown();
        }
    }
}

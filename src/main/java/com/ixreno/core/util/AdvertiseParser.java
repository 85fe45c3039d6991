package com.ixreno.core.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.galsaza.ble.manager.BLEConnectApResult;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Byte helpers of the BLE setup layer: advertisement records (length/type/data structures), the
 * little-endian fields of the speaker's packets, and a few phone facts sent to the speaker.
 */
public class AdvertiseParser {

    /** len bytes of data from start; fewer when data ends earlier, empty for null. */
    public static byte[] subBytes(byte[] data, int start, int len) {
        if (data == null || start < 0 || start >= data.length || len <= 0) {
            return new byte[0];
        }
        int n = Math.min(len, data.length - start);
        byte[] out = new byte[n];
        System.arraycopy(data, start, out, 0, n);
        return out;
    }

    /** The bytes as an unsigned little-endian number (the speaker writes low byte first). */
    public static int toInt(byte[] data) {
        int value = 0;
        if (data == null) {
            return 0;
        }
        for (int i = Math.min(data.length, 4) - 1; i >= 0; i--) {
            value = (value << 8) | (data[i] & 0xFF);
        }
        return value;
    }

    /** Data of the first advertisement structure of one of the given types, or null. */
    private static byte[] findStructure(byte[] record, int... types) {
        if (record == null) {
            return null;
        }
        int i = 0;
        while (i + 1 < record.length) {
            int len = record[i] & 0xFF;
            if (len == 0) {
                break;
            }
            int type = record[i + 1] & 0xFF;
            for (int t : types) {
                if (t == type) {
                    return subBytes(record, i + 2, len - 1);
                }
            }
            i += len + 1;
        }
        return null;
    }

    /** Service data (AD type 0x16) of a scan record. */
    public static byte[] parseServiceData(byte[] record) {
        return findStructure(record, 0x16);
    }

    /** The 16-bit service class UUIDs (AD types 0x02/0x03) of a scan record, as sent. */
    public static byte[] parseSpecificData(byte[] record) {
        return findStructure(record, 0x02, 0x03);
    }

    /** The whole record as Latin-1 text, so embedded names can be looked for. */
    public static String parseAdString(byte[] record) {
        if (record == null) {
            return null;
        }
        return new String(record, StandardCharsets.ISO_8859_1);
    }

    /** Hex of the bytes, or null for none. */
    public static String parseMacAddress(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        return HexUtils.toHexString(data);
    }

    public static String decodeText(byte[] data) {
        if (data == null) {
            return null;
        }
        return new String(data, StandardCharsets.UTF_8);
    }

    /** The phone's Wi-Fi MAC address, or "" when unknown. */
    public static String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return "";
        }
        WifiInfo info = wifi.getConnectionInfo();
        return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
    }

    /** Country of the mobile network, else of the SIM, else of the locale; never null. */
    public static String getCountryCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            if (!TextUtils.isEmpty(tm.getNetworkCountryIso())) {
                return tm.getNetworkCountryIso();
            }
            if (!TextUtils.isEmpty(tm.getSimCountryIso())) {
                return tm.getSimCountryIso();
            }
        }
        return Locale.getDefault().getCountry();
    }

    /**
     * The result for a nonzero code of the speaker's join reply; codes 1-6 follow the order in
     * which the setup screens report them, anything else is another error.
     */
    public static BLEConnectApResult toConnectApResult(int code) {
        switch (code) {
            case 1:
                return BLEConnectApResult.LP_CONNECT_AP_NO_SSID;
            case 2:
                return BLEConnectApResult.LP_CONNECT_AP_WIFI_TIMEOUT;
            case 3:
                return BLEConnectApResult.LP_CONNECT_AP_DHCP_TIMEOUT;
            case 4:
                return BLEConnectApResult.LP_CONNECT_AP_PASSWORD_ERROR;
            case 5:
                return BLEConnectApResult.LP_CONNECT_AP_NO_SUPPORT_SECRET;
            case 6:
                return BLEConnectApResult.LP_CONNECT_AP_PARAMETER_ERROR;
            default:
                return BLEConnectApResult.LP_CONNECT_AP_OTHER_ERROR;
        }
    }
}

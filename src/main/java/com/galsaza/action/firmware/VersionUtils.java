/*
 * Builds a display firmware version string for a device from its DeviceProperty. normalizeVersion
 * lowercases the value and strips vendor tokens. getFirmwareVersion prefers NewVer, falls back to
 * firmware, then appends the new MCU version.
 */
package com.galsaza.action.firmware;

import android.text.TextUtils;

import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.zentalia.wiimu.common.utils.StringUtils2;
public class VersionUtils {
    /**
     * 规整化设备的固件版本号
     *
     * @param version 原始版本号
     * @return 格式化后的版本号
     */
    public static String normalizeVersion(String version) {
        // Null input gives the fixed "10.10.10" rather than an empty string.
        if (version == null) return "10.10.10";
        version = version.toLowerCase();
        // Vendor tokens are removed and then one leading '.' or '-' is dropped. For example
        // "Zentalia.4.2.8020" becomes "4.2.8020".
        if (version.contains("wiimu")) version = version.replace("wiimu", "");
        if (version.contains("zentalia")) version = version.replace("zentalia", "");
        // The length check keeps a lone "." or "-" unchanged.
        if (version.length() > 1) {
            if (version.startsWith(".") || version.startsWith("-")) version = version.substring(1);
        }
        return version;
    }

    public static String getFirmwareVersion(DeviceItem deviceItem) {
        if (deviceItem == null) return "";
        DeviceProperty devStatus = deviceItem.devStatus;
        if (devStatus == null) return "";

        // NewVer is used unless it is null, normalizes to empty, or is "0"; in those cases the
        // firmware field is normalized instead.
        String ver1 = devStatus.NewVer == null ? "" : normalizeVersion(devStatus.NewVer);
        if (TextUtils.isEmpty(ver1) || ver1.equals("0")) {
            ver1 = normalizeVersion(deviceItem.devStatus.firmware);
        }

        String ver2 = deviceItem.devStatus.mcu_ver_new;
        if (TextUtils.isEmpty(ver2) || ver2.equals("0")) {
            ver2 = "";
        }

        // A usable mcu_ver_new is joined with a dot, e.g. "4.2.8020" and "12" give "4.2.8020.12".
        // Without one, only ver1 is returned.
        ver2 = StringUtils2.isEmpty(ver2) ? "" : ("." + ver2);

        return ver1 + ver2;
    }
}

/*
 * Groups the app's small persisted settings into static holder classes, each bound to its own
 * named preference store when that holder is first used: debug mode, media server strings, privacy
 * visibility, the last selected device and per-key roaming timestamps. The outer static methods
 * forward to the private holders. Roaming keys first pass through DeviceIdUtils.formatKey, so
 * reading and stamping a time for the same raw key reach the same stored entry. Each
 * SharedPreferences write uses commit, which stores synchronously before returning.
 */
package com.galsaza.action;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.SPUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.device.DeviceIdUtils;

public class AppPrefs {

    public static final class DebugPrefs {
        static final SPUtils debugPrefs = SPUtils.getInstance("DebugModeInfo");

        public static boolean isDebugMode() {
            // Debug mode reads as false until setDebugMode has stored a value.
            return debugPrefs.getBoolean("debug_key", false);
        }

        public static void setDebugMode(boolean flag) {
            debugPrefs.put("debug_key", flag);
        }
    }

    public static final class MediaServerPrefs {
        /**
         * Built when this holder class is initialised, so WAApplication.applicationInstance must
         * already be set before any media server value is read or written.
         */
        static final SharedPreferences mediaServerPrefs = WAApplication.applicationInstance.getSharedPreferences("MediaServerInfo", Context.MODE_PRIVATE);

        public static String getString(String key) {
            // A key that was never stored yields an empty string.
            return mediaServerPrefs.getString(key, "");
        }

        public static void putString(String key, String value) {
            SharedPreferences.Editor editor = mediaServerPrefs.edit();
            editor.putString(key, value);
            // commit finishes the disk write before returning, so a read right after this call
            // sees the new value.
            editor.commit();
        }
    }

    public static final String getSelectedDeviceKey() {
        return DeviceSelectPrefs.getSelectedKey();
    }

    public static final boolean isPrivacyVisible() {
        return PrivacyPrefs.isVisible();
    }

    /**
     * Returns 0 when no time has been stamped for the formatted key.
     */
    public static long getRoamingTime(String key) {
        return RoamingPrefs.getLong(DeviceIdUtils.getInstance().formatKey(key));
    }

    public static final void setSelectedDeviceKey(String newKey) {
        DeviceSelectPrefs.setSelectedKey(newKey);
    }

    public static final void setPrivacyVisible(boolean isVisible) {
        PrivacyPrefs.setVisible(isVisible);
    }

    /**
     * Stores System.currentTimeMillis under the formatted key instead of deleting it, so a later
     * getRoamingTime returns the moment of this call, not 0.
     */
    public static void clearRoamingTime(String key) {
        RoamingPrefs.putCurrentTime(DeviceIdUtils.getInstance().formatKey(key));
    }

    private static final class PrivacyPrefs {
        static final SharedPreferences privacyPrefs = WAApplication.applicationInstance.getSharedPreferences("Privacy_Status_Visible", Context.MODE_PRIVATE);

        public static final boolean isVisible() {
            // Privacy counts as visible (true) until setVisible stores another value.
            return privacyPrefs.getBoolean("Privacy_Visible_key", true);
        }

        public static final void setVisible(boolean isVisible) {
            SharedPreferences.Editor ed = privacyPrefs.edit();
            ed.putBoolean("Privacy_Visible_key", isVisible);
            ed.commit();
        }
    }

    private static final class DeviceSelectPrefs {
        static final SharedPreferences deviceSelectPrefs = WAApplication.applicationInstance.getSharedPreferences("last select device", Context.MODE_PRIVATE);

        public static final String getSelectedKey() {
            // An empty string means no device has been stored as selected.
            return deviceSelectPrefs.getString("device select key", "");
        }

        public static final void setSelectedKey(String key) {
            SharedPreferences.Editor ed = deviceSelectPrefs.edit();
            ed.putString("device select key", key);
            ed.commit();
        }
    }

    private static final class RoamingPrefs {
        static final SharedPreferences roamingPrefs = WAApplication.applicationInstance.getSharedPreferences("WiFi_Roaming", Context.MODE_PRIVATE);

        public static final long getLong(String key) {
            return roamingPrefs.getLong(key, 0L);
        }

        public static final void putCurrentTime(String key) {
            SharedPreferences.Editor ed = roamingPrefs.edit();
            ed.putLong(key, System.currentTimeMillis());
            ed.commit();
        }
    }
}

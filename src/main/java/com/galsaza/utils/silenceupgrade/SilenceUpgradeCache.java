/*
 * Remembers, per device, the time of the last silent upgrade. The lazily created singleton
 * forwards to a nested helper that opens a private preference file named after the device id plus
 * "_silence_upgrade".
 */
package com.galsaza.utils.silenceupgrade;

import android.content.Context;
import android.content.SharedPreferences;

import com.galsaza.app.WAApplication;

public class SilenceUpgradeCache {
    private static SilenceUpgradeCache instance;
    private SilenceUpgradeCache (){}

    public static SilenceUpgradeCache getInstance() {
        if (instance == null) {
            instance = new SilenceUpgradeCache();
        }
        return instance;
    }

    public String getLastUpgradeTime(String deviceId) {
        String cache = SilenceUpgradePrefs.readLastUpgradeTime(deviceId);
        return cache;
    }

    public void saveLastUpgradeTime(String upgradeTime, String deviceId) {
        SilenceUpgradePrefs.writeLastUpgradeTime(upgradeTime, deviceId);
    }

    private static class SilenceUpgradePrefs {
        private static SharedPreferences prefs;

        public static String readLastUpgradeTime(String deviceId) {
            prefs = WAApplication.applicationInstance.getSharedPreferences(deviceId + "_silence_upgrade", Context.MODE_PRIVATE);
            // Returns an empty string when no time has been saved for this device.
            return prefs.getString("last_silence_upgrade_time", "");
        }

        public static void writeLastUpgradeTime(String silenceUpgradeTime, String deviceId) {
            prefs = WAApplication.applicationInstance.getSharedPreferences(deviceId + "_silence_upgrade", Context.MODE_PRIVATE);
            SharedPreferences.Editor e = prefs.edit();
            // Clearing first wipes any other keys in this device's file, leaving only the time;
            // commit writes synchronously before returning.
            e.clear();
            e.putString("last_silence_upgrade_time", silenceUpgradeTime);
            e.commit();
        }
    }
}

package com.attrs.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers the password the user typed for each Wi-Fi network (by SSID), so setup screens can
 * fill it in next time.
 */
public class WifiPasswordStore {

    private static final String PREFS = "wifi_passwords";

    private final SharedPreferences prefs;

    public WifiPasswordStore(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The saved password of the network, or "" when none is saved. */
    public String getPassword(String ssid) {
        if (ssid == null) {
            return "";
        }
        return prefs.getString(ssid, "");
    }

    public void savePassword(String ssid, String password) {
        if (ssid == null) {
            return;
        }
        prefs.edit().putString(ssid, password == null ? "" : password).apply();
    }
}

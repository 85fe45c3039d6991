package com.zentalia.lpmdpkit.utils;

import android.content.SharedPreferences;

import java.util.List;

/**
 * Reads and writes one value of the given preferences. Nothing stored reads as "" (text), -1 (int),
 * 0 (long) and false; objects and lists are kept as their JSON text.
 */
public class SharedPrefs {

    private SharedPrefs() {
    }

    public static boolean getBoolean(SharedPreferences prefs, String key) {
        return prefs != null && prefs.getBoolean(key, false);
    }

    public static int getInt(SharedPreferences prefs, String key) {
        return prefs == null ? -1 : prefs.getInt(key, -1);
    }

    public static long getLong(SharedPreferences prefs, String key) {
        return prefs == null ? 0L : prefs.getLong(key, 0L);
    }

    public static String getString(SharedPreferences prefs, String key) {
        return prefs == null ? "" : prefs.getString(key, "");
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        if (prefs != null) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    public static void putInt(SharedPreferences prefs, String key, int value) {
        if (prefs != null) {
            prefs.edit().putInt(key, value).apply();
        }
    }

    public static void putLong(SharedPreferences prefs, String key, long value) {
        if (prefs != null) {
            prefs.edit().putLong(key, value).apply();
        }
    }

    /**
     * Stores the object as JSON; read it back with getString and GsonUtils.fromJson.
     */
    public static void putObject(SharedPreferences prefs, String key, Object value) {
        putString(prefs, key, value == null ? "" : GsonUtils.toJson2(value));
    }

    public static void putString(SharedPreferences prefs, String key, String value) {
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    public static void remove(SharedPreferences prefs, String key) {
        if (prefs != null) {
            prefs.edit().remove(key).apply();
        }
    }

    public static void saveList(SharedPreferences prefs, String key, List<?> list) {
        putObject(prefs, key, list);
    }

    public static void saveString(SharedPreferences prefs, String key, String value) {
        putString(prefs, key, value);
    }
}

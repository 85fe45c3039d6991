/*
 * Keeps all values as strings in the private "TuneIn_Data" preferences file. Reading a missing key
 * gives "", and putObject stores objects as Gson JSON and null as "". Writes use apply, so they
 * reach disk asynchronously but are visible to reads at once.
 */
package com.zentalia.tuneIn.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {


    public static String getString(Context context, String s) {
        SharedPreferences sp = context.getSharedPreferences("TuneIn_Data", Context.MODE_PRIVATE);
        return sp.getString(s, "");
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences("TuneIn_Data", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(key, value);
        edit.apply();
    }

    public static void putObject(Context context, String key, Object value) {
        SharedPreferences sp = context.getSharedPreferences("TuneIn_Data", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        try {
            edit.putString(key, value == null ? "" : JsonUtils.toJson(value));
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
            edit.putString(key, "");
            edit.apply();
        }
    }

}

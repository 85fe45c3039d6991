/*
 * Sends search log messages to the Android verbose log under one tag; info level maps to verbose.
 */
package com.calvato.searchdevice;

import android.util.Log;

public class SearchLog {
    public static void logVerbose(String message) {
        Log.v("SSDPSearch", message);
    }

    public static void logInfo(String message) {
        logVerbose(message);
    }
}

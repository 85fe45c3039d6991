/*
 * Writes info-level log lines, by default under the SOFTAP-CONFIG tag.
 */
package com.calvato;

import android.util.Log;

public class SoftApLog {

    public static void logConfig(String msg) {
        logWithTag("SOFTAP-CONFIG", msg);
    }

    public static void logWithTag(String tag, String msg) {
        Log.i(tag, msg);
    }
}

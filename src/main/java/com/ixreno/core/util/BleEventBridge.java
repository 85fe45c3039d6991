package com.ixreno.core.util;

import android.util.Log;

/**
 * Log hub of the BLE setup layer: every line goes to logcat and to the one registered listener.
 */
public class BleEventBridge {

    public interface BleEventListener {
        void onLog(String tag, String msg);
    }

    private static volatile BleEventListener listener;

    public static void register(BleEventListener l) {
        listener = l;
    }

    public static void setLogListener(BleEventListener l) {
        register(l);
    }

    public static void log(String tag, String msg) {
        BleEventListener l = listener;
        if (l != null) {
            l.onLog(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
        log(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
        log(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        info(tag, msg);
    }

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }
}

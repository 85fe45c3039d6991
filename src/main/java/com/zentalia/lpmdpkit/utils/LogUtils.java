/*
 * Static facade that forwards log calls to one LogSink set through setLogger. Until a sink is set,
 * or after null is set, every call is dropped.
 */
package com.zentalia.lpmdpkit.utils;

import android.text.TextUtils;

import com.app.playkit.callback.LogSink;

public class LogUtils {
    private static LogSink logger;

    public static void logDebug(String tag, String message) {
        // A null or empty message becomes an empty string, so the sink never receives a null
        // message; the tag is passed through as given.
        if (TextUtils.isEmpty(message)) {
            message = "";
        }
        // The sink is read into a local once, so a concurrent setLogger(null) between the check
        // and the call cannot cause a NullPointerException.
        LogSink logSink = logger;
        if (logSink != null) {
            logSink.d(tag, message);
        }
    }

    public static void logError(String tag, String message) {
        if (TextUtils.isEmpty(message)) {
            message = "";
        }
        LogSink logSink = logger;
        if (logSink != null) {
            logSink.e(tag, message);
        }
    }

    public static void logInfo(String tag, String message) {
        if (TextUtils.isEmpty(message)) {
            message = "";
        }
        LogSink logSink = logger;
        if (logSink != null) {
            logSink.i(tag, message);
        }
    }

    public static void setLogger(LogSink logSink) {
        logger = logSink;
    }

    public static void logWarn(String tag, String message) {
        if (TextUtils.isEmpty(message)) {
            message = "";
        }
        LogSink logSink = logger;
        if (logSink != null) {
            logSink.w(tag, message);
        }
    }
}

package com.zentalia.lpmdpkit.utils;

import android.text.TextUtils;

import com.app.playkit.callback.LogSink;

public class LogUtils {
    /**
     * Logging is a silent no-op until setLogger is called. Passing null turns it off again.
     */
    private static LogSink logger;

    public static void logDebug(String str, String str2) {
        // Null or empty messages are replaced with "" so that the sink never receives null.
        if (TextUtils.isEmpty(str2)) {
            str2 = "";
        }
        // The static field is copied to a local so that a concurrent setLogger(null) cannot cause
        // a null dereference between the check and the call.
        LogSink logSink = logger;
        if (logSink != null) {
            logSink.d(str, str2);
        }
    }

    public static void logError(String str, String str2) {
        if (TextUtils.isEmpty(str2)) {
            str2 = "";
        }
        LogSink logSink = logger;
        if (logSink != null) {
            logSink.e(str, str2);
        }
    }

    public static void logInfo(String str, String str2) {
        if (TextUtils.isEmpty(str2)) {
            str2 = "";
        }
        LogSink logSink = logger;
        if (logSink != null) {
            logSink.i(str, str2);
        }
    }

    public static void setLogger(LogSink logSink) {
        logger = logSink;
    }

    public static void logWarn(String str, String str2) {
        if (TextUtils.isEmpty(str2)) {
            str2 = "";
        }
        LogSink logSink = logger;
        if (logSink != null) {
            logSink.w(str, str2);
        }
    }
}

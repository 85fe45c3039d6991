package com.k.y.socket;

import android.util.Log;

/**
 * Logging utility that forwards to an optional sink.
 */
public class Logger {
    /**
     * Static and shared by all callers. Null means logs go to Log.i.
     */
    public static LogSink sink;

    /**
     * Writes a log message using the configured sink or Android Log.
     *
     * @param tag     log tag
     * @param message log message
     */
    public static void log(String tag, String message) {
        if (sink != null) {
            sink.write(tag, message);
        } else {
            Log.i(tag, message);
        }
    }

    /**
     * Sets an optional log sink.
     *
     * @param logSink sink implementation
     */
    public static void setSink(LogSink logSink) {
        // Passing null restores logging to Log.i.
        sink = logSink;
    }
}

package com.k.y.socket;

/**
 * Log writing sink for socket operations.
 */
public interface LogSink {
    /**
     * Receives every socket log line in place of Android Log when a sink is set.
     */
    void write(String tag, String message);
}

/*
 * A logging contract with debug, error, info and warning methods, each taking a tag and a message.
 */
package com.app.playkit.callback;

public interface LogSink {
    void d(String tag, String message);
    void e(String tag, String message);
    void i(String tag, String message);
    void w(String tag, String message);
}

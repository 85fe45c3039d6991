/*
 * Routes error and info messages to an injected LogSink, or to android.util.Log when none is set.
 * The sink receives both levels through the same write call with no level attached, so it cannot
 * tell them apart.
 */
package com.belverel.util.log;

import android.util.Log;

/**
 * 日志路由：
 * - 优先写入外部注入的 sink；
 * - 若未设置 sink，回退到 android.util.Log。
 */
public class LogRouter {

    /**
     * 外部可注入的日志接收器。
     */
    public interface LogSink {
        void write(String tag, String msg);
    }

    private static LogSink sSink;

    public static void setSink(LogSink sink) {
        sSink = sink;
    }

    /**
     * 记录错误日志。
     *
     * @param tag 日志标签
     * @param msg 日志内容
     */
    public static void error(String tag, String msg) {
        // Reading the field once keeps the null check and the write on the same sink.
        LogSink sink = sSink;
        if (sink != null) {
            sink.write(tag, msg);
        } else {
            Log.e(tag, msg);
        }
    }

    /**
     * 记录信息日志。
     */
    public static void info(String tag, String msg) {
        LogSink sink = sSink;
        if (sink != null) {
            sink.write(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }
}

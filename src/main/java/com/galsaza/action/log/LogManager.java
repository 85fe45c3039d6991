package com.galsaza.action.log;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayDeque;

/**
 * The app's log. Every line goes to the Android log at its level and, when one is set, to the
 * sink of {@link com.k.y.socket.Logger}; the most recent lines are kept so that {@link #flush}
 * can write them to the app's log file (files/log/app.log), from where feedback sends them.
 * The same calls stand as static methods here and on {@link Logger}, and as instance methods on
 * {@link #logger} (for callers that reach the log through an instance).
 */
public final class LogManager {

    private static final int KEPT_LINES = 2000;
    private static final ArrayDeque<String> recent = new ArrayDeque<>();

    public static final Printer logger = new Printer();
    public static final Printer INSTANCE = logger;
    public static final Printer instance = logger;

    private LogManager() {
    }

    public static Printer getLogger() {
        return logger;
    }

    static void emit(int priority, String tag, Object msg, Throwable t) {
        String text = String.valueOf(msg);
        if (t != null) {
            text = text + '\n' + Log.getStackTraceString(t);
        }
        if (tag == null) {
            tag = "APP";
        }
        Log.println(priority, tag, text);
        if (com.k.y.socket.Logger.sink != null) {
            com.k.y.socket.Logger.sink.write(tag, text);
        }
        synchronized (recent) {
            if (recent.size() >= KEPT_LINES) {
                recent.removeFirst();
            }
            recent.addLast(System.currentTimeMillis() + " " + tag + ": " + text);
        }
    }

    /** Nothing to set up before the first line: kept for callers that start the log. */
    public static void init() {
    }

    /** Appends the kept lines to files/log/app.log and forgets them. */
    public static void flush(Context context) {
        if (context == null) {
            return;
        }
        File dir = new File(context.getFilesDir(), "log");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        synchronized (recent) {
            try (FileWriter out = new FileWriter(new File(dir, "app.log"), true)) {
                for (String line : recent) {
                    out.write(line);
                    out.write('\n');
                }
                recent.clear();
            } catch (IOException e) {
                Log.w("LogManager", "flush: " + e.getMessage());
            }
        }
    }

    public static void e(Object msg) { emit(Log.ERROR, null, msg, null); }
    public static void e(String tag, Object msg) { emit(Log.ERROR, tag, msg, null); }
    public static void e(String tag, Object msg, Throwable t) { emit(Log.ERROR, tag, msg, t); }
    public static void error(String tag, Object msg) { emit(Log.ERROR, tag, msg, null); }
    public static void error(String tag, Object msg, Throwable t) { emit(Log.ERROR, tag, msg, t); }
    public static void logError(String tag, Object msg) { emit(Log.ERROR, tag, msg, null); }
    public static void report(String tag, Object msg) { emit(Log.ERROR, tag, msg, null); }
    public static void w(String tag, Object msg) { emit(Log.WARN, tag, msg, null); }
    public static void warn(String tag, Object msg) { emit(Log.WARN, tag, msg, null); }
    public static void i(Object msg) { emit(Log.INFO, null, msg, null); }
    public static void i(String tag, Object msg) { emit(Log.INFO, tag, msg, null); }
    public static void info(String tag, Object msg) { emit(Log.INFO, tag, msg, null); }
    public static void logInfo(String tag, Object msg) { emit(Log.INFO, tag, msg, null); }
    public static void writeInfoLog(String tag, Object msg) { emit(Log.INFO, tag, msg, null); }
    public static void log(String tag, Object msg) { emit(Log.INFO, tag, msg, null); }
    public static void write(String tag, Object msg) { emit(Log.INFO, tag, msg, null); }
    public static void print(Object msg) { emit(Log.INFO, null, msg, null); }
    public static void print(String tag, Object msg) { emit(Log.INFO, tag, msg, null); }
    public static void logMessage(String tag, Object msg) { emit(Log.INFO, tag, msg, null); }
    public static void logWithTag(String tag, Object msg) { emit(Log.INFO, tag, msg, null); }
    public static void a(String tag, Object msg) { emit(Log.ASSERT, tag, msg, null); }
    public static void d(Object msg) { emit(Log.DEBUG, null, msg, null); }
    public static void d(String tag, Object msg) { emit(Log.DEBUG, tag, msg, null); }
    public static void debug(Object msg) { emit(Log.DEBUG, null, msg, null); }
    public static void debug(String tag, Object msg) { emit(Log.DEBUG, tag, msg, null); }
    public static void logDebug(String tag, Object msg) { emit(Log.DEBUG, tag, msg, null); }
    public static void verbose(String tag, Object msg) { emit(Log.VERBOSE, tag, msg, null); }
    public static void trace(String tag, Object msg) { emit(Log.VERBOSE, tag, msg, null); }

    /** The same calls as static methods of a class named Logger. */
    public static final class Logger {
        private Logger() {
        }

        /** Starts the log for a screen: the same as {@link LogManager#init()}. */
        public static void init(Context context) {
            LogManager.init();
        }

        public static void e(Object msg) { emit(Log.ERROR, null, msg, null); }
        public static void e(String tag, Object msg) { emit(Log.ERROR, tag, msg, null); }
        public static void e(String tag, Object msg, Throwable t) { emit(Log.ERROR, tag, msg, t); }
        public static void error(String tag, Object msg) { emit(Log.ERROR, tag, msg, null); }
        public static void error(String tag, Object msg, Throwable t) { emit(Log.ERROR, tag, msg, t); }
        public static void logError(String tag, Object msg) { emit(Log.ERROR, tag, msg, null); }
        public static void report(String tag, Object msg) { emit(Log.ERROR, tag, msg, null); }
        public static void w(String tag, Object msg) { emit(Log.WARN, tag, msg, null); }
        public static void warn(String tag, Object msg) { emit(Log.WARN, tag, msg, null); }
        public static void i(Object msg) { emit(Log.INFO, null, msg, null); }
        public static void i(String tag, Object msg) { emit(Log.INFO, tag, msg, null); }
        public static void info(String tag, Object msg) { emit(Log.INFO, tag, msg, null); }
        public static void logInfo(String tag, Object msg) { emit(Log.INFO, tag, msg, null); }
        public static void writeInfoLog(String tag, Object msg) { emit(Log.INFO, tag, msg, null); }
        public static void log(String tag, Object msg) { emit(Log.INFO, tag, msg, null); }
        public static void write(String tag, Object msg) { emit(Log.INFO, tag, msg, null); }
        public static void print(Object msg) { emit(Log.INFO, null, msg, null); }
        public static void print(String tag, Object msg) { emit(Log.INFO, tag, msg, null); }
        public static void logMessage(String tag, Object msg) { emit(Log.INFO, tag, msg, null); }
        public static void logWithTag(String tag, Object msg) { emit(Log.INFO, tag, msg, null); }
        public static void a(String tag, Object msg) { emit(Log.ASSERT, tag, msg, null); }
        public static void d(Object msg) { emit(Log.DEBUG, null, msg, null); }
        public static void d(String tag, Object msg) { emit(Log.DEBUG, tag, msg, null); }
        public static void debug(Object msg) { emit(Log.DEBUG, null, msg, null); }
        public static void debug(String tag, Object msg) { emit(Log.DEBUG, tag, msg, null); }
        public static void logDebug(String tag, Object msg) { emit(Log.DEBUG, tag, msg, null); }
        public static void verbose(String tag, Object msg) { emit(Log.VERBOSE, tag, msg, null); }
    }

    /** The same calls as instance methods, for {@link #logger}, {@link #INSTANCE} and {@link #getLogger()}. */
    public static final class Printer {
        Printer() {
        }

        public void e(Object msg) { emit(Log.ERROR, null, msg, null); }
        public void e(String tag, Object msg) { emit(Log.ERROR, tag, msg, null); }
        public void e(String tag, Object msg, Throwable t) { emit(Log.ERROR, tag, msg, t); }
        public void error(String tag, Object msg) { emit(Log.ERROR, tag, msg, null); }
        public void error(String tag, Object msg, Throwable t) { emit(Log.ERROR, tag, msg, t); }
        public void logError(String tag, Object msg) { emit(Log.ERROR, tag, msg, null); }
        public void report(String tag, Object msg) { emit(Log.ERROR, tag, msg, null); }
        public void w(String tag, Object msg) { emit(Log.WARN, tag, msg, null); }
        public void warn(String tag, Object msg) { emit(Log.WARN, tag, msg, null); }
        public void i(Object msg) { emit(Log.INFO, null, msg, null); }
        public void i(String tag, Object msg) { emit(Log.INFO, tag, msg, null); }
        public void info(String tag, Object msg) { emit(Log.INFO, tag, msg, null); }
        public void logInfo(String tag, Object msg) { emit(Log.INFO, tag, msg, null); }
        public void writeInfoLog(String tag, Object msg) { emit(Log.INFO, tag, msg, null); }
        public void log(String tag, Object msg) { emit(Log.INFO, tag, msg, null); }
        public void write(String tag, Object msg) { emit(Log.INFO, tag, msg, null); }
        public void print(Object msg) { emit(Log.INFO, null, msg, null); }
        public void print(String tag, Object msg) { emit(Log.INFO, tag, msg, null); }
        public void logMessage(String tag, Object msg) { emit(Log.INFO, tag, msg, null); }
        public void logWithTag(String tag, Object msg) { emit(Log.INFO, tag, msg, null); }
        public void a(String tag, Object msg) { emit(Log.ASSERT, tag, msg, null); }
        public void d(Object msg) { emit(Log.DEBUG, null, msg, null); }
        public void d(String tag, Object msg) { emit(Log.DEBUG, tag, msg, null); }
        public void debug(Object msg) { emit(Log.DEBUG, null, msg, null); }
        public void debug(String tag, Object msg) { emit(Log.DEBUG, tag, msg, null); }
        public void logDebug(String tag, Object msg) { emit(Log.DEBUG, tag, msg, null); }
        public void verbose(String tag, Object msg) { emit(Log.VERBOSE, tag, msg, null); }
    }
}

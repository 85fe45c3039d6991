/*
 * Keeps an app-wide logger that writes every message to Logcat and, for whitelisted tags, also
 * appends a timestamped line to a log file on disk. A caller must run init first, because until
 * config is set every logging method returns at once. Each level method checks the debug flag,
 * logs to Logcat, then passes the message to dispatchLog, which filters by tag. Accepted lines go
 * to a single-thread executor that fills a bounded queue and sends it to LogFileWriter whenever
 * the queue fills or a flush is scheduled.
 */
package com.syvetix;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.syvetix.crash.CrashHandler;
import com.syvetix.util.LogFileWriter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DebugLog {
	private static SimpleDateFormat timeFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss.SSS");
	/**
	 * Set only by the first init call with a non-null config. While it is null, every public
	 * logging method does nothing.
	 */
	private static DebugInfoItem config = null;
	/**
	 * One worker thread runs all queue appends and flushes in the order they were submitted, so
	 * the queue and formatter are only touched from this thread by the code here.
	 */
	private static ExecutorService executor = Executors
			.newSingleThreadExecutor();
	/**
	 * Its capacity equals getMsgQueueSize(). It stays null when init returns before a log
	 * directory path is known.
	 */
	private static Queue<String> logQueue = null;
	private static LogFileWriter logWriter;

	private static void appendLine(char level, String tag, String msg) {
		String line = formatLine(level, tag, msg);
		logQueue.add(line);

		// ArrayBlockingQueue.add throws when the queue is full, so the queue is flushed as soon as
		// its size reaches capacity. With a size of 3, the third line triggers one write and a
		// clear, and a fourth add never finds the queue full.
		if (logQueue.size() >= config.getMsgQueueSize()) {
			flushQueue();
		}
	}

	public static void debug(String tag, String msg) {

		if (config == null) {
			return;
		}

		if (!config.isbDebug()) {
			return;
		}

		Log.d(tag, msg);

		if (config.isbWriteUserFilterLog()) {
			dispatchLog('D', tag, msg);
		}
	}

	static void flush() {
		flushQueue();
	}

	public static void error(String tag, String msg) {

		if (config == null) {
			return;
		}

		if (!config.isbDebug()) {
			return;
		}

		Log.e(tag, msg);

		if (config.isbWriteUserFilterLog()) {
			dispatchLog('E', tag, msg);
		}
	}

	/**
	 * This flush is queued on the same executor, so it runs after every line already submitted to
	 * it.
	 */
	public static void scheduleFlush() {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				if (config.isbWriteUserFilterLog()) {
					flush();
				}
			}
		});
	}

	/**
	 * Joins the lines, each already ending in a newline, into one string so the writer gets a
	 * single append per flush.
	 */
	private static void flushQueue() {
		if (logQueue == null) {
			return;
		}

		StringBuilder sb = new StringBuilder();
		for (String string : logQueue) {
			sb.append(string);
		}

		logWriter.write(sb.toString());
		logQueue.clear();
	}

	/**
	 * Builds a line such as "<timestamp> E [Net] timeout" followed by a newline.
	 */
	private static String formatLine(char level, String tag, String msg) {
		String line = timeFormat.format(new Date()) + " " + level + " [" + tag
				+ "] " + msg + "\n";
		return line;
	}

	public static DebugInfoItem getConfig() {
		return config;
	}

	public static void info(String tag, String msg) {

		if (config == null) {
			return;
		}

		if (!config.isbDebug()) {
			return;
		}

		Log.i(tag, msg);

		if (config.isbWriteUserFilterLog()) {
			dispatchLog('I', tag, msg);
		}
	}

	/**
	 * The first non-null config wins and later calls are ignored, even when this call returns
	 * early. If the log directory path is empty, the writer and queue are never created, so
	 * submitLog drops every line and the crash handler is not installed.
	 */
	public static void init(Context ctx, DebugInfoItem config) {
		if (config == null) {
			return;
		}

		if (DebugLog.config != null) {
			return;
		}

		DebugLog.config = config;

		if (TextUtils.isEmpty(config.getAppLogDirPath())) {
			return;
		}

		logWriter = new LogFileWriter(DebugLog.config.getAppLogDirPath());

		if (logQueue == null) {
			logQueue = new ArrayBlockingQueue<String>(
					config.getMsgQueueSize());
		}

		if (config.isbCatchCrash()) {
			CrashHandler.getInstance().init(
					ctx,
					DebugLog.config.getCrashLogDirPath());
		}
	}

	/**
	 * Acts as a whitelist: a null or empty tag list means no line reaches the file.
	 */
	private static boolean isTagEnabled(String tag) {
		if (DebugLog.config == null) {
			return false;
		}

		if (tag == null || tag.length() == 0) {
			return false;
		}

		List<String> tags = DebugLog.config.getmTags();

		if (null == tags || 0 == tags.size()) {
			return false;
		}

		int len = tags.size();
		for (int i = 0; i < len; ++i) {
			if (tags.get(i).equals(tag)) {
				return true;
			}
		}

		return false;
	}

	public static void startLogCatService(Context ctx) {
		
		if (ctx == null) {
			return;
		}

		if (config == null) {
			return;
		}

		if (!config.isbDebug()) {
			return;
		}

		if (config.isbWriteSysFilterLog()) {
			Intent intent = new Intent(ctx, LogCatService.class);
			ctx.startService(intent);
		}
	}

	public static void stopLogCatService(Context ctx) {
		if (ctx == null) {
			return;
		}

		if (config == null) {
			return;
		}

		if (!config.isbDebug()) {
			return;
		}

		if (config.isbWriteSysFilterLog()) {
			Intent intent = new Intent(ctx, LogCatService.class);
			ctx.stopService(intent);
		}
		
		// Writes out any lines still waiting in the queue.
		if (config.isbWriteUserFilterLog()) {
		    scheduleFlush();
		}
	}

	public static void verbose(String tag, String msg) {

		if (config == null) {
			return;
		}

		if (!config.isbDebug()) {
			return;
		}

		Log.v(tag, msg);

		if (config.isbWriteUserFilterLog()) {
			dispatchLog('V', tag, msg);
		}
	}

	public static void warn(String tag, String msg) {
		if (config == null) {
			return;
		}

		if (!config.isbDebug()) {
			return;
		}

		Log.w(tag, msg);

		if (config.isbWriteUserFilterLog()) {
			dispatchLog('W', tag, msg);
		}
	}
	
	private static void dispatchLog(final char level, final String tag, final String msg) {
		if (config == null) {
			return;
		}

		if (!isTagEnabled(tag)) {
			return;
		}

		submitLog(level, tag, msg);
	}
	
	/**
	 * A null writer means init found no log directory, so the line is dropped here instead of
	 * being queued.
	 */
	private static void submitLog(final char level, final String tag, final String msg) {
		if (logWriter == null) {
			return;
		}

		if (null == executor) {
			return;
		}

		executor.execute(new Runnable() {

			@Override
			public void run() {
				appendLine(level, tag, msg);
			}
		});
	}
}

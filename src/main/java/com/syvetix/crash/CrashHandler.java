/*
 * Installs itself as the process-wide uncaught-exception handler and writes each crash to a
 * timestamped file. init stores the context and target directory, keeps the previous default
 * handler, then asks for old crash files to be pruned. When an exception arrives,
 * collectDeviceInfo fills the shared crashInfo map with package and Build fields, and saveCrashLog
 * writes those pairs plus the full cause chain to external storage. After saving, the process
 * sleeps briefly and kills itself.
 */
package com.syvetix.crash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("SimpleDateFormat")
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private Context context;
	private Thread.UncaughtExceptionHandler defaultHandler;
	/**
	 * Created eagerly. Every caller shares this one instance and its maps through getInstance.
	 */
	private static CrashHandler instance = new CrashHandler();
	private Map<String, String> extraInfo = new HashMap<String, String>();

	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd-HH-mm-ss");
	/**
	 * Filled by collectDeviceInfo and never cleared, so later crashes overwrite keys rather than
	 * start empty.
	 */
	private Map<String, String> crashInfo = new HashMap<String, String>();

	private CrashHandler() {
	}

	public static String getDefaultCrashDir() {
		return android.os.Environment.getExternalStorageDirectory()
		.getAbsolutePath()
		+ File.separator
		+ "crash" + File.separator;
	}
	
	public static CrashHandler getInstance() {
		return instance;
	}

	/**
	 * Returns false only for a null throwable. Save failures are caught and still count as
	 * handled.
	 */
	private boolean handleException(Throwable ex) {
		if (ex == null) {
			return false;
		}

		collectDeviceInfo(context);

		try {
			saveCrashLog(ex);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	private String saveCrashLog(Throwable ex) {
		StringBuffer sb = new StringBuffer();

		for (Map.Entry<String, String> entry : crashInfo.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key + "=" + value + "\r\n");
		}

		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		// Prints each nested cause after the top-level trace, walking getCause until it returns
		// null.
		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		String result = writer.toString();
		sb.append(result);

		System.currentTimeMillis();
		// The name is based on the second, for example "crash-<yyyy-MM-dd-HH-mm-ss>.log".
		// FileOutputStream opens without append, so a second crash in the same second replaces the
		// earlier file.
		String filename = "crash-" + dateFormat.format(new Date()) + ".log";
		filename = filename.replace(" ", "");

		// Returns null when external storage is not mounted or when writing fails.
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			try {
				String path = crashDir + File.separator;
				File dir = new File(path);
				if (!dir.exists()) {
					dir.mkdirs();
				}

				File f = new File(path + filename);
				if (!f.exists()) {
					f.createNewFile();
				}

				FileOutputStream fos = new FileOutputStream(f);
				fos.write(sb.toString().getBytes());
				fos.close();

				return filename;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			return null;
		}
		return null;
	}

	public void deleteExpiredLogs(final int expiredDays) {
		FileSelector.selectFiles(getDefaultCrashDir(),
				new FilenameFilter() {

					@Override
					public boolean accept(File dir, String filename) {
						String filenameBase = FileSelector
								.baseName(filename);
						// Forces the day count to be negative, so both 7 and -7 give -7. A name is
						// accepted when its base sorts at or below the tag in plain string order.
						int days = expiredDays >= 0 ? expiredDays * -1
								: expiredDays;
						String tag = "crash-"
								+ DateFormatter.formatTimestamp(days);

						if (tag.compareTo(filenameBase) < 0) {
							return false;
						}

						return true;
					}
				});
	}

	public void collectDeviceInfo(Context ctx) {
		try {
			if (null == context) {
				return;
			}

			PackageManager pm = context.getPackageManager();
			if (null == pm) {
				return;
			}

			PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				String versionName = pi.versionName == null ? "null"
						: pi.versionName;
				String versionCode = pi.versionCode + "";
				crashInfo.put("", "-----------------------------");
				crashInfo.put("versionName", versionName);
				crashInfo.put("versionCode", versionCode);
				crashInfo.put("versionPack", pi.packageName);
				crashInfo.put("", "-----------------------------");
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		Field[] fields = Build.class.getDeclaredFields();
		if (null == fields) {
			return;
		}

		for (Field field : fields) {
			try {
				field.setAccessible(true);
				// Build's fields are static, and Field.get ignores its receiver argument for
				// static fields.
				crashInfo.put(field.getName(), field.get("").toString());
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}

		crashInfo.put("APP--PACK", context.getPackageName());
	}

	private String crashDir = "";

	public void init(Context context, String dir) {
		this.context = context;
		this.crashDir = dir;
		// Keeps the previous handler before replacing it so it can still be called later.
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);

		deleteExpiredLogs(7);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Delegation happens only when handleException returns false, which means a null
		// throwable. Otherwise the process waits 3000 ms, then kills itself and exits with status
		// 1.
		if (!handleException(ex) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			SystemClock.sleep(3000L);
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
		}
	}
}

package com.zentalia.statisticslibrary.utils;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends log lines to a file (the path given to init plus ".log"), so a log can be uploaded even
 * when the requested one is missing.
 */
public class PrintLogsUtil {

    private static String logPath;

    public static void init(Context context, String path) {
        logPath = path + ".log";
    }

    public static synchronized void d(String tag, String message) {
        if (logPath == null) {
            return;
        }
        File file = new File(logPath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(time + " " + tag + ": " + message + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

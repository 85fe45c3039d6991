package com.syvetix;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.syvetix.util.LogFileWriter;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Copies the system log (logcat) into the app's log folder while it runs; DebugLog starts and stops
 * it when the debug settings ask for the system log.
 */
public class LogCatService extends Service {

    private volatile Process logcat;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugInfoItem config = DebugInfoItem.getmInstance();
        if (logcat == null && config != null && !TextUtils.isEmpty(config.getAppLogDirPath())) {
            final LogFileWriter writer = new LogFileWriter(config.getAppLogDirPath());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        logcat = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time"});
                        BufferedReader reader = new BufferedReader(new InputStreamReader(logcat.getInputStream()));
                        String line;
                        while ((line = reader.readLine()) != null) {
                            writer.write(line + "\n");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, "LogCatService").start();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (logcat != null) {
            logcat.destroy();
            logcat = null;
        }
        super.onDestroy();
    }
}

package com.galsaza.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.galsaza.app.WAApplication;

/**
 * Registers the application's receiver of its repeating timer ({@link TimerScheduler}, action
 * {@link #ACTION_TIMER_REPEATING}): on each tick the app's offline flag is brought up to date with
 * the Wi-Fi connection, as it is when the app starts.
 */
public class ReceiverRegistrar {

    public static final String ACTION_TIMER_REPEATING = "com.galsaza.TIMER_ACTION_REPEATING";

    private static ReceiverRegistrar instance;

    private BroadcastReceiver timerReceiver;

    public static synchronized ReceiverRegistrar getInstance() {
        if (instance == null) {
            instance = new ReceiverRegistrar();
        }
        return instance;
    }

    public synchronized void register(Context context) {
        if (timerReceiver != null) {
            return;
        }
        timerReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                if (WAApplication.applicationInstance != null) {
                    WAApplication.applicationInstance.offline = !WifiUtils.isWifiConnected();
                }
            }
        };
        context.getApplicationContext().registerReceiver(timerReceiver, new IntentFilter(ACTION_TIMER_REPEATING));
    }

    public synchronized void unregister(Context context) {
        if (timerReceiver == null) {
            return;
        }
        try {
            context.getApplicationContext().unregisterReceiver(timerReceiver);
        } catch (IllegalArgumentException e) {
            // not registered with this context
        }
        timerReceiver = null;
    }
}

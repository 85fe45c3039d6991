/*
 * Process-wide singleton that holds the application context, checks whether Bluetooth LE can be
 * used and forwards log events to an optional listener. init must run first: getBleStatus throws
 * while no context is stored. init also initialises the fastble library's manager, once.
 */
package com.ixreno.core;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;

import com.ixreno.core.log.ConfigListener;

public class BleManager {

    private static final BleManager instance = new BleManager();
    private ConfigListener logListener;
    private Context context;

    private int timeout = 200;

    /**
     * Prefix for log lines that names the calling thread's id.
     */
    static String threadTag() {
        return "[Thread ID:" + Thread.currentThread().getId() + "] ";
    }

    public static BleManager getInstance() {

        return instance;
    }

    /**
     * Dropped silently when no listener is set.
     */
    public void log(String tag, String type, String msg) {
        if (this.logListener != null) {
            logListener.onStatistic(tag,type,msg);
        }
    }

    /**
     * Returns 0 when BLE is usable, 4 below Lollipop, 1 without the BLE hardware feature, 2
     * without a BluetoothManager, and 3 when the adapter is missing or turned off.
     */
    int getBleStatus() {
        int initStatus = 0;
        if (getContext() == null) {
            throw new RuntimeException("not call LPBLEManager.getInstance().init()");
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                initStatus = 4;
            } else if (!getContext().getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {
                initStatus = 1;
            } else {
                BluetoothManager bluetoothManager = (BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE);
                if (bluetoothManager == null) {
                    return 2;
                }
                BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
                initStatus = bluetoothAdapter != null && bluetoothAdapter.isEnabled() ? 0 : 3;
            }

        }
        return initStatus;
    }

    public Context getContext() {
        return context;
    }

    /**
     * WriteRequestQueue passes this as the interval between split packets.
     */
    public int getTimeout() {
        return timeout;
    }

    /**
     * Only the first call stores the context. Later calls, even with another application, are
     * ignored.
     */
    public void init(Application app) {
        if (app == null) {
            throw new IllegalArgumentException("init application null");
        }
        if (context == null) {
            context = app;
            com.clj.fastble.BleManager.getInstance().init(app);
        }
    }

    public boolean isBleEnabled() {
        return getBleStatus() == 0;
    }

    public void setLogListener(ConfigListener logListener) {
        this.logListener = logListener;
    }
}

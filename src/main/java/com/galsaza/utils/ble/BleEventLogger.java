/*
 * Wraps the app's BLE scanning setup behind a lazily created singleton. init registers
 * LpBleServiceManager, optionally registers the extra scanner, and picks the BleScanner scan
 * config from feature flags; stopScanning and release halt the same scanners. showScanError
 * reports every scan failure, then shows one dialog at a time for error ids 2 and 3 or logs any
 * other id. A synchronized in-memory list collects timestamped setup events, which record writes
 * to the log and reset clears.
 */
package com.galsaza.utils.ble;

import android.app.Activity;
import android.view.View;

import com.ixreno.core.BleScanner;
import com.l.a.config.ScanSettings2;
import com.zalsabex.SkinUtils;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.presenter.autotrack.BleEventReporter;
import com.galsaza.presenter.autotrack.CustomDeviceInfo;
import com.galsaza.view.dialog.MessageDlgHelper;
import com.galsaza.view.dlg.msgdlg.MessageDlgItem;

import config.FeatureFlags;
import config.ThemeColors;

public class BleEventLogger {

    private static BleEventLogger instance;

    private BleEventLogger() {

    }

    /**
     * The unlocked null test skips the lock once the instance exists. The second test inside the
     * lock stops two threads that both saw null from building two instances.
     */
    public static BleEventLogger getInstance() {
        if (instance == null) {
            synchronized (BleEventLogger.class) {
                if (instance == null) {
                    instance = new BleEventLogger();
                }
            }
        }
        return instance;
    }

    public void stopScanning() {
        if (FeatureFlags.extraScannerEnabled) {
            com.bluetooth.scan.extra.ExtraScanner.getInstance().stop();
        }
        com.galsaza.ble.manager.LpBleServiceManager.getInstance().stopScan();
    }

    public void init(WAApplication applicationInstance) {
        com.galsaza.ble.manager.LpBleServiceManager.getInstance().init(applicationInstance);
        if (FeatureFlags.extraScannerEnabled) {
            com.bluetooth.scan.extra.ExtraScanner.getInstance().init(applicationInstance);
        }
        // With customScanMode off, the extra scanner setting follows extraScannerEnabled. With it
        // on, the builder gets mode 2 and enabled is left unset. Both branches turn strict off.
        BleScanner.getInstance().setScanConfig(!FeatureFlags.customScanMode ? new ScanSettings2.Builder().setEnabled(FeatureFlags.extraScannerEnabled).setStrict(false).build() : new ScanSettings2.Builder().setStrict(false).setMode(2).build());
    }

    public void release() {
        if (FeatureFlags.extraScannerEnabled) {
            com.bluetooth.scan.extra.ExtraScanner.getInstance().stop();
        }
        com.galsaza.ble.manager.LpBleServiceManager.getInstance().stopScan();
    }

    public void showScanError(Activity activity,int errorId) {
        CustomDeviceInfo customDeviceInfo = new CustomDeviceInfo();
        // The report goes out for every error id, before the id decides between a dialog and a log
        // line.
        BleEventReporter.instance.reportBleSetup(customDeviceInfo,0,0,16);
        if (errorId == 2 || errorId == 3) {
            // If the tracked dialog is still showing, a repeated error is dropped rather than
            // stacking a second dialog.
            if (dialog!=null&&MessageDlgHelper.isDialogShowing()) {
                return;
            }
            dialog = null;
            dialog = new MessageDlgItem();
            dialog.activity=activity;
            dialog.title= SkinUtils.localize("BLE_Unable_to_start_scan");
            dialog.message=SkinUtils.localize("BLE_There_is_an_issue_while_requesting_to_start_a_BLE_scan__Please_restart_your_device_to_resolve_this_i");
            dialog.btnConfimText= SkinUtils.localize("devicelist_OK");
            dialog.btnConfimColor= ThemeColors.activeTextColor;
            MessageDlgHelper.showDialogWithListener(dialog, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageDlgHelper.dismissDialog();
                    // Clearing the field lets the next error 2 or 3 build a fresh dialog.
                    dialog = null;
                }
            });
        }else {
            Logger.e("BLE-SETUP","ble scan failed error id: "+errorId);
        }
    }

    /**
     * Holds the dialog currently shown, or null when none is; showScanError sets it and the OK
     * listener clears it.
     */
    MessageDlgItem dialog;

    /** The BLE setup events logged since the last reset, oldest first. */
    private final java.util.List<String> events = new java.util.ArrayList<>();

    /** Logs that connecting to the BLE device failed. */
    public synchronized void logConnectFailed() {
        events.add(System.currentTimeMillis() + " connect failed");
    }

    /** Writes the logged events to the app log. */
    public synchronized void record() {
        // Events stay in the list after writing, so calling record twice logs them twice until
        // reset.
        for (String event : events) {
            Logger.i("BLE-SETUP", "ble event: " + event);
        }
    }

    /** Clears the logged events. */
    public synchronized void reset() {
        events.clear();
    }
}

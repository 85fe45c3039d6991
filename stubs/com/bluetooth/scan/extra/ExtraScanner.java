/* Stand-in for the extra BLE scanner library (com.bluetooth.scan.extra, not served by any registry here):
 * written from the app's callers, which use it only while FeatureFlags.extraScannerEnabled (off by default). */
package com.bluetooth.scan.extra;

import android.app.Application;

/** A second BLE scanner beside the app's own; the app initialises and stops it. */
public class ExtraScanner {

    private static final ExtraScanner instance = new ExtraScanner();

    private Application application;

    public static ExtraScanner getInstance() {
        return instance;
    }

    public void init(Application application) {
        this.application = application;
    }

    public void stop() {
        application = null;
    }
}

/* Stand-in for a vendor SDK that Splash2Activity starts (not served by any registry here): holds the application context only. */
package com.vendor.sdk.core;

import android.content.Context;

public class SdkManager {
    private static SdkManager instance;
    private final Context context;
    private boolean initialized;

    private SdkManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SdkManager getInstance(Context context) {
        if (instance == null) {
            instance = new SdkManager(context);
        }
        return instance;
    }

    public void init() {
        initialized = true;
    }
}

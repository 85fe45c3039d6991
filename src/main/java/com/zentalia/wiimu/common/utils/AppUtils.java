package com.zentalia.wiimu.common.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.blankj.utilcode.util.Utils;

/**
 * The running Application, and whether it is a debuggable build.
 */
public class AppUtils {

    private AppUtils() {
    }

    public static Application getApp() {
        return Utils.getApp();
    }

    public static boolean isDebuggable(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}

package com.sybelix.res;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window styling shared by the app's activities.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * Draws the status bar background as black at the given alpha (0-255) over the activity.
     */
    public static void applyStatusBarStyle(Activity activity, int alpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
    }
}

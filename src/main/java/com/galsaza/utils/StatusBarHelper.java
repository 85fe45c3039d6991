package com.galsaza.utils;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Tints and lays out an activity's system bars: a translucent or coloured status bar, the
 * navigation bar colour, content drawn under the status bar; and the bar sizes pages pad with.
 */
public class StatusBarHelper {

    private final Activity activity;
    private final StatusInfo info;

    public StatusBarHelper(Activity activity) {
        this.activity = activity;
        this.info = new StatusInfo(activity);
    }

    public void setTranslucent(boolean translucent) {
        Window window = activity.getWindow();
        if (translucent) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** Lets the content draw under the status bar. */
    public void setFullScreen(boolean fullScreen) {
        View decor = activity.getWindow().getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        int visibility = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(fullScreen ? visibility | flags : visibility & ~flags);
    }

    public void setStatusColor(int color) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public void setNavColor(int color) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(color);
    }

    public StatusInfo getInfo() {
        return info;
    }

    public StatusInfo getStatusInfo() {
        return info;
    }

    /** The sizes of the activity's system bars, in pixels. */
    public static class StatusInfo {

        private final int statusBarHeight;
        private final int actionBarHeight;
        private final int bottomInset;

        StatusInfo(Activity activity) {
            statusBarHeight = SkinStyleHelper.ViewUtils.getStatusBarHeight();
            bottomInset = SkinStyleHelper.ViewUtils.getBottomInset(activity);
            TypedArray a = activity.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
            actionBarHeight = a.getDimensionPixelSize(0, 0);
            a.recycle();
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }

        /** The status bar's height, with the action bar's below it when asked. */
        public int getStatusBarHeight(boolean withActionBar) {
            return withActionBar ? statusBarHeight + actionBarHeight : statusBarHeight;
        }

        /** The height of the navigation bar at the bottom (0 when there is none). */
        public int getBottomInset() {
            return bottomInset;
        }
    }
}

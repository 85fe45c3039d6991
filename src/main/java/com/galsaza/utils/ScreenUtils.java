package com.galsaza.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window settings of the pages where the user types (network passwords, names): the window
 * shrinks above the keyboard rather than being covered by it.
 */
public class ScreenUtils {

    public static void init(Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    public static void initScreen(Activity activity) {
        init(activity);
    }

    public static void adjustForScreen(Activity activity) {
        init(activity);
    }

    public static void configureScreen(Activity activity) {
        init(activity);
    }

    public static void applyScreenSettings(Activity activity) {
        init(activity);
    }

    /** Keeps the screen on while the page is shown (a setup step that must not be interrupted). */
    public static void keepScreenOn(Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}

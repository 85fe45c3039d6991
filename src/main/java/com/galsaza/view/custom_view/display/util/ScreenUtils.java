package com.galsaza.view.custom_view.display.util;

import android.content.res.Resources;

/**
 * The screen's size from the system display metrics, and pixel to dp conversion.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    /** Width of the screen in pixels. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** Pixels to density-independent pixels, rounded. */
    public static int pxToDp(float px) {
        return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }
}

/* Stand-in for the screen-size helpers of a menu-drawer library (not served by any registry here): written from the app's callers. */
package com.menucontroller.drawermenu.library;

import android.content.Context;
import android.util.DisplayMetrics;

/** The drawer library's screen measures, read from the display. */
public class MenuDrawer {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static class ScreenUtils {
        public static int getScreenWidth(Context context) {
            return metrics(context).widthPixels;
        }

        public static int getScreenHeight(Context context) {
            return metrics(context).heightPixels;
        }
    }

    /** The display's density (dpi), width and height in pixels, as the splash screen stores them. */
    public static class Config {
        public static int getRetryCount(Context context) {
            return metrics(context).densityDpi;
        }

        public static int getDrawerMode(Context context) {
            return metrics(context).widthPixels;
        }

        public static int getDrawerSize(Context context) {
            return metrics(context).heightPixels;
        }
    }
}

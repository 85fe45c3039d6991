/*
 * Measures the real screen, status bar and navigation bar sizes, and turns an activity's status
 * bar into a transparent overlay. getNavigationBarHeight combines getRealScreenSize with
 * isLargeScreen, while getStatusBarHeight reads the platform dimension through the application's
 * resources. setStatusBarColor, applyStatusBarPadding and setTranslucentStatusBar each return
 * early unless FeatureFlags.immersiveStatusBarEnabled is set. A screen typically calls
 * setTranslucentStatusBar so content draws under the bar, then applyStatusBarPadding so its top
 * view is pushed below it.
 */
package com.galsaza.utils.display;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.k.state.MusicManager;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;

import config.FeatureFlags;

import java.lang.reflect.Method;

/**
 * 描述状态栏的属性
 *
 */
public class StatusBarUtil {

    /**
     * Assigned on every setTranslucentStatusBar call, before the feature-flag check, so it holds
     * the last activity passed there even when the flag is off.
     */
    private static Activity currentActivity = null;


    /*
     * 获取手机真实的分辨率
     */
    public static int[] getRealScreenSize(Activity activity) {
        int[] size = new int[2];
        int screenWidth = 0, screenHeight = 0;
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        Class<?> c;
        try {
            // Display.getRealMetrics is reached by reflection; it counts the pixels taken by
            // system bars, and if the lookup or call throws, both returned sizes stay 0.
            c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        size[0] = screenWidth;
        size[1] = screenHeight;
        return size;

    }

    /*
     * 获取底部栏的高度
     */
    public static int getNavigationBarHeight(Activity activity) {
        int screenHeight = getRealScreenSize(activity)[1];
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        boolean isLargeScreen = isLargeScreen(activity);
        int height;
        // On large screens the bar height is the real height minus the usable height, e.g. 2400 -
        // 2280 = 120 px; other screens use the fixed width_45 dimension instead.
        if (isLargeScreen) {
            height = screenHeight - dm.heightPixels;
        } else {
            height = MusicManager.resources.getDimensionPixelSize(R.dimen.width_45);
        }
        return height;
    }

    public static int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the platform has no such dimension, which leaves the result
        // at 0.
        int resourceId = WAApplication.appResources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = WAApplication.appResources.getDimensionPixelSize(resourceId);
        }
        return result;
    }


    public static boolean hasNavigationBar(Activity activity) {
        View rootView = activity.getWindow().getDecorView();
        if (rootView instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) rootView).getChildCount(); i++) {
                View childView = ((ViewGroup) rootView).getChildAt(i);
                String packageName = childView.getContext().getPackageName();
                try {
                    // Children with no resource id make getResourceEntryName throw; the exception
                    // is caught so the scan moves on to the next child rather than stopping.
                    String resourceName = activity.getResources().getResourceEntryName(childView.getId());
                    if ("navigationBarBackground".equals(resourceName)) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;

    }

    //判断手机是否是大屏幕
    public static boolean isLargeScreen(Context context) {
        boolean isLargeScreen = false;
        // The masked size bits are 3 for large and 4 for extra-large layouts, so both count as a
        // large screen.
        isLargeScreen = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= 3;

        return isLargeScreen;
    }


    /**
     * 设置状态栏背景颜色
     */
    public static void setStatusBarColor(Activity act, boolean isEnable, int statusBarColor) {
        if (!FeatureFlags.immersiveStatusBarEnabled) return;

        if (act == null) {
            return;
        }

        Window window = act.getWindow();
        if (window == null) {
            return;
        }
        if (isEnable) {
            window.setStatusBarColor(statusBarColor);
        } else {
            // Disabling does not restore an earlier color; the bar is simply made transparent.
            window.setStatusBarColor(Color.TRANSPARENT);
        }

    }

    /**
     * 给view设置PaddingTop
     *
     * @param decorContainer view对象
     * @param isEnable       是否进行设置
     */
    public static void applyStatusBarPadding(View decorContainer, boolean isEnable) {

        if (!FeatureFlags.immersiveStatusBarEnabled) return;

        int topPadding = 0;
        if (isEnable) {
            topPadding = getStatusBarHeight();
        }
        if (decorContainer != null) {
            // Left, right and bottom padding are overwritten with 0, and passing isEnable false
            // resets the top padding to 0 as well.
            decorContainer.setPadding(0, topPadding, 0, 0);
        }
    }

    /**
     * 设置透明状态栏
     */
    public static void setTranslucentStatusBar(Activity act) {
        currentActivity = act;


        if (!FeatureFlags.immersiveStatusBarEnabled) return;

        Window window = act.getWindow();
        int flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // The translucent flag is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added so that the
        // window paints the bar itself; without this the transparent color set below would not
        // take effect.
        window.clearFlags(flags);
        window.addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        );

        window.setStatusBarColor(Color.TRANSPARENT);

        // Content draws under the status bar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);


    }


}

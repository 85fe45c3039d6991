package com.galsaza.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Applies the app's look to screens: the theme's background on a page's root view, the status bar
 * colour and icon style of an activity, and the system bar sizes pages pad themselves with.
 * The static methods of this class and of {@link ViewUtils} are the same helpers under the names
 * the pages call them by.
 */
public class SkinStyleHelper {

    public static final SkinStyleHelper INSTANCE = new SkinStyleHelper();

    /** The view helpers as an object, for Kotlin callers ({@code SkinStyleHelper.viewUtils.isTablet(..)}). */
    public static final ViewHelpers viewUtils = new ViewHelpers();

    /** The page helpers as an object, for Kotlin callers ({@code SkinStyleHelper.pageUtils.applyPageStyle(..)}). */
    public static final PageHelpers pageUtils = new PageHelpers();

    public static final class ViewHelpers {

        public boolean isTablet(Context context) {
            return ViewUtils.isTablet(context);
        }

        public int getBottomInset(Context context) {
            return ViewUtils.getBottomInset(context);
        }

        public void applySkin(View root, boolean withBackground) {
            ViewUtils.applySkin(root, withBackground);
        }
    }

    public static final class PageHelpers {

        public void applyPageStyle(View root, boolean withBackground) {
            SkinStyleHelper.applyPageStyle(root, withBackground);
        }
    }

    // --- page (root view) style ---

    public static void applyStyle(View root, boolean withBackground) {
        ViewUtils.applyStyle(root, withBackground);
    }

    public static void applySkin(View root, boolean withBackground) {
        ViewUtils.applyStyle(root, withBackground);
    }

    public static void applyViewStyle(View root, boolean withBackground) {
        ViewUtils.applyStyle(root, withBackground);
    }

    public static void applyThemeToView(View root, boolean withBackground) {
        ViewUtils.applyStyle(root, withBackground);
    }

    public static void applyToView(View root, boolean withBackground) {
        ViewUtils.applyStyle(root, withBackground);
    }

    public static void applyPageStyle(View root, boolean withBackground) {
        ViewUtils.applyStyle(root, withBackground);
    }

    /** With true the root lets what lies behind it show: it gets no background of its own. */
    public static void applyTransparency(View root, boolean transparent) {
        if (root == null) {
            return;
        }
        if (transparent) {
            root.setBackground(null);
        } else {
            ViewUtils.applyStyle(root, true);
        }
    }

    public static void fitSystemWindow(View root, boolean fit) {
        ViewUtils.fitStatusBar(root, fit);
    }

    // --- activity (window) style ---

    public static void applyStyle(Activity activity) {
        ViewUtils.applyStatusBar(activity);
    }

    public static void applyStatusBar(Activity activity) {
        ViewUtils.applyStatusBar(activity);
    }

    public static void applyWindowStyle(Activity activity) {
        ViewUtils.applyStatusBar(activity);
    }

    public static void applyTo(Activity activity) {
        ViewUtils.applyStatusBar(activity);
    }

    public static void applyStatusBarColor(Activity activity, boolean darkIcons, int color) {
        ViewUtils.setStatusBarColor(activity, darkIcons, color);
    }

    public static void applyToActivity(Activity activity, boolean darkIcons, int color) {
        ViewUtils.setStatusBarColor(activity, darkIcons, color);
    }

    public static void applyActivityStyle(Activity activity, boolean darkIcons, int color) {
        ViewUtils.setStatusBarColor(activity, darkIcons, color);
    }

    /** The view helpers under this class's name, as pages call them. */
    public static class ViewUtils extends com.galsaza.utils.ViewUtils {
    }
}

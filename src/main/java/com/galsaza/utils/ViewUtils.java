package com.galsaza.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The view and window helpers that give pages the app's look (see {@link SkinStyleHelper}); pages
 * reach them as {@code ViewUtils} and as {@code SkinStyleHelper.ViewUtils}, under several names.
 */
public class ViewUtils {

    /** A colour value that means "leave the status bar colour as it is". */
    private static final int NO_COLOR = -1;


    /**
     * Gives the page's root view the theme's background colour (when withBackground is true);
     * without it the root keeps the background its layout gives.
     */
    public static void applyStyle(View root, boolean withBackground) {
        if (root == null || !withBackground) {
            return;
        }
        TypedArray a = root.getContext().obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
        try {
            if (a.hasValue(0)) {
                root.setBackgroundColor(a.getColor(0, 0));
            }
        } finally {
            a.recycle();
        }
    }

    public static void applySkin(View root, boolean withBackground) {
        applyStyle(root, withBackground);
    }

    public static void applySkinStyle(View root, boolean withBackground) {
        applyStyle(root, withBackground);
    }

    public static void applyViewStyle(View root, boolean withBackground) {
        applyStyle(root, withBackground);
    }

    public static void applyTheme(View root, boolean withBackground) {
        applyStyle(root, withBackground);
    }

    public static void applyViewTheme(View root, boolean withBackground) {
        applyStyle(root, withBackground);
    }

    public static void applyRootStyle(View root, boolean withBackground) {
        applyStyle(root, withBackground);
    }

    public static void applyLoadingBar(View root, boolean withBackground) {
        applyStyle(root, withBackground);
    }

    public static void initViewStyle(View root, boolean withBackground) {
        applyStyle(root, withBackground);
    }

    public static void setupFragment(View root, boolean withBackground) {
        applyStyle(root, withBackground);
    }

    public static void styleView(View root, boolean withBackground) {
        applyStyle(root, withBackground);
    }

    /** Pads the view's top by the status bar height (once) when fit is true, so content starts below it. */
    public static void fitStatusBar(View view, boolean fit) {
        if (view == null) {
            return;
        }
        Object tag = view.getTag(com.galsaza.Stream.R.id.status_bar_padding);
        int added = tag instanceof Integer ? (Integer) tag : 0;
        int wanted = fit ? getStatusBarHeight() : 0;
        if (added == wanted) {
            return;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() - added + wanted,
                view.getPaddingRight(), view.getPaddingBottom());
        view.setTag(com.galsaza.Stream.R.id.status_bar_padding, wanted);
    }

    public static void adaptStatusBar(View view, boolean fit) {
        fitStatusBar(view, fit);
    }

    public static void applyStatusBarInset(View view, boolean fit) {
        fitStatusBar(view, fit);
    }

    public static void setViewVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void setVisible(View view, boolean visible) {
        setViewVisible(view, visible);
    }

    public static void setViewEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    public static void setSelected(View view, boolean selected) {
        if (view != null) {
            view.setSelected(selected);
        }
    }

    /** Colours the status bar with the theme's dark primary colour. */
    public static void applyStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        TypedArray a = activity.obtainStyledAttributes(new int[]{android.R.attr.colorPrimaryDark});
        try {
            if (a.hasValue(0)) {
                setStatusBarColor(activity, false, a.getColor(0, 0));
            }
        } finally {
            a.recycle();
        }
    }

    public static void applyWindowStyle(Activity activity) {
        applyStatusBar(activity);
    }

    public static void initStatusBar(Activity activity) {
        applyStatusBar(activity);
    }

    public static void initActivityStyle(Activity activity) {
        applyStatusBar(activity);
    }

    public static void registerSkinView(Activity activity) {
        applyStatusBar(activity);
    }

    /**
     * Colours the activity's status bar (a colour of -1 leaves it as it is) and picks dark
     * status bar icons when darkIcons is true, light ones otherwise.
     */
    public static void setStatusBarColor(Activity activity, boolean darkIcons, int color) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        if (color != NO_COLOR) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setStatusBar(Activity activity, boolean darkIcons, int color) {
        setStatusBarColor(activity, darkIcons, color);
    }

    public static void setStatusBarDark(Activity activity, boolean darkIcons, int color) {
        setStatusBarColor(activity, darkIcons, color);
    }

    public static void setStatusBarStyle(Activity activity, boolean darkIcons, int color) {
        setStatusBarColor(activity, darkIcons, color);
    }

    public static void applyActivityStyle(Activity activity, boolean darkIcons, int color) {
        setStatusBarColor(activity, darkIcons, color);
    }

    public static void applyActivityTheme(Activity activity, boolean darkIcons, int color) {
        setStatusBarColor(activity, darkIcons, color);
    }

    public static int getStatusBarHeight() {
        return systemDimension("status_bar_height");
    }

    public static int getNavigationBarHeight(Activity activity) {
        return hasNavigationBar(activity) ? systemDimension("navigation_bar_height") : 0;
    }

    /** True when the screen is taller (or wider) than the area the activity's window can use by a navigation bar. */
    public static boolean hasNavigationBar(Activity activity) {
        if (activity == null) {
            return false;
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point real = new Point();
        Point usable = new Point();
        display.getRealSize(real);
        display.getSize(usable);
        return real.y > usable.y || real.x > usable.x;
    }

    public static boolean isNavigationBarShown(Activity activity) {
        return hasNavigationBar(activity);
    }

    public static int getBottomInset(Context context) {
        return context instanceof Activity ? getNavigationBarHeight((Activity) context) : 0;
    }

    public static boolean isTablet(Context context) {
        return context != null && (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private static int systemDimension(String name) {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    // --- the same helpers under the other names pages call them by ---

    public static void applyBackground(View root, boolean withBackground) {
        applyStyle(root, withBackground);
    }

    public static void applyDarkStyle(View root, boolean withBackground) {
        applyStyle(root, withBackground);
    }

    public static void applyRootViewStyle(View root, boolean withBackground) {
        applyStyle(root, withBackground);
    }

    public static void applyToView(View root, boolean withBackground) {
        applyStyle(root, withBackground);
    }

    public static void applyToViewTree(View root, boolean withBackground) {
        applyStyle(root, withBackground);
    }

    public static void initViewState(View root, boolean withBackground) {
        applyStyle(root, withBackground);
    }

    public static void setBackgroundEnabled(View root, boolean withBackground) {
        applyStyle(root, withBackground);
    }

    public static void setContentShown(View root, boolean withBackground) {
        applyStyle(root, withBackground);
    }

    public static void setRefreshStyle(View root, boolean withBackground) {
        applyStyle(root, withBackground);
    }

    public static void setStateLayout(View root, boolean withBackground) {
        applyStyle(root, withBackground);
    }

    public static void setup(View root, boolean withBackground) {
        applyStyle(root, withBackground);
    }

    public static void setupRootView(View root, boolean withBackground) {
        applyStyle(root, withBackground);
    }

    public static void styleContentView(View root, boolean withBackground) {
        applyStyle(root, withBackground);
    }

    public static void updateSkin(View root, boolean withBackground) {
        applyStyle(root, withBackground);
    }

    public static void updateView(View root, boolean withBackground) {
        applyStyle(root, withBackground);
    }

    public static void updateViewState(View root, boolean withBackground) {
        applyStyle(root, withBackground);
    }

    public static void updateViewStyle(View root, boolean withBackground) {
        applyStyle(root, withBackground);
    }

    public static void setVisibleState(View view, boolean visible) {
        setViewVisible(view, visible);
    }

    public static void adjustForStatusBar(View view, boolean fit) {
        fitStatusBar(view, fit);
    }

    public static void applyInsetsLayout(View view, boolean fit) {
        fitStatusBar(view, fit);
    }

    public static void applyTopInset(View view, boolean fit) {
        fitStatusBar(view, fit);
    }

    public static void setupStatusBar(View view, boolean fit) {
        fitStatusBar(view, fit);
    }

    public static void applyStyle(Activity activity) {
        applyStatusBar(activity);
    }

    public static void applyActivityStyle(Activity activity) {
        applyStatusBar(activity);
    }

    public static void applyStatusBarStyle(Activity activity) {
        applyStatusBar(activity);
    }

    public static void styleActivity(Activity activity) {
        applyStatusBar(activity);
    }

    public static void updateStatusBar(Activity activity) {
        applyStatusBar(activity);
    }

    public static void applyStatusBar(Activity activity, boolean darkIcons, int color) {
        setStatusBarColor(activity, darkIcons, color);
    }

    public static void applyToActivity(Activity activity, boolean darkIcons, int color) {
        setStatusBarColor(activity, darkIcons, color);
    }

    public static void styleStatusBar(Activity activity, boolean darkIcons, int color) {
        setStatusBarColor(activity, darkIcons, color);
    }

    public static void applyThemeColor(Activity activity, boolean darkIcons, int color) {
        setStatusBarColor(activity, darkIcons, color);
    }

    public static boolean needsBottomPadding(Activity activity) {
        return hasNavigationBar(activity);
    }

    public static int getBottomPadding(Activity activity) {
        return getNavigationBarHeight(activity);
    }
}

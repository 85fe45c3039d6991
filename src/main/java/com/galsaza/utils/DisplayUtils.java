package com.galsaza.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Screen sizes the pages lay themselves out by, and keeping a page's main button above the
 * on-screen keyboard.
 */
public class DisplayUtils {

    /** Width, in dp, of the buttons at each end of a title bar that a title must leave free. */
    private static final int TITLE_BAR_BUTTON_DP = 64;

    private static int popupType;

    private static DisplayMetrics metrics(Activity activity) {
        return activity.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Activity activity) {
        return activity == null ? 0 : metrics(activity).widthPixels;
    }

    public static int screenHeight(Activity activity) {
        return activity == null ? 0 : metrics(activity).heightPixels;
    }

    /** The widest a title-bar title may be: the screen less a button's room at each end. */
    public static int getTitleMaxWidth(Activity activity) {
        if (activity == null) {
            return 0;
        }
        DisplayMetrics dm = metrics(activity);
        return Math.max(0, dm.widthPixels - 2 * Math.round(TITLE_BAR_BUTTON_DP * dm.density));
    }

    public static int getMaxTextWidth(Activity activity) {
        return getTitleMaxWidth(activity);
    }

    public static int getMaxWidth(Activity activity) {
        return getTitleMaxWidth(activity);
    }

    /** The kind of popup about to be shown (the EQ filter popup is 103). */
    public static void setPopupType(int type) {
        popupType = type;
    }

    public static int getPopupType() {
        return popupType;
    }

    /**
     * While the keyboard covers part of the page, moves the button up just enough to stay
     * visible above it; it moves back when the keyboard closes.
     */
    public static void adjustForKeyboard(final View root, final View button) {
        if (root == null || button == null) {
            return;
        }
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int[] loc = new int[2];
                button.getLocationOnScreen(loc);
                int bottom = loc[1] - Math.round(button.getTranslationY()) + button.getHeight();
                int overlap = bottom - visible.bottom;
                button.setTranslationY(overlap > 0 ? -overlap : 0);
            }
        });
    }

    public static void adjustLayout(View root, View button) {
        adjustForKeyboard(root, button);
    }

    public static void applyLayout(View root, View button) {
        adjustForKeyboard(root, button);
    }
}

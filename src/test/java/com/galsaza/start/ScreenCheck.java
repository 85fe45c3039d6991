package com.galsaza.start;

import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Checkable;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * What a user can't reach on a shown window: each control (a view that takes taps, a check box, a text
 * with words) that is 0 px, lies off the screen or outside its parents, or that a finger on its middle
 * does not reach because another view takes the touch first. A control in a list, pager or scroll view
 * that lies outside it is left out: the user scrolls it into view; so is one on a page that a page opened
 * over it hides.
 */
public final class ScreenCheck {
    private ScreenCheck() {
    }

    /** The faults of the window's shown controls, one a line. */
    public static List<String> faults(View window) {
        List<String> faults = new ArrayList<>();
        collect(window, window, faults);
        return faults;
    }

    private static void collect(View view, View window, List<String> faults) {
        if (view.getVisibility() != View.VISIBLE) return;
        String fault = fault(view, window);
        if (fault != null) faults.add(fault);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), window, faults);
        }
    }

    /** Why the user can't reach this shown control, or null when it is no control or can be reached. */
    public static String fault(View view, View window) {
        if (!isControl(view)) return null;
        if (scrolledAway(view)) return null;
        Rect rect = onScreen(view);
        if (rect.isEmpty()) return "0 px: " + AppStart.describe(view);
        Rect screen = new Rect(0, 0, window.getResources().getDisplayMetrics().widthPixels, window.getResources().getDisplayMetrics().heightPixels);
        if (!screen.contains(rect.centerX(), rect.centerY())) return "off the screen: " + AppStart.describe(view);
        for (View up = view; up.getParent() instanceof View; up = (View) up.getParent()) {
            if (!onScreen((View) up.getParent()).contains(rect.centerX(), rect.centerY())) {
                return "outside its parent " + AppStart.describe((View) up.getParent()) + ": " + AppStart.describe(view);
            }
        }
        if (!view.isClickable()) return null;
        int[] origin = new int[2];
        window.getLocationOnScreen(origin);
        View hit = hit(window, rect.centerX() - origin[0], rect.centerY() - origin[1]);
        for (View up = hit; up != null; up = up.getParent() instanceof View ? (View) up.getParent() : null) {
            if (up == view) return null;
        }
        if (hit != null && onPageBeneath(view, hit)) return null;
        return "covered by " + (hit == null ? "nothing that takes touches" : AppStart.describe(hit)) + ": " + AppStart.describe(view);
    }

    /** Whether the view lies outside a list, pager or scroll view that holds it: the user scrolls it into view when wanted. */
    public static boolean scrolledAway(View view) {
        Rect rect = onScreen(view);
        for (View up = view; up.getParent() instanceof View; up = (View) up.getParent()) {
            View parent = (View) up.getParent();
            if (scrolls(parent) && !onScreen(parent).contains(rect.centerX(), rect.centerY())) return true;
        }
        return false;
    }

    /**
     * Whether the view lies on a page that another one, opened over it, hides: the layer that the touch reaches
     * covers the whole layer that holds the view, with an opaque background.
     */
    private static boolean onPageBeneath(View view, View hit) {
        List<View> under = new ArrayList<>();
        for (View up = view; up != null; up = up.getParent() instanceof View ? (View) up.getParent() : null) under.add(up);
        View layer = hit;
        while (layer.getParent() instanceof View && !under.contains((View) layer.getParent())) layer = (View) layer.getParent();
        if (!(layer.getParent() instanceof View)) return false;
        Rect page = onScreen(under.get(under.indexOf((View) layer.getParent()) - 1));
        for (View up = hit; ; up = (View) up.getParent()) {
            if (up.getBackground() != null && up.getBackground().getOpacity() == PixelFormat.OPAQUE && onScreen(up).contains(page)) return true;
            if (up == layer) return false;
        }
    }

    /** A view the user taps, checks or reads; lists and pagers themselves are containers, and so is a group that shows nothing. */
    private static boolean isControl(View view) {
        if (scrolls(view) || view instanceof ViewGroup && !showsAny((ViewGroup) view)) return false;
        return view.isClickable() || view instanceof Checkable
                || view instanceof TextView && (((TextView) view).getText().length() > 0 || ((TextView) view).getHint() != null && ((TextView) view).getHint().length() > 0);
    }

    private static boolean showsAny(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getVisibility() == View.VISIBLE) return true;
        }
        return false;
    }

    private static boolean scrolls(View view) {
        return view instanceof AbsListView || view instanceof RecyclerView || view instanceof ScrollView || view instanceof HorizontalScrollView
                || view instanceof NestedScrollView || view instanceof ViewPager;
    }

    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** The view a finger at (x, y) of the group reaches: its topmost shown child there that takes touches, else null. */
    private static View hit(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                int cx = x + group.getScrollX() - child.getLeft() - (int) child.getTranslationX();
                int cy = y + group.getScrollY() - child.getTop() - (int) child.getTranslationY();
                if (child.getVisibility() != View.VISIBLE || cx < 0 || cy < 0 || cx >= child.getWidth() || cy >= child.getHeight()) continue;
                View found = hit(child, cx, cy);
                if (found != null) return found;
            }
        }
        return view.isClickable() || view.isLongClickable() || scrolls(view) ? view : null;
    }
}

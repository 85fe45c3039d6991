package com.galsaza.utils;

import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.Locale;

/**
 * Fits an inflated layout (a page or a list row) to the app's current language: the layout is
 * mirrored for right-to-left languages. The methods are the same helper under the names callers use.
 */
public class SkinLayoutHelper {

    public static void apply(ViewGroup layout) {
        if (layout == null) {
            return;
        }
        layout.setLayoutDirection(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()));
    }

    public static void applyLayout(ViewGroup layout) {
        apply(layout);
    }

    public static void applySkin(ViewGroup layout) {
        apply(layout);
    }

    public static void applySkinLayout(ViewGroup layout) {
        apply(layout);
    }

    public static void applyStyle(ViewGroup layout) {
        apply(layout);
    }

    public static void applyTo(ViewGroup layout) {
        apply(layout);
    }

    public static void applyToLayout(ViewGroup layout) {
        apply(layout);
    }
}

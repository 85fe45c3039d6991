/*
 * Sets a view's background from a color resource, a drawable resource, or both, ignoring null
 * views and non-positive ids.
 */
package com.galsaza.action.view;

import android.view.View;

public class ViewUtils {

    public static void setBackground(View v, int resUrl, int resId) {
        if (v == null) {
            return;
        }

        if (resUrl <= 0 && resId <= 0) {
            return;
        }

        if (resUrl > 0) {
            v.setBackgroundColor(v.getResources().getColor(resUrl));
        }

        // When both ids are positive, this drawable replaces the color just set.
        if (resId > 0) {
            v.setBackgroundResource(resId);
        }
    }
}

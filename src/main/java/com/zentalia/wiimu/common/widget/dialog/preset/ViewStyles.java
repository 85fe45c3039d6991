/*
 * Plain style holders and the two methods that copy them onto views; the header dialog uses them
 * to describe its texts and containers before the views exist.
 */
package com.zentalia.wiimu.common.widget.dialog.preset;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentalia.wiimu.common.AppHelper;

class ViewStyles {
    public static class TextStyle {
        public String text = "";
        public int size = 18;
        public int color = Color.WHITE;
        public int gravity = Gravity.CENTER;
        public float alpha = 1f;
    }

    static class MarginStyle {
        public int left = 0;
        public int top = 0;
        public int right = 0;
        public int bottom = 0;

        public void setMargins2(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        /**
         * dimen is taken as dp and converted by AppHelper.dpToPx; the result fills left and right,
         * and top and bottom become 0.
         */
        public void setMarginsFromDimen(Context context, int dimen) {
            dimen = AppHelper.dpToPx(dimen);
            this.setMargins2(dimen, 0, dimen, 0);
        }
    }

    public static class ViewStyle extends MarginStyle {
        public boolean visible = true;
        public float alpha = 1f;
    }

    /**
     * Margins are written only when the view's params support them; visibility and alpha always
     * apply, and hidden means GONE.
     */
    public static void applyLayout(View view, ViewStyles.ViewStyle style) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

            params.setMargins(style.left, style.top, style.right, style.bottom);
        }

        view.setVisibility(style.visible ? View.VISIBLE : View.GONE);
        view.setAlpha(style.alpha);
    }

    public static void applyText(TextView view, ViewStyles.TextStyle style) {
        view.setText(style.text);
        view.setTextColor(style.color);
        // size is read as scaled pixels, so the default 18 follows the user's font scale.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.size);
        view.setGravity(style.gravity);
        view.setAlpha(style.alpha);
    }
}

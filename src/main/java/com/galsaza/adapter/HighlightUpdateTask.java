/*
 * Applies a successfully loaded bitmap as a row's highlight on the UI thread. The bitmap is
 * blurred first, and if blurring yields null nothing changes. The selection-background flag then
 * picks one of two styles: dark tinted shapes plus a colour taken from the bitmap, or the blurred
 * image shown in arrowIcon2.
 */
package com.galsaza.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.views.view.blur.BlurUtil;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;

import config.FeatureFlags;

class HighlightUpdateTask implements Runnable {

    final DeviceHighlightListener listener;
    final   Bitmap bitmap;
    final Activity   activity;

    HighlightUpdateTask(DeviceHighlightListener listener, Bitmap bitmap, Activity a) {
        this.listener = listener;
        this.bitmap = bitmap;
        this.activity=a;
    }


    @Override
    public void run() {
        // The blurred copy serves as a gate for both branches but is displayed only in the
        // non-flag branch.
        Bitmap bmp = BlurUtil.blur(bitmap, activity);
        if (null != bmp) {
            if (listener.holder.arrowIcon2 != null) {
                listener.holder.arrowIcon2.setVisibility(View.VISIBLE);
            }
            if (listener.holder.bottomDivider != null) {
                listener.holder.bottomDivider.setVisibility(View.VISIBLE);
            }
            if (FeatureFlags.showSelectionBackground) {
                GradientDrawable gradientDrawable = (GradientDrawable) WAApplication.appResources.getDrawable(R.drawable.item_slected_bg);
                // A semi-transparent black in #AARRGGBB form, painted onto the divider's
                // background shape.
                gradientDrawable.setColor(Color.parseColor("#B3000000"));
                if (listener.holder.bottomDivider != null) {
                    listener.holder.bottomDivider.setBackground(gradientDrawable);
                }
                // The second flag chooses which view gets a background colour derived from the
                // unblurred bitmap: arrowIcon2, or the second child of rootLayout.
                if (!FeatureFlags.highlightRowContainer) {
                    listener.adapter.applyBitmapColorBackground(bitmap, listener.holder.arrowIcon2);
                } else {
                    // The row layout must have at least two children here, or getChildAt returns
                    // null.
                    listener.adapter.applyBitmapColorBackground(bitmap, listener.holder.rootLayout.getChildAt(1));
                }
            } else {
                // Without the selection-background style, the blurred bitmap itself becomes the
                // arrow image.
                if (listener.holder.arrowIcon2 != null) {
                    listener.holder.arrowIcon2.setImageBitmap(bmp);
                }
            }
        }
    }


}

/*
 * Builds a row's highlight on the UI thread when its image load failed. If the
 * selection-background flag is on, a selection shape tinted with ThemeColors.tealDarkColor goes
 * either on arrowIcon2 or on the row's second child, and the bottom divider is hidden. If the flag
 * is off, the listener's resId image is decoded, blurred and shown in arrowIcon2 and as the row's
 * first-child background.
 */
package com.galsaza.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.views.view.blur.BlurUtil;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;

import config.FeatureFlags;
import config.ThemeColors;

class PlaceholderUpdateTask implements Runnable {
    final DeviceHighlightListener listener;

    PlaceholderUpdateTask(DeviceHighlightListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (FeatureFlags.showSelectionBackground) {
            GradientDrawable gradientDrawable = (GradientDrawable) WAApplication.appResources.getDrawable(R.drawable.item_slected_bg);
            // The shape is obtained from resources and recoloured on every run before being
            // attached.
            gradientDrawable.setColor(ThemeColors.tealDarkColor);
            // When rows do not highlight their container, the tinted shape goes on a visible
            // arrowIcon2. Otherwise it goes on rootLayout's second child and the arrow is hidden.
            if (!FeatureFlags.highlightRowContainer) {
                if (listener.holder.arrowIcon2 != null) {
                    listener.holder.arrowIcon2.setVisibility(View.VISIBLE);
                    listener.holder.arrowIcon2.setBackground(gradientDrawable);
                }
            } else {
                listener.holder.rootLayout.getChildAt(1).setBackground(gradientDrawable);
                if (listener.holder.arrowIcon2 != null) {
                    listener.holder.arrowIcon2.setVisibility(View.GONE);
                }
            }
            if (listener.holder.bottomDivider != null) {
                listener.holder.bottomDivider.setVisibility(View.GONE);
            }
        } else {
            // resId must name a decodable bitmap resource; a null decode result goes to BlurUtil.
            Bitmap bp = BitmapFactory.decodeResource(WAApplication.appResources, listener.resId);
            Bitmap bmp = BlurUtil.blur(bp, listener.adapter.context);
            // If blurring fails, the row is left unchanged.
            if (null != bmp) {

                if (listener.holder.arrowIcon2 != null) {
                    listener.holder.arrowIcon2.setVisibility(View.VISIBLE);
                    listener.holder.arrowIcon2.setImageBitmap(bmp);
                }
                if (listener.holder.topDivider != null) {
                    listener.holder.topDivider.setVisibility(View.VISIBLE);
                }
                // This branch uses the first child of rootLayout, while the flag branch uses the
                // second.
                listener.holder.rootLayout.getChildAt(0).setBackground(new BitmapDrawable(bmp));
            }
        }
    }
}

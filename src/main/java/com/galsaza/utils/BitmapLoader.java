package com.galsaza.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Loads image resources as bitmaps and shows them scaled or see-through.
 */
public class BitmapLoader {

    /** The bitmap of a drawable resource; null when the id is 0 or names no bitmap. */
    public static Bitmap decodeBitmap(Resources res, int resId) {
        if (res == null || resId == 0) {
            return null;
        }
        try {
            return BitmapFactory.decodeResource(res, resId);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static Bitmap loadBitmap(Resources res, int resId) {
        return decodeBitmap(res, resId);
    }

    public static Bitmap decodeResource(Resources res, int resId) {
        return decodeBitmap(res, resId);
    }

    /** Shows the bitmap at the given opacity (0 to 1). */
    public static void applyAlpha(ImageView view, Bitmap bitmap, float alpha) {
        if (view == null) {
            return;
        }
        view.setImageBitmap(bitmap);
        view.setImageAlpha(Math.round(Math.max(0f, Math.min(1f, alpha)) * 255));
    }

    /** Shows the bitmap scaled by the factor (0.5 halves each side). */
    public static void applyBitmapScale(ImageView view, Bitmap bitmap, float scale) {
        if (view == null) {
            return;
        }
        if (bitmap == null || scale <= 0) {
            view.setImageBitmap(bitmap);
            return;
        }
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        view.setImageBitmap(Bitmap.createScaledBitmap(bitmap, w, h, true));
    }
}

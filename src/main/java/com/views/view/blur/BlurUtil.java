package com.views.view.blur;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Strong blur for backgrounds behind the play screens: the cover is scaled down, blurred and
 * returned at the small size (the view stretches it).
 */
public class BlurUtil {

    private static final float SCALE = 0.25f;
    private static final int RADIUS = 12;

    private BlurUtil() {
    }

    public static Bitmap blur(Bitmap source, Context context) {
        if (source == null || source.getWidth() == 0 || source.getHeight() == 0) {
            return null;
        }
        int w = Math.max(1, Math.round(source.getWidth() * SCALE));
        int h = Math.max(1, Math.round(source.getHeight() * SCALE));
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        return com.views.view.effect.BlurUtil.blur(small, RADIUS, small != source);
    }
}

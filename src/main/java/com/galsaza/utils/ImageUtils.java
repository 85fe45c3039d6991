package com.galsaza.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows a drawable resource in an image view through Glide, so an animated image (the
 * "transitioning" play button) plays.
 */
public class ImageUtils {

    public static void loadImage(int resId, ImageView view) {
        if (view == null || resId == 0) {
            return;
        }
        Glide.with(view.getContext()).load(resId).into(view);
    }
}

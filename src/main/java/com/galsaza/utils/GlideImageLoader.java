package com.galsaza.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

/**
 * Shows the image picker's pictures through Glide; a width or height of 0 keeps the view's size.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, Uri uri, ImageView imageView, int width, int height) {
        if (width > 0 && height > 0) {
            Glide.with(activity).load(uri).override(width, height).into(imageView);
        } else {
            Glide.with(activity).load(uri).into(imageView);
        }
    }
}

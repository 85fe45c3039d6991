package com.galsaza.view.pagesmsccontent.banner;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows a drawable resource (a default cover, banner or placeholder) in an ImageView, decoded off
 * the main thread by Glide. A null context means the view's own.
 */
public class CoverImageLoader {

    private CoverImageLoader() {
    }

    public static void load(ImageView imageView, Context context, int resId) {
        if (imageView == null) {
            return;
        }
        Context ctx = context != null ? context : imageView.getContext();
        // Glide refuses a request for an activity that is already destroyed.
        if (ctx instanceof Activity && ((Activity) ctx).isDestroyed()) {
            return;
        }
        Glide.with(ctx).load(resId).into(imageView);
    }
}

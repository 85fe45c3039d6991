package com.utils.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.zentalia.lpmsrecyclerview.util.glide.LoadListener;

/**
 * The app's entry to image loading: an address into an ImageView, or into a Bitmap handed to a
 * listener, as an ImageLoadConfig describes (GlideImageLoader2 builds the Glide request); and
 * pausing/resuming a screen's loads.
 */
public class GlideMgtUtil {

    /** The shared default load settings (GlideImageLoader2's); callers copy them with parseBuilder. */
    public static final ImageLoadConfig defConfig = GlideImageLoader2.defaultConfig;

    private GlideMgtUtil() {
    }

    /**
     * Loads the image at url (a web address, file path or content uri) into imageView.
     */
    public static void loadStringRes(Context context, ImageView imageView, String url, ImageLoadConfig config,
                                     LoadListener listener) {
        if (context == null || isDestroyed(context)) {
            return;
        }
        GlideImageLoader2.loadUrl(context, imageView, url, config, listener);
    }

    /**
     * Loads the image at url as a Bitmap and hands it to the listener; a null url fails at once.
     */
    public static void loadBitmap(Context context, String url, ImageLoadConfig config, BitmapLoadingListener listener) {
        if (context == null || isDestroyed(context)) {
            return;
        }
        GlideImageLoader2.load3(context, url, config, listener);
    }

    /**
     * Pauses the loads started for this screen (while it scrolls or hides).
     */
    public static void cancelAllTasks(Context context) {
        if (context != null && !isDestroyed(context)) {
            Glide.with(context).pauseRequests();
        }
    }

    /**
     * Resumes the loads paused by cancelAllTasks.
     */
    public static void resumeAllTasks(Context context) {
        if (context != null && !isDestroyed(context)) {
            Glide.with(context).resumeRequests();
        }
    }

    // Glide refuses a request for an activity that is already destroyed.
    private static boolean isDestroyed(Context context) {
        return context instanceof Activity && ((Activity) context).isDestroyed();
    }
}

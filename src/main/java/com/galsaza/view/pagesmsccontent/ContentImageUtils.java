package com.galsaza.view.pagesmsccontent;

import android.content.Context;
import android.widget.ImageView;

/**
 * Puts the app's own artwork (a drawable resource: the default cover, a banner, the launch image)
 * into an image view of a music page or the play view, where no cover from the network is shown.
 */
public class ContentImageUtils {

    /** Shows the drawable in the view; a missing view or context, or no resource (0), does nothing. */
    public static void load(ImageView view, Context context, int resId) {
        if (view == null || context == null || resId == 0) {
            return;
        }
        view.setImageResource(resId);
    }

    public static void loadDrawable(ImageView view, Context context, int resId) {
        load(view, context, resId);
    }

    /** Shows the page's default artwork in place of a cover that could not be loaded. */
    public static void showDefaultImage(ImageView view, Context context, int resId) {
        load(view, context, resId);
    }

    /** The cover of the play view and the now-playing bar when no track cover is available. */
    public static class CoverImageLoader {
        public static void load(ImageView view, Context context, int resId) {
            ContentImageUtils.load(view, context, resId);
        }

        public static void loadCover(ImageView view, Context context, int resId) {
            ContentImageUtils.load(view, context, resId);
        }

        public static void setDefaultCover(ImageView view, Context context, int resId) {
            ContentImageUtils.load(view, context, resId);
        }

        /** As load, for callers that name the page asking for it instead of passing a context. */
        public static void setImage(ImageView view, String requester, int resId) {
            if (view != null) {
                ContentImageUtils.load(view, view.getContext(), resId);
            }
        }
    }

    /** The blurred banner behind a detail page's header: the banner package's implementation. */
    public static class BlurBannerUtil extends com.galsaza.view.pagesmsccontent.banner.BlurBannerUtil {
    }
}

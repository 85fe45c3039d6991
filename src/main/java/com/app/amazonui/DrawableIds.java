/*
 * Gathers drawable resource ids into static constants; the track row shows the placeholder image
 * while loading and after a failed load, and the default image on settings rows.
 */
package com.app.amazonui;

import com.galsaza.Stream.R;

public final class DrawableIds {
    /**
     * drawable default_image
     *
     */
    public static final int defaultImage = R.drawable.default_image;
    /**
     * drawable loading_image
     *
     */
    public static final int loadingImage = R.drawable.loading_image;
    /**
     * drawable placeholder_image
     *
     */
    public static final int placeholderImage = R.drawable.placeholder_image;
    public static final int refreshArrow = R.drawable.refresh_arrow;
    public static final int defaultCover = R.drawable.default_cover;
}

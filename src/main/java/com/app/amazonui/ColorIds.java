/*
 * Exposes three text color resource ids as constants; the track row's title uses them for default,
 * disabled and explicit entries.
 */
package com.app.amazonui;

public final class ColorIds {
    /**
     * color custom_colortext_color_default
     *
     */
    public static final int colorDefault = R.color.custom_colortext_color_default;
    /**
     * color custom_colortext_color_disabled
     *
     */
    public static final int colorDisabled = R.color.custom_colortext_color_disabled;
    /**
     * color custom_colortext_color_explicit
     *
     */
    public static final int colorExplicit = R.color.custom_colortext_color_explicit;
}

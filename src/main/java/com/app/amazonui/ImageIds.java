package com.app.amazonui;

import com.galsaza.Stream.R;

public final class ImageIds {
    /**
     * image drawable mbt_x_logo_tv
     *
     */
    public static final int iconFirst = R.drawable.mbt_x_logo_tv;
    /**
     * image drawable led_off_icon
     *
     */
    public static final int iconSecond = R.drawable.led_off_icon;
    /**
     * image drawable bass_on
     *
     */
    public static final int iconThird = R.drawable.bass_on;
    /**
     * image drawable prime_banner
     *
     */
    public static final int iconFourth = R.drawable.prime_banner;
    public static final int libraryIcon = R.drawable.library_icon;
}

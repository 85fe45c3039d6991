package com.zentalia.lpmstuneinui;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class TuneInImageIds {
    private TuneInImageIds() {
    }

    public static final int squarePlaceholder = R.drawable.square_placeholder;
    public static final int widePlaceholder = R.drawable.wide_placeholder;
}

package com.zentalia.lpmsrecyclerview;

import com.galsaza.Stream.R;

/** Background resources of this module's pages, by the names its code uses. */
public final class Backgrounds {
    private Backgrounds() {
    }

    public static final int baseFragment = R.color.content_bg;
}

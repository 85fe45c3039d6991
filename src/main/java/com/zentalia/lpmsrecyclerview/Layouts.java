package com.zentalia.lpmsrecyclerview;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class Layouts {
    private Layouts() {
    }

    public static final int custom_detail_view = R.layout.custom_detail_view;
    public static final int loadingView = R.layout.loading_view;
    public static final int rootFragment = R.layout.root_fragment;
}

package com.zentalia.lpmsrecyclerview;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int container = R.id.loading_container;
    public static final int customContainer = R.id.customContainer;
    public static final int fragmentContainer = R.id.fragmentContainer;
    public static final int label = R.id.label;
    public static final int subLabel = R.id.subLabel;
}

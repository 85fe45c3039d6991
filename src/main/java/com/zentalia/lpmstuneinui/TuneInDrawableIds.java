package com.zentalia.lpmstuneinui;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class TuneInDrawableIds {
    private TuneInDrawableIds() {
    }

    public static final int collapsedArrow = R.drawable.collapsed_arrow;
    public static final int defaultImage = R.drawable.default_cover;
    public static final int expandedArrow = R.drawable.expanded_arrow;
    public static final int moreArrow = R.drawable.more_arrow;
}

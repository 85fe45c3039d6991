package com.k.res;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int revealList = R.id.revealList;
    public static final int revealMore = R.id.revealMore;
    public static final int revealTitle = R.id.revealTitle;
    public static final int trackAction = R.id.trackAction;
    public static final int trackImage = R.id.trackImage;
    public static final int trackName = R.id.trackName;
}

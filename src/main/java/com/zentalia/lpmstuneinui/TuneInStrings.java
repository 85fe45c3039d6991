package com.zentalia.lpmstuneinui;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class TuneInStrings {
    private TuneInStrings() {
    }

    public static final int follow_failed = R.string.follow_failed;
    public static final int follow_label = R.string.follow_label;
    public static final int follow_succeeded = R.string.follow_succeeded;
    public static final int show_less = R.string.show_less;
    public static final int show_more = R.string.show_more;
    public static final int unfollow_failed = R.string.unfollow_failed;
    public static final int unfollow_succeeded = R.string.unfollow_succeeded;
}

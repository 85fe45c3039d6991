package com.quaravia.core;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class StringIds {
    private StringIds() {
    }

    public static final int clear_recent_searches = R.string.clear_recent_searches;
    public static final int disable_explicit_left = R.string.disable_explicit_left;
    public static final int disable_explicit_text = R.string.disable_explicit_text;
    public static final int disable_explicit_title = R.string.disable_explicit_title;
    public static final int enable_explicit_text = R.string.enable_explicit_text;
    public static final int enable_explicit_title = R.string.enable_explicit_title;
    public static final int left = R.string.left;
    public static final int not_available = R.string.not_available;
    public static final int right = R.string.right;
}

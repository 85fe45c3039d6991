package com.music.soundcloudui;

/**
 * Holds theme resource ids as int constants named after their hex values.
 */
public final class ThemeIds {
    public static final int res7f1100fc = 2131820796;

    public static final int res7f110389 = 2131821449;
}

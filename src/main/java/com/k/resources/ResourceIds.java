/*
 * Exposes resource ids as int constants: two style ids assigned in a static initializer and two
 * colour ids read from R.
 */
package com.k.resources;

import com.galsaza.Stream.R;

/**
 * This class tracks IDs provided from resources
 */
public final class ResourceIds {
    public static final int primaryStyle;

    public static final int secondaryStyle;

    static {
        primaryStyle = 2131100376;
        secondaryStyle = 2131100381;
    }

    public static final int MAIN = R.color.MAIN;
    public static final int TEXT_FIT = R.color.TEXT_FIT;
}

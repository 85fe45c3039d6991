/*
 * String resource ids for the SoundCloud API package: three fixed integer literals and three
 * aliases of R.string entries.
 */
package com.zentalia.soundcloud.api;

import com.galsaza.Stream.R;

public final class AppStringIds {
    public static final int res7f101f31 = 2131762993;
    public static final int res7f101f33 = 2131762995;
    public static final int res7f101f32 = 2131762994;

    public static final int idOne = R.string.idOne;
    public static final int idThree = R.string.idThree;
    public static final int idTwo = R.string.idTwo;
}

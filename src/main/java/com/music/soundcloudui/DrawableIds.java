/*
 * Holds resource id constants for the SoundCloud UI. Four are fixed integer literals and four are
 * dimension ids taken from the generated R class.
 */
package com.music.soundcloudui;

import com.galsaza.Stream.R;

public final class DrawableIds {
    public static final int res7f070ecc = 2131168972;
    public static final int res7f070dbd = 2131168701;
    public static final int res7f070e6f = 2131168879;

    public static final int res7f070e16 = 2131168790;

    public static final int idOne = R.dimen.idOne;
    public static final int idThree = R.dimen.idThree;
    public static final int idFour = R.dimen.idFour;
    public static final int navigationBarPadding = R.dimen.navigationBarPadding;
}

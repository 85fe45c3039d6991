/*
 * Integer constants, two as literals and one taken from R.style.
 */
package com.soltevex.deezerui;

import com.galsaza.Stream.R;

public final class LayoutIds {

    public static final int layoutPrimary = 2131820796;

    public static final int layoutSecondary = 2131821449;

    public static final int inputDialog = R.style.inputDialog;
}

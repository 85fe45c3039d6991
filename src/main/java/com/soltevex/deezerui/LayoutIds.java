package com.soltevex.deezerui;

/**
 * Fixed integer layout resource ids referenced directly instead of through R.
 */
public final class LayoutIds {

    public static final int layoutPrimary = 2131820796;

    public static final int layoutSecondary = 2131821449;
}

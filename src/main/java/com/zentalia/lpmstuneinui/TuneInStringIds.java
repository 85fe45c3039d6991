/*
 * Holds two string resource IDs as literal integers and one dimension resource ID from the
 * generated R class.
 */
package com.zentalia.lpmstuneinui;

import com.galsaza.Stream.R;

public final class TuneInStringIds {

    public static final int done = 2131168790;

    public static final int playlistMenuTitle = 2131168937;

    public static final int textOnlyItemHeight = R.dimen.textOnlyItemHeight;
}

/*
 * Holds color resource IDs for the TuneIn screens, two as literal integers and two from the
 * generated R class.
 */
package com.zentalia.lpmstuneinui;

import com.galsaza.Stream.R;

public final class TuneInColorIds {

    public static final int white = 2131099977;

    public static final int black = 2131099989;

    public static final int playingTitle = R.color.playingTitle;
    public static final int defaultTitle = R.color.defaultTitle;
}

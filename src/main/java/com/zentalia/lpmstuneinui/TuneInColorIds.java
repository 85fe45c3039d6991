package com.zentalia.lpmstuneinui;

/**
 * Fixed resource id values for colors.
 */
public final class TuneInColorIds {

    public static final int white = 2131099977;

    public static final int black = 2131099989;
}

/*
 * Holds a single style resource ID as a literal integer.
 */
package com.zentalia.lpmstuneinui;

public final class TuneInStyleIds {

    public static final int popupAnimation = 2131821449;
}

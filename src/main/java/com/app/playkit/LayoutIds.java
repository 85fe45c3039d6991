/*
 * Holds one layout resource id as a static constant.
 */
package com.app.playkit;

public final class LayoutIds {
    public static final int layoutResId = R.layout.fragment_settings_main;
}

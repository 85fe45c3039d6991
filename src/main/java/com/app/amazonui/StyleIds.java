/*
 * Holds one style resource id as a static constant.
 */
package com.app.amazonui;

public final class StyleIds {
    /**
     * style Theme_Demo
     *
     */
    public static final int styleResId = R.style.Theme_Demo;
}

/*
 * Fixed integer constants read by other code; no logic here.
 */
package com.soltevex.resource;

public final class DrawableRes {

    public static final int drawablePrimary = 2131493727;

    public static final int drawableSecondary = 2131494196;
}

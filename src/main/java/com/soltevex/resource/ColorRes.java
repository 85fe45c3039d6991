/*
 * Fixed integer constants read by other code; no logic here.
 */
package com.soltevex.resource;

public final class ColorRes {

    public static final int colorPrimary = 2131099977;

    public static final int colorSecondary = 2131099989;
}

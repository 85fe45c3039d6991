/*
 * Fixed integer constants read by other code; no logic here.
 */
package com.soltevex.resource;

public final class StringRes {

    public static final int stringPrimary = 2131168701;

    public static final int stringSecondary = 2131168972;
}

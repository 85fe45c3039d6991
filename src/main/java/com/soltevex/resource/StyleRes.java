/*
 * A single fixed integer constant for other code; no logic.
 */
package com.soltevex.resource;

public final class StyleRes {

    public static final int stylePrimary = 2131759330;
}

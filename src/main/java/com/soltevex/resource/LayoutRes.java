/*
 * A single fixed integer constant for other code; no logic.
 */
package com.soltevex.resource;

public final class LayoutRes {

    public static final int layoutMain = 2131558574;
}

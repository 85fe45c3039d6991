/*
 * Holds a single fixed title string resource id.
 */
package com.k.res;

public final class TitleResIds {
    public static final int TITLE_RES_A = 2131759326;
}

/*
 * Layout resource ids, partly as fixed numbers and partly taken from the generated R class, so the
 * last two follow the build's own resource table.
 */
package com.k.res;

import com.galsaza.Stream.R;

public final class LayoutResIds {
    public static final int LAYOUT_RES_A = 2131493582;
    public static final int LAYOUT_RES_B = 2131494077;
    public static final int LAYOUT_RES_C = 2131494078;

    public static final int INTACT_LAYOUT = R.layout.intact_layout;
    public static final int DEFAULT_LAYOUT = R.layout.default_layout;
}

package com.k.res;

/**
 * Fixed layout resource ids.
 */
public final class LayoutResIds {
    public static final int LAYOUT_RES_A = 2131493582;
    public static final int LAYOUT_RES_B = 2131494077;
    public static final int LAYOUT_RES_C = 2131494078;
}

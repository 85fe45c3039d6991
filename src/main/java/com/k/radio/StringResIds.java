/*
 * Android string resource ids whose values RadioApi reads as its four default signing keys.
 */
package com.k.radio;

public final class StringResIds {
    public static final int STRING_RES_A = 2131759299;
    public static final int STRING_RES_B = 2131759300;
    public static final int STRING_RES_C = 2131759301;
    public static final int STRING_RES_D = 2131759302;
}

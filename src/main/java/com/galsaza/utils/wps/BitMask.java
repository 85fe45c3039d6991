/*
 * Widens an int to long; the all-ones mask leaves its bits unchanged.
 */
package com.galsaza.utils.wps;

public class BitMask {
    public static long toLong(int i) {
        return i & ~0;
    }
}

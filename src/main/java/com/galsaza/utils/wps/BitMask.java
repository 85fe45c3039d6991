package com.galsaza.utils.wps;

public class BitMask {
    public static long toLong(int i) {
        // ~0 has every bit set, so the mask leaves i unchanged and the widening sign-extends: -1
        // gives -1L, not 4294967295L.
        long l = i & ~0;
        return l;
    }
}

package com.common.base;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class Strings {
    private Strings() {
    }

    public static final int cipherTransformation = R.string.cipherTransformation;
    public static final int keyAlgorithm = R.string.keyAlgorithm;
}

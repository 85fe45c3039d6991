package com.galsaza.utils

import android.os.Build

object SdkVersionChecks {
    /**
     * Computed on every read, not cached.
     */
    val atLeastAndroid12 get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    val atLeastAndroid13 get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    val atLeastAndroid11 get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
}

package com.galsaza.utils

import android.os.Build

object SdkVersionChecks {
    /**
     * Computed on every read, not cached.
     */
    val atLeastAndroid12 get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    val atLeastAndroid13 get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    val atLeastAndroid11 get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    fun isAtLeastAndroid11() = atLeastAndroid11

    /** The same checks under the names the pages call them by. */
    object VersionCheck {
        @JvmStatic
        fun isAtLeastAndroid12() = atLeastAndroid12

        @JvmStatic
        fun isAtLeastAndroid13() = atLeastAndroid13

        /** From Android 12 on a PendingIntent must say whether it is mutable. */
        @JvmStatic
        fun requiresMutabilityFlag() = atLeastAndroid12
    }

    /** The same checks under the names the permission pages call them by. */
    object Companion {
        @JvmStatic
        fun isAtLeastAndroid12() = atLeastAndroid12

        @JvmStatic
        fun isAndroid12OrAbove() = atLeastAndroid12
    }
}

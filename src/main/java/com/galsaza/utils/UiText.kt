package com.galsaza.utils

import android.annotation.SuppressLint
import com.zalsabex.SkinUtils

/**
 * Localized UI text helper
 */
object UiText {
    /**
     * Returns the localized text for the key, or the key itself when there is none.
     */
    @JvmStatic
    @SuppressLint("DefaultLocale")
    fun translate(key: String): String {
        // Falls back to the key itself when there is no localized title, so callers never receive
        // null or empty text.
        val title: String? = SkinUtils.titleCaseLocalized(key)
        // Lower-case small words and spell Wi-Fi consistently
        return if (title.isNullOrEmpty()) {
            key
        } else {
            // Case-insensitive replacements undo title casing of these small words and fix how
            // Wi-Fi is spelled.
            title.replace(" on ", " on ", true)
                .replace(" of ", " of ", true)
                .replace(" with ", " with ", true)
                .replace("wi-fi", "Wi-Fi", true)
        }
    }
}

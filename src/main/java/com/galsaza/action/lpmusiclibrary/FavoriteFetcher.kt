package com.galsaza.action.lpmusiclibrary

import com.galsaza.action.lpmusiclibrary.callback.LibraryCallback

/**
 * Base for each source's favorite loader, as used by LPMSFavoriteManager.
 */
abstract class FavoriteFetcher {

    // Does nothing by default; sources override it when needed.
    open fun prepareFetch(callback: LibraryCallback) {
    }

    abstract fun isAvailable(): Boolean
    /**
     * Implementations should report through the callback exactly once, because each failure is
     * counted against the total.
     */
    abstract fun fetchFavorites(type: Int, callback: LibraryCallback)
}

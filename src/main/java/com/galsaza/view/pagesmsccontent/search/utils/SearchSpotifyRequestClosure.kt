/*
 * A no-op error handler that discards every exception passed to it.
 */
package com.galsaza.view.pagesmsccontent.search.utils

internal object SearchSpotifyRequestClosure : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        // do nothing
    }
}

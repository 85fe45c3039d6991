/*
 * Delivers the Deezer entry found by one search step, or the error that ended it.
 */
package com.galsaza.action.unifiedsearch.deezer

import com.galsaza.model.deezer.DeezerEntry

interface DeezerEntryCallback {
    fun onSuccess(entry: DeezerEntry?)

    fun onError(throwable: Throwable?)
}

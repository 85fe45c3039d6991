/*
 * Receives the results of a search, or a failure tagged with its source.
 */
package com.galsaza.action.unifiedsearch.callback

import com.galsaza.action.unifiedsearch.model.SearchResultHolder

interface SearchCallback {
    fun onResult(result: SearchResultHolder)
    fun onError(throwable: Throwable, type: String)
}

/*
 * Base type for a music source that answers a search and can fetch further pages of results.
 */
package com.galsaza.action.unifiedsearch

import com.galsaza.action.unifiedsearch.callback.SearchCallback
import com.galsaza.action.unifiedsearch.model.SearchParams

abstract class SearchProvider {
    abstract fun search(searchItem : SearchParams, callback: SearchCallback)

    open fun loadMore(index: Int,callback: SearchCallback){}
}

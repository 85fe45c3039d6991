/*
 * Passes each emitted Deezer search page to a SearchCallback and turns a stream error into onError
 * with type "Deezer", logging both. The disposable is not kept and completion is ignored, so the
 * callback hears only pages and errors.
 */
package com.galsaza.action.unifiedsearch.deezer

import com.galsaza.action.log.LogManager
import com.galsaza.action.unifiedsearch.callback.SearchCallback
import com.galsaza.action.unifiedsearch.model.SearchResultHolder
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class DeezerSearchObserver(private val callback: SearchCallback) : Observer<SearchResultHolder> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(item: SearchResultHolder) {
        LogManager.getLogger().e("Music-Search","${DeezerSearchManager.TAG}:search deezer success")
        callback.onResult(item)
    }

    override fun onError(e: Throwable) {
        callback.onError(e, "Deezer")
        LogManager.getLogger().e("Music-Search","${DeezerSearchManager.TAG}:search deezer error: ${e.localizedMessage}")
    }

    override fun onComplete() {
    }
}

/*
 * Bridges UnifiedSearchManager.searchAll callbacks into one shared emitter. Each result is mapped
 * back to a source name from its nextPageToken and emitted as SearchItems. Each failure is logged
 * and becomes an empty list, so the stream continues instead of erroring.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import com.galsaza.action.log.LogManager
import com.galsaza.action.unifiedsearch.callback.SearchCallback
import com.galsaza.action.unifiedsearch.model.SearchResultHolder
import com.galsaza.view.pagesmsccontent.search.model.SearchItem
import io.reactivex.FlowableEmitter

class UnifiedSearchCallback(private val emitter: FlowableEmitter<List<SearchItem>>) :
    SearchCallback {
    override fun onResult(result: SearchResultHolder) {
        val source: String = SourceMappings.getSourceForProvider(result.nextPageToken)
        val size = result.musicList?.list?.size
        LogManager.log("Music-Search", "UnifiedSearch:startUnifiedSearch:onSuccess:source=$source,size=$size")
        UnifiedSearchUtils.emitSearchItems(source,result,emitter)

    }
    override fun onError(e: Throwable, sourceType: String) {
        LogManager.log("Music-Search", "startUnifiedSearch:onFailed:${sourceType}-${e}")
        if (emitter.isCancelled) {
            return
        }
        // An empty list instead of onError keeps the emitter open for the other sources' results.
        emitter.onNext(ArrayList())
    }
}

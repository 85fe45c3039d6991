/*
 * Wraps a single page fetch from UnifiedSearchManager.searchSource as an RxJava
 * FlowableOnSubscribe. On subscribe it maps the source string to a provider type and requests the
 * page at index. It then turns the callback into onNext with converted SearchItems, onComplete
 * when nothing more is returned, or onError on failure.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import com.galsaza.action.log.LogManager
import com.galsaza.action.unifiedsearch.UnifiedSearchManager
import com.galsaza.action.unifiedsearch.callback.SearchCallback
import com.galsaza.action.unifiedsearch.model.SearchResultHolder
import com.galsaza.view.pagesmsccontent.search.model.SearchItem
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

 class LoadMoreOnSubscribe(
    private val source: String,
    private val index: Int
) : FlowableOnSubscribe<List<SearchItem>> {
    override fun subscribe(emitter: FlowableEmitter<List<SearchItem>>) {
        val serviceType = SourceMappings.getProviderForSource(source)
        UnifiedSearchManager
            .searchSource(serviceType, index, object : SearchCallback {
                override fun onResult(result: SearchResultHolder) {
                    val size = result.musicList?.list?.size ?: 0
                    LogManager
                        .log("Music-Search", "UnifiedSearch:loadMore:onSuccess:source=$source,size=$size")
                    // Once the subscriber has cancelled, the result is only logged and nothing is
                    // pushed to the emitter.
                    if (emitter.isCancelled) {
                        return
                    }
                    // A page ends the stream when its keyword is "done" or its list is null or
                    // empty. For example, size 0 gives onComplete rather than an empty onNext.
                    if ("done" != result.keyword && size != 0) {
                        emitter.onNext(UnifiedSearchUtils.getSearchItems(source, result))
                    } else {
                        emitter.onComplete()
                    }
                }

                override fun onError(e: Throwable, sourceType: String) {
                    LogManager
                        .log("Music-Search", "UnifiedSearch:loadMore:onFailed:e=$e")
                    // Failures reach the subscriber as an error signal, unlike
                    // UnifiedSearchCallback, which emits an empty list.
                    emitter.onError(e)
                }
            })
    }

}

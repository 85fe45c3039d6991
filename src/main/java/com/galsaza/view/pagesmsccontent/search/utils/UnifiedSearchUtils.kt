/*
 * Converts unified-search results into SearchItem lists using SearchBase's contentType, and starts
 * searches. loadMore runs searchAll across sources into one emitter through UnifiedSearchCallback.
 * createSearchFlowable wraps a single-source page fetch from LoadMoreOnSubscribe as a Flowable.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.unifiedsearch.UnifiedSearchManager
import com.galsaza.action.unifiedsearch.model.SearchParams
import com.galsaza.action.unifiedsearch.model.SearchResultHolder
import com.galsaza.view.pagesmsccontent.search.model.SearchItem
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object UnifiedSearchUtils: SearchBase() {
    fun getSearchItems(source: String, result: SearchResultHolder): List<SearchItem> {
        val list: LPPlayMusicList? = result.musicList
        // With an empty source name, it returns an empty list without converting the music list.
        if (source.isEmpty()) {
            return ArrayList()
        }
        return toSearchItems(source, contentType, list)
    }
    fun emitSearchItems(  source: String, result: SearchResultHolder, emitter: FlowableEmitter<List<SearchItem>>){
        // A cancelled emitter gets nothing, and conversion is skipped.
        if (emitter.isCancelled) return
        val list: List<SearchItem> = getSearchItems(source, result)
        emitResults(source, list.toMutableList(), emitter)
    }
    fun createSearchFlowable(
        source: String,
        index: Int
    ): Flowable<List<SearchItem>> {
        // BUFFER keeps every emitted page. The fetch runs on the io scheduler, and pages arrive on
        // the main thread, where the fragment updates its adapter.
        return Flowable.create(
            LoadMoreOnSubscribe(source, index),
            BackpressureStrategy.BUFFER
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    fun loadMore(emitter: FlowableEmitter<List<SearchItem>>) {
        // The query, type and current device uuid are taken from SearchBase state at call time.
        val searchParams = SearchParams(searchKey, contentType, getCurrentDevice().uuid)
        UnifiedSearchManager.searchAll(searchParams, UnifiedSearchCallback(emitter))
    }

}

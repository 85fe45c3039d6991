/*
 * Provides a SearchBase object whose emitEmpty call sends nothing to the given emitter.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import com.galsaza.view.pagesmsccontent.search.model.SearchItem

import io.reactivex.FlowableEmitter

object EmptySearch : SearchBase() {

    fun emitEmpty(emitter: FlowableEmitter<List<SearchItem>>) {
    }
}

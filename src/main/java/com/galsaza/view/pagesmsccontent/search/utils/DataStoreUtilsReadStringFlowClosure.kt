/*
 * Handles errors from a flow of Preferences. Its parameters, collector first and error second,
 * match the action that Flow.catch takes, so an instance can be passed to catch.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

// Read errors: an IOException falls back to empty preferences, anything else is rethrown
internal class DataStoreUtilsReadStringFlowClosure : suspend (FlowCollector<Preferences>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Preferences>, e: Throwable) {
        when(e){
            is IOException -> {
                e.printStackTrace()
                // Downstream collectors get one empty Preferences, so every key lookup returns
                // null, and the flow then completes instead of failing.
                collector.emit(emptyPreferences())
            }
            else -> throw e

        }
    }
}

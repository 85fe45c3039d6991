/*
 * An error handler for a Preferences flow, shaped like a catch-operator block. IO failures become
 * one empty snapshot, so later key lookups find nothing, and other errors propagate.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

/**
 * 读取异常处理
 */
internal class DataStoreUtilsReadBooleanFlowClosure : suspend (FlowCollector<Preferences>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Preferences>, e: Throwable) {
        if (e is IOException) {
            e.printStackTrace()
            collector.emit(emptyPreferences())
        } else {
            // Non-IO errors, including coroutine cancellation, are rethrown unchanged.
            throw e
        }
    }
}

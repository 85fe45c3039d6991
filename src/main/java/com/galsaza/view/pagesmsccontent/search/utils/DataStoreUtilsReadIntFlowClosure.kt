/*
 * Turns an IOException during a preferences read into a printed stack trace plus one emission of
 * empty Preferences, so the collector receives that empty value instead of the exception.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

internal class DataStoreUtilsReadIntFlowClosure : suspend (FlowCollector<Preferences>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Preferences>, throwable: Throwable) {
        // Everything that is not an IOException, including cancellation, goes back downstream.
        if (throwable is IOException) {
            throwable.printStackTrace()
            // 当读取数据发生异常时，使用 emit 发射空数据
            collector.emit(emptyPreferences())
        } else {
            // 如果不想处理别的异常,可以使用 throw,将异常抛出下游
            throw throwable
        }
    }
}

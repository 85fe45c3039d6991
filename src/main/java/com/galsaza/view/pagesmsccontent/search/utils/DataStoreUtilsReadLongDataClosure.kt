package com.galsaza.view.pagesmsccontent.search.utils

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import java.util.concurrent.atomic.AtomicReference

internal class DataStoreUtilsReadLongDataClosure(
    private val value: AtomicReference<Long?>,
    private val key: String,
    private val default: Long
) : suspend (CoroutineScope) -> Preferences {
    // Takes the first snapshot and stores the value for key, or the default when absent
    override suspend fun invoke(scope: CoroutineScope): Preferences {
        // The predicate always returns true, so first() stops at the first snapshot; the value is
        // stored as a side effect through the AtomicReference.
        return DataStoreUtils.dataStore.data.first {
            // A missing key, or an empty snapshot, yields default, so value is never left null
            // once this returns.
            value.set(it[longPreferencesKey(key)] ?: default)
            true
        }
    }
}

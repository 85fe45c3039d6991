/*
 * Reads one Boolean from the first snapshot emitted by the shared DataStore. The block returns the
 * Preferences snapshot, not the value, so the value is passed back through the AtomicReference. A
 * missing key yields defaultValue.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import java.util.concurrent.atomic.AtomicReference

/**
 * 读取Boolean数据
 */
internal class DataStoreUtilsReadBooleanDataClosure(
    private val value: AtomicReference<Boolean?>,
    private val key: String,
    private val defaultValue: Boolean
) : suspend (CoroutineScope) -> Preferences {
    override suspend fun invoke(scope: CoroutineScope): Preferences {
        // 只取第一份数据即可结束
        return DataStoreUtils.dataStore.data.first { preferences ->
            value.set(preferences[booleanPreferencesKey(key)] ?: defaultValue)
            // Returning true makes first() accept the very first snapshot, so the flow is
            // cancelled after one emission.
            true
        }
    }
}

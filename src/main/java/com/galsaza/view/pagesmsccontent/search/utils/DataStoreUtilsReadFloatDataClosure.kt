/*
 * The Float counterpart of the Boolean reader. It takes the first snapshot of the shared
 * DataStore, stores the value under key (or defaultValue when absent) in the AtomicReference, and
 * returns that snapshot.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.floatPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import java.util.concurrent.atomic.AtomicReference

/**
 * 读取Float数据
 */
internal class DataStoreUtilsReadFloatDataClosure(
    private val value: AtomicReference<Float?>,
    private val key: String,
    private val defaultValue: Float
) : suspend (CoroutineScope) -> Preferences {
    override suspend fun invoke(scope: CoroutineScope): Preferences {
        // 只取第一份数据即可结束
        return DataStoreUtils.dataStore.data.first { preferences ->
            value.set(preferences[floatPreferencesKey(key)] ?: defaultValue)
            // This is always true, so only one snapshot is read. For example, a stored 0.5f is set
            // as it is, while an unset key sets defaultValue.
            true
        }
    }
}

/*
 * Clears the whole shared DataStore in one edit transaction, as a suspend block whose
 * CoroutineScope argument goes unused.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope

/**
 * 同步清除整个DataStore
 */
internal class DataStoreUtilsClearSyncClosure : suspend (CoroutineScope) -> Preferences {
    override suspend fun invoke(scope: CoroutineScope): Preferences {
        // edit returns the snapshot after the change, which is empty once the clear commits.
        return DataStoreUtils.dataStore.edit {
            it.clear()
        }
    }
}

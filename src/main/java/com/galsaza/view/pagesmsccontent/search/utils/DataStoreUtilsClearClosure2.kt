/*
 * An edit transform that removes every key from the MutablePreferences it is given, for use with
 * DataStore.edit.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import androidx.datastore.preferences.core.MutablePreferences

/**
 * 清除所有数据
 */
internal class DataStoreUtilsClearClosure2 : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences.clear()
    }
}

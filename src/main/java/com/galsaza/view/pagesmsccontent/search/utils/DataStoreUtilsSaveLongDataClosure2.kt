/*
 * Sets one long entry in a mutable Preferences snapshot, in the shape of the transform that a
 * DataStore edit call expects.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey

internal class DataStoreUtilsSaveLongDataClosure2(private val value: Long, private val key: String) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Assigning overwrites any value already stored under this key.
        preferences[longPreferencesKey(key)] = value
    }
}

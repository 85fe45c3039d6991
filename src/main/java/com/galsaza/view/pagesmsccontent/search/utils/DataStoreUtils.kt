/*
 * Holds one shared Preferences DataStore and writes single typed values into it through suspend
 * functions. Each save method passes its value and key to a per-type transform object, which
 * DataStore.edit runs as one atomic read-modify-write transaction. dataStore must be assigned
 * before any save call.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

/**
 * DataStore操作工具类
 */
object DataStoreUtils {
    /**
     * This is lateinit, so a save made before assignment throws
     * UninitializedPropertyAccessException. It is internal so the closure classes in this package
     * can read it.
     */
    internal lateinit var dataStore: DataStore<Preferences>

    /**
     * 写入String数据
     */
    suspend fun saveStringData(key: String, value: String) {
            dataStore.edit(DataStoreUtilsSaveStringDataClosure2(value, key))
    }

    /**
     * 写入Float数据
     */
    suspend fun saveFloatData(key: String, value: Float) {
            dataStore.edit(DataStoreUtilsSaveFloatDataClosure2(value, key))
    }

    /**
     * 写入Boolean数据
     */
    suspend fun saveBooleanData(key: String, value: Boolean) {
            dataStore.edit(DataStoreUtilsSaveBooleanDataClosure2(value, key))
    }

    /**
     * 写入Int数据
     */
    suspend fun saveIntData(key: String, value: Int) {
            dataStore.edit(DataStoreUtilsSaveIntDataClosure2(value, key))
    }

    /**
     * 写入Long数据
     */
    suspend fun saveLongData(key: String, value: Long) {
            dataStore.edit(DataStoreUtilsSaveLongDataClosure2(value, key))
    }
}

/*
 * A suspend block that receives a CoroutineScope and hands its key and float to
 * DataStoreUtils.saveFloatData, unlike the save closures, which take the value first.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import kotlinx.coroutines.CoroutineScope

internal class DataStoreUtilsSaveSyncFloatDataClosure(private val key: String, private val value: Float) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DataStoreUtils.saveFloatData(key,value)
    }
}

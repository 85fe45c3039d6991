/*
 * A suspend block that receives a CoroutineScope and hands its key and long to
 * DataStoreUtils.saveLongData, unlike the save closures, which take the value first.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import kotlinx.coroutines.CoroutineScope

internal class DataStoreUtilsSaveSyncLongDataClosure(private val key: String, private val value: Long) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DataStoreUtils.saveLongData(key,value)
    }
}

/*
 * A suspend block that receives a CoroutineScope and hands its key and int to
 * DataStoreUtils.saveIntData, unlike the save closures, which take the value first.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import kotlinx.coroutines.CoroutineScope

internal class DataStoreUtilsSaveSyncIntDataClosure(private val key: String, private val value: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DataStoreUtils.saveIntData(key,value)
    }
}

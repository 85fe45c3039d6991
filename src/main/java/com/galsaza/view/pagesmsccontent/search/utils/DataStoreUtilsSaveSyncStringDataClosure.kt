/*
 * A suspend block that receives a CoroutineScope and hands its key and string to
 * DataStoreUtils.saveStringData, unlike the save closures, which take the value first.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import kotlinx.coroutines.CoroutineScope

internal class DataStoreUtilsSaveSyncStringDataClosure(private val key: String, private val value: String) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
       DataStoreUtils.saveStringData(key,value)
    }
}

/*
 * A suspend block that receives a CoroutineScope and hands its key and boolean to
 * DataStoreUtils.saveBooleanData, unlike the save closures, which take the value first.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import kotlinx.coroutines.CoroutineScope

internal class DataStoreUtilsSaveSyncBooleanDataClosure(private val key: String, private val value: Boolean) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DataStoreUtils.saveBooleanData(key,value)
    }
}

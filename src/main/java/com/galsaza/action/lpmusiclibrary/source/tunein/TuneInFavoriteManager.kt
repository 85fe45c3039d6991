/*
 * Fetches TuneIn favorites for one of the types in supportType, with no paging, so isAvailable
 * stays false. The SDK call takes no type; TuneInFavoriteCallback picks the matching list from the
 * whole result.
 */
package com.galsaza.action.lpmusiclibrary.source.tunein

import com.soltevex.tunein.TuneInManager
import com.k.i.callback.FavoriteCallback
import com.zentalia.linkplaytuneinsdk.bean.TuneInFavoriteResult
import com.galsaza.action.lpmusiclibrary.FavoriteFetcher
import com.galsaza.action.lpmusiclibrary.callback.LibraryCallback

class TuneInFavoriteManager : FavoriteFetcher() {
    class TuneInFavoriteCallback constructor(
        private val type: Int,
        private val callback: LibraryCallback
    ) : FavoriteCallback {


        /**
         * A null result and a result with no list for the type both report the same error.
         */
        override fun onFavoriteResult(result: TuneInFavoriteResult?) {
            if (result != null) {
                val libraryResult = result.getResultByType(type)
                if (libraryResult != null) {
                    callback.onSuccess(libraryResult)
                    return
                }
            }
            onError(Exception("error result"))
        }

        /**
         * Overrides the SDK callback, so failures from getFavorites itself also reach the
         * LibraryCallback.
         */
        override fun onError(e: Exception) {
            callback.onError(e)
        }
    }

    companion object {
        val instance: TuneInFavoriteManager = TuneInFavoriteManager()
    }

    /**
     * Types outside this array fail before any request is made.
     */
    val supportType: Array<Int> by lazy { arrayOf(3, 7, 4, 8) }

    override fun isAvailable(): Boolean {
        return false
    }

    override fun fetchFavorites(type: Int, callback: LibraryCallback) {
        if (!supportType.contains(type)) {
            callback.onError(Exception("error type"))
            return
        }
        TuneInManager.getInstance().getFavorites(
        TuneInFavoriteCallback(type,
        callback))
    }
}

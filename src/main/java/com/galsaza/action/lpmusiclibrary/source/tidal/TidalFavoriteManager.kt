/*
 * Fetches Tidal favorites in pages of 50 and keeps the paging position in the shared singleton.
 * fetchFavorites stores the requested type and loads from offset 0, and each successful reply
 * whose header is a TidalHeader records its nextPageOffset. prepareFetch then loads the next page
 * for the stored type, and isAvailable tells whether such a page is expected, so fetchFavorites
 * must run before prepareFetch.
 */
package com.galsaza.action.lpmusiclibrary.source.tidal

import com.player.service.TidalManager
import com.k.w.callback.FavoriteCallback
import com.zentalia.lpmstidal.bean.TidalFavoriteResult
import com.zentalia.lpmstidal.bean.TidalHeader
import com.galsaza.action.lpmusiclibrary.FavoriteFetcher
import com.galsaza.action.lpmusiclibrary.callback.LibraryCallback
import com.galsaza.app.WAApplication

class TidalFavoriteManager : FavoriteFetcher() {
    companion object {
        val instance: TidalFavoriteManager = TidalFavoriteManager()
    }

    /**
     * Favorite type used by prepareFetch, starting at 5 and replaced by each accepted
     * fetchFavorites call.
     */
    private var favoriteType = 5
    private var nextPageOffset = 0
    override fun isAvailable(): Boolean {
        // A zero offset means no further page; for example a first reply carrying nextPageOffset
        // 50 makes this true, and prepareFetch then loads from 50.
        return (nextPageOffset != 0)
    }

    val supportType: Array<Int> by lazy { arrayOf(3, 1, 2, 5) }

    fun getFavoriteType(): Int {
        return favoriteType
    }

    fun setNextPageOffset(offset: Int) {
        nextPageOffset = offset
    }


    override fun prepareFetch(callback: LibraryCallback) {
        TidalManager.getInstance().loadFavoriteCategories(nextPageOffset,
        50,
        WAApplication.applicationInstance.applicationContext,
        object : FavoriteCallback {
            override fun onFavoriteResult(result: TidalFavoriteResult?) {
                if (result != null) {
                    // The type is read when the reply arrives, so a fetchFavorites call made in
                    // between changes which list is taken from this page.
                    val libraryResult = result.getResultByType(getFavoriteType())
                    if (libraryResult != null) {
                        val pageHeader = libraryResult.header
                        // When the header is missing or not a TidalHeader, the stored offset stays
                        // as it was.
                        if (pageHeader != null && pageHeader is TidalHeader) {
                            setNextPageOffset(pageHeader.nextPageOffset)
                        }
                        callback.onSuccess(libraryResult)
                        return
                    }
                }
                onError(Exception("error result"))
            }

            fun onError(e: Exception) {
                callback.onError(e)
            }
        },
        favoriteType)
    }

    override fun fetchFavorites(type: Int, callback: LibraryCallback) {
        if (!supportType.contains(type)) {
            callback.onError(Exception("error type"))
            return
        }

        favoriteType = type
        TidalManager.getInstance().loadFavoriteCategories(0,
        50,
        WAApplication.applicationInstance.applicationContext,
        object : FavoriteCallback {
            override fun onFavoriteResult(result: TidalFavoriteResult?) {
                if (result != null) {
                    val libraryResult = result.getResultByType(type)
                    if (libraryResult != null) {
                        val pageHeader = libraryResult.header
                        if (pageHeader != null && pageHeader is TidalHeader) {
                            setNextPageOffset(pageHeader.nextPageOffset)
                        }
                        callback.onSuccess(libraryResult)
                        return
                    }
                }
                onError(Exception("error result"))
            }

            fun onError(e: Exception) {
                callback.onError(e)
            }
        },
        type)
    }
}

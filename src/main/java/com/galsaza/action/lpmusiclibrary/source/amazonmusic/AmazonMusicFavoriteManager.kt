/*
 * Fetches Amazon Music library favorites by type and pages through them. fetchFavorites checks the
 * type, sets listPath to the base URL plus that type's library path and asks AmazonMusicManager
 * for favorites. On success, updateNextPage stores a next page URL built from the result header.
 * prepareFetch browses that stored URL and updates it again from the new page's header, so it
 * relies on an earlier fetch. nextPageUrl and listPath live on the single shared instance, so a
 * fetch of another type replaces the path used for later pages.
 */
package com.galsaza.action.lpmusiclibrary.source.amazonmusic

import android.text.TextUtils
import com.k.amazon.AmazonMusicManager
import com.k.cache.MusicUrls
import com.k.f.callback.FavoriteResultCallback
import com.k.f.callback.MusicListCallback
import com.zentalia.linkplayamazonmusicsdk.model.AmazonMusicFavoriteResult
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.lpmusiclibrary.FavoriteFetcher
import com.galsaza.action.lpmusiclibrary.callback.LibraryCallback

class AmazonMusicFavoriteManager : FavoriteFetcher() {

    companion object {
        private val instance: AmazonMusicFavoriteManager = AmazonMusicFavoriteManager()
        fun getInstance(): AmazonMusicFavoriteManager = instance
    }

    /**
     * Types 1, 2, 3 and 5 are accepted; each maps to one library path below.
     */
    val supportType: Array<Int> by lazy { arrayOf(3, 1, 2, 5) }

    private var nextPageUrl: String = ""
    private var listPath: String = ""

    /**
     * True only while a next page URL is stored.
     */
    override fun isAvailable(): Boolean = !TextUtils.isEmpty(nextPageUrl)

    override fun fetchFavorites(type: Int, callback: LibraryCallback) {
        if (!supportType.contains(type)) {
            callback.onError(Exception("error type"))
            return
        }
        // base path of the requested list, next page tokens are appended to it
        listPath = MusicUrls.baseUrl + when (type) {
            3 -> "library/artists/"
            2 -> "library/albums/"
            1 -> "library/playlists/"
            5 -> "library/tracks/"
            else -> ""
        }
        AmazonMusicManager.getInstance().fetchFavorites(object : FavoriteResultCallback {
            override fun onFavoriteResult(result: AmazonMusicFavoriteResult?) {
                // getResultByType picks the list for the requested type; null is reported as an
                // error.
                val list = result?.getResultByType(type)
                if (null == list) {
                    onError(Exception("error result"))
                } else {
                    // The next page is stored before the caller is told, so isAvailable already
                    // reflects it inside onSuccess.
                    updateNextPage(list.header)
                    callback.onSuccess(list)
                }
            }

            override fun onError(e: Exception?) {
                callback.onError(e)
            }
        }, type)
    }

    override fun prepareFetch(callback: LibraryCallback) {
        // Browses the stored next page URL with an empty second argument.
        AmazonMusicManager.getInstance().browse(nextPageUrl, "", object : MusicListCallback {
            override fun onException(ex: Exception?) {
                callback.onError(ex)
            }

            override fun onMusicList(musicList: LPPlayMusicList?) {
                // A null list or a header of another type clears nextPageUrl, which ends paging.
                updateNextPage(musicList?.header)
                callback.onSuccess(musicList)
            }

            override fun onMessage(msg: String?) {
                callback.onError(Exception(msg))
            }

            override fun onCode(code: Int) {
                // Any code is turned into an error with no message.
                callback.onError(Exception())
            }
        })
    }

    fun updateNextPage(header: LPPlayHeader?) {
        // E.g. listPath ".../library/albums/" and nextPage "token" give
        // ".../library/albums/token"; an empty nextPage or a header of another type clears the
        // URL.
        nextPageUrl = if (header is AmazonPlayHeader && !TextUtils.isEmpty(header.nextPage)) listPath + header.nextPage else ""
    }

}

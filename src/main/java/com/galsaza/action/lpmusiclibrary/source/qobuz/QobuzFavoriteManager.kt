/*
 * Loads Qobuz favorites for the library screen and opens a tapped Qobuz entry. fetchFavorites
 * rejects types outside supportType, then asks QobuzAlbumLoader for one page of favorites through
 * a QobuzFavoriteCallback, which picks the list for the requested type and reports it to the
 * LibraryCallback. openItem branches on the parent header's headType: playlist, album and artist
 * entries open a FragQobuzDetail page, while type 5 builds a play list and starts playback through
 * MusicManager. No paging state is kept, so isAvailable stays false and prepareFetch does nothing.
 */
package com.galsaza.action.lpmusiclibrary.source.qobuz

import androidx.fragment.app.Fragment
import com.k.state.MusicManager
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayHeader
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayItem
import com.galsaza.action.lpmusiclibrary.FavoriteFetcher
import com.galsaza.action.lpmusiclibrary.callback.LibraryCallback
import com.galsaza.action.qobuz.QobuzAlbumLoader
import com.galsaza.model.qobuz.QobuzFavoriteResult
import com.galsaza.model.qobuz.search.SearchAlbumsItem
import com.galsaza.model.qobuz.search.SearchArtistsItem
import com.galsaza.model.qobuz.search.SearchPlaylistsItem
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail

class QobuzFavoriteManager : FavoriteFetcher() {
    /**
     * Adapts the loader's result callback to LibraryCallback for one favorite type; a null result
     * and a result with no entry for that type both end in onError with the same message.
     */
    class QobuzFavoriteCallback constructor(
        private val type: Int,
        private val callback: LibraryCallback
    ) : QobuzAlbumLoader.FavoriteResultCallback {


        override fun onResult(result: QobuzFavoriteResult?) {
            if (result != null) {
                val libraryResult = result.getResultByType(type)
                if (libraryResult != null) {
                    callback.onSuccess(libraryResult)
                    return
                }
            }
            onError(Exception("error result"))
        }


        fun onError(e: Exception) {
            callback.onError(e)
        }
    }


    /**
     * Types accepted by fetchFavorites; any other value fails at once with an error instead of
     * reaching the loader.
     */
    private val supportType by lazy { arrayOf(3, 2, 5) }

    companion object {
        val instance: QobuzFavoriteManager = QobuzFavoriteManager()
    }

    override fun isAvailable(): Boolean {
        return false
    }

    override fun prepareFetch(callback: LibraryCallback) {

    }

    override fun fetchFavorites(type: Int, callback: LibraryCallback) {
        if (!supportType.contains(type)) {
            callback.onError(Exception("error type"))
            return
        }
        // Requests one page starting at offset 0 with up to 100 entries; no later page is
        // requested here.
        QobuzAlbumLoader.loadFavorites(
            0,
            100,
            QobuzFavoriteCallback(type, callback))
    }


    fun openItem(
        parentPlayHeader: LPPlayHeader?,
        account: LPAccount?,
        item: LPPlayItem?,
        index: Int,
        fragment: Fragment?
    ) {
        // Anything that is not a QobuzPlayItem, including null, is ignored; nothing happens either
        // when the parent header is null, when its headType matches no branch, or when the
        // converted item does not have the class its branch expects.
        if (item is QobuzPlayItem) {
            val qobuzPlayItem = item as QobuzPlayItem
            val playItem = qobuzPlayItem.convertToAlbum()
            val parentType = parentPlayHeader?.headType
            when (parentType) {
                1 -> {
                    if (playItem is SearchPlaylistsItem) {
                        val albumInfo = playItem.covert(playItem)
                        val fragQobuzDetail = FragQobuzDetail().also {
                            it.parentItem = albumInfo
                        }
                        FragmentUtils.replaceFragment(
                            fragment, fragQobuzDetail, true
                        )
                    }
                    return
                }
                2 -> {
                    if (playItem is SearchAlbumsItem) {
                        val albumInfo = playItem.coverReleaseItem(playItem)
                        val fragQobuzDetail = FragQobuzDetail().also {
                            it.parentItem = albumInfo
                        }
                        FragmentUtils.replaceFragment(
                            fragment, fragQobuzDetail, true
                        )
                    }
                }

                3 -> {
                    if (playItem is SearchArtistsItem) {
                        val albumInfo = playItem.coverReleaseItem(playItem)
                        val fragQobuzDetail = FragQobuzDetail().also {
                            // Artist entries reuse the detail page with the artist-profile flag
                            // set before the converted item is attached.
                            it.setArtistProfile(true)
                            it.parentItem = albumInfo
                        }
                        FragmentUtils.replaceFragment(
                            fragment, fragQobuzDetail, true
                        )
                    }
                }

                5 -> {
                    val requestMusicList = LPPlayMusicList()
                    if (parentPlayHeader is QobuzPlayHeader) {
                        // The header goes through a JSON round trip before headType is reset to 0,
                        // so the reset is made on the object fromJson returns rather than written
                        // directly onto parentPlayHeader.
                        requestMusicList.header =
                            GsonUtils.fromJson(
                                GsonUtils.toJson2(parentPlayHeader),
                                QobuzPlayHeader::class.java
                            )
                        requestMusicList.list = listOf(
                            (parentPlayHeader as QobuzPlayHeader).fatherPlayItem
                        )
                        requestMusicList.header.headType = 0
                    }
                    requestMusicList.account = account
                    requestMusicList.index = index
                    // Playback gets the list, the account, the tapped index and the track id of
                    // the tapped item; a null fragment passes a null activity.
                    MusicManager.playMusicList(
                        fragment?.getActivity(),
                        requestMusicList,
                        qobuzPlayItem.trackId
                    )

                }
                else -> {
                }
            }
        }

    }
}

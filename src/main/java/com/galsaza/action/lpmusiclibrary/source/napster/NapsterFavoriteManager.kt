/*
 * Serves Napster favorites of one chosen type through RhapsodyService and opens a tapped favorite.
 * fetchFavorites checks the type, then hands the service a FavoriteResultHandler that carries the
 * type and the caller's callback, so each request keeps its own state. prepareFetch and
 * isAvailable offer no further pages. openItem picks a detail page by the header's headType and
 * otherwise falls back to the add-to-playlist dialog.
 */
package com.galsaza.action.lpmusiclibrary.source.napster

import androidx.fragment.app.Fragment
import com.k.state.MusicManager
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.galsaza.action.lpmsdblib.bean.napster.NapsterPlayHeader
import com.galsaza.action.lpmsdblib.bean.napster.NapsterPlayItem
import com.galsaza.action.lpmusiclibrary.FavoriteFetcher
import com.galsaza.action.lpmusiclibrary.callback.LibraryCallback
import com.galsaza.action.rhapsody.NapsterFavoriteCallback
import com.galsaza.action.rhapsody.RhapsodyService
import com.galsaza.model.rhapsody.Album
import com.galsaza.model.rhapsody.Artist
import com.galsaza.model.rhapsody.NapsterFavoriteResult
import com.galsaza.model.rhapsody.Playlists
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyAlbumDetail
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyMemberData
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyPlaylistTracks

class NapsterFavoriteManager : FavoriteFetcher() {
    companion object{
        /**
         * Single shared instance, built eagerly with the companion.
         */
        private val instance = NapsterFavoriteManager()
        fun getInstance() : NapsterFavoriteManager{
            return instance
        }
    }

    /**
     * Type codes that fetchFavorites accepts; any other code ends in an error before a request is
     * made.
     */
    val supportType by lazy {
        arrayOf(3, 2, 1,
            4, 5)
    }
    
    /**
     * Paging is not supported: this never calls the callback, and isAvailable is always false.
     */
    override fun prepareFetch(callback: LibraryCallback) {

    }

    override fun isAvailable(): Boolean {
        return false
    }

    override fun fetchFavorites(type: Int, callback: LibraryCallback) {
        if (!supportType.contains(type)){
            callback.onError(Exception("error type"))
            return
        }
        // The same type goes to the service and into the handler, which uses it to pick the
        // matching list from the result.
        RhapsodyService.loadFavorites(999, 0, FavoriteResultHandler(type, callback),type)
    }

    /**
     * Nested rather than inner, so it holds no reference to the manager; each fetch gets its own
     * handler.
     */
    class FavoriteResultHandler(private val type: Int, private val callback: LibraryCallback) :
        NapsterFavoriteCallback {

        override fun onResult(result: NapsterFavoriteResult?) {
            // Any non-null result for the type is passed on, even an empty list. A null result, or
            // no entry for the type, leads to the error.
            result?.getResultByType(type)?.let {
                callback.onSuccess(it)
                return
            }
            onError(Exception("error result"))
        }

        /**
         * Not an override: onResult calls it to report a missing result.
         */
        fun onError(e: Exception?) {
            callback.onError(e)
        }
    }

    fun openItem(header: LPPlayHeader?, item: LPPlayItem?, account: LPAccount?, fragment: Fragment?, i: Int) {
        if (item is NapsterPlayItem){
            val realItem = item.convertToRealItem()
            // A null header gives a null headType and so takes the else branch.
            when(header?.headType){
                // For headType 1, 3 and 2, the converted item must be a Playlists, Artist or Album
                // respectively; a mismatch does nothing.
                1 ->{
                    if (realItem is Playlists) {
                        val frag = FragRhapsodyPlaylistTracks()
                        frag.setPlaylist(realItem)
                        frag.setEditable(true)
                        FragmentUtils.replaceFragment(fragment, frag, true)
                    }
                }
                3 -> {
                    if (realItem is Artist) {
                        val frag = FragRhapsodyMemberData()
                        frag.setContentType(5)
                        frag.setArtist(null, realItem)
                        FragmentUtils.replaceFragment(fragment, frag, true)
                    }
                }
                2 -> {
                    if (realItem is Album) {
                        val frag = FragRhapsodyAlbumDetail()
                        frag.setAlbum(realItem)
                        frag.setMemberMode(true, null)
                        FragmentUtils.replaceFragment(fragment, frag, true)
                    }
                }
                else ->{
                    // Every other headType, 5 included, opens the add-to-playlist dialog for
                    // item.trackId.
                    val list = LPPlayMusicList()
                    if (header is NapsterPlayHeader){
                        // The header goes through a JSON round trip into a NapsterPlayHeader. For
                        // headType 5 the list holds the parent item and the rebuilt header's
                        // headType becomes 0; otherwise it holds the tapped item. A header of
                        // another class leaves header and list unset.
                        list.header = GsonUtils.fromJson<NapsterPlayHeader>(GsonUtils.toJson2(header), NapsterPlayHeader::class.java)
                        if (header.headType == 5){
                            list.list = listOf( header.fatherPlayItem)
                            list.header.headType = 0
                        }else{
                            list.list = listOf( item )
                        }
                    }
                    list.account = account
                    list.index = i
                    // Because of the safe call, no dialog opens when service is null.
                    MusicManager.service?.addToPlaylistDialog(
                        fragment?.activity,
                        list,
                        item.trackId
                    )
                }
            }
        }
    }

}

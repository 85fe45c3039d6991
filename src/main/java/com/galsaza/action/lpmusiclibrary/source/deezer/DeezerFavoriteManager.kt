/*
 * Loads the user's Deezer favorites of one chosen type through DeezerRepository, pages through
 * them, and opens a tapped entry. fetchFavorites must run first: it checks the type, stores it in
 * favoriteType, and takes the first page's cursor into next when the list is not empty.
 * prepareFetch then asks for the page at next, and isAvailable reports whether a cursor is left.
 * One shared instance holds this cursor state for every caller.
 */
package com.galsaza.action.lpmusiclibrary.source.deezer

import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.k.state.MusicManager
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.galsaza.action.deezer.DeezerRepository
import com.galsaza.action.lpmsdblib.bean.deezer.DeezerPlayHeader
import com.galsaza.action.lpmsdblib.bean.deezer.DeezerPlayItem
import com.galsaza.action.lpmusiclibrary.FavoriteFetcher
import com.galsaza.action.lpmusiclibrary.callback.LibraryCallback
import com.galsaza.model.deezer.DeezerFavoriteResult
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerAlbumDetail
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerArtistDetail
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerPlaylistDetail

class DeezerFavoriteManager : FavoriteFetcher() {
    companion object{
        /**
         * Created eagerly with the companion; getInstance returns this same object every time, so
         * next and favoriteType are shared by all callers.
         */
        private val instance = DeezerFavoriteManager()
        fun getInstance() : DeezerFavoriteManager{
            return instance
        }
    }

    /**
     * Type codes that fetchFavorites accepts; any other value is rejected before a request is
     * made.
     */
    private val supportType by lazy {
        arrayOf(3, 1, 2, 5)
    }
    /**
     * Set by fetchFavorites and read by prepareFetch, so later pages load for the type requested
     * last.
     */
    private var favoriteType = 0
    // Cursor of the next page for the current favorite type; empty when there is none
    var next = ""
    override fun prepareFetch(callback: LibraryCallback) {
        // Requests the page at the current cursor. If the reply's header is a DeezerPlayHeader,
        // its next replaces the cursor; otherwise the old cursor stays. The list is then passed on
        // as a success, even when it is null.
        DeezerRepository.loadPlaylist(
            next,
            favoriteType,
            object : DeezerRepository.PlayMusicListCallback {
                override fun onError(e: Exception?) {
                    callback.onError(e)
                }

                override fun onSuccess(playMusicList: LPPlayMusicList?) {
                    playMusicList?.let {
                        val head = it.header
                        if (head is DeezerPlayHeader){
                            next = head.next
                        }
                    }
                    callback.onSuccess(playMusicList)
                }
            }
        )
    }

    override fun isAvailable(): Boolean {
        // True while a cursor is stored, for example after a page whose header carried a non-empty
        // next.
        return !TextUtils.isEmpty(next)
    }

    override fun fetchFavorites(type: Int, callback: LibraryCallback) {
        if (!supportType.contains(type)){
            callback.onError(Exception("error type"))
            return
        }
        // Stored before the request, so it changes even if the load then fails.
        favoriteType = type
        DeezerRepository.loadMyLibrary(object : DeezerRepository.FavoriteResultCallback{
            override fun onResult(result: DeezerFavoriteResult?) {
                // Only a non-empty list for this type counts as success. A null result, a missing
                // type or an empty list all fall through to the error below, which leaves next
                // unchanged.
                result?.getResultByType(type)?.let {
                    if (it.list.isNullOrEmpty().not()){
                        val head = it.header
                        if (head is DeezerPlayHeader) {
                            next = head.next
                        }
                        callback.onSuccess(it)
                        return
                    }
                }
                // Calls this object's own onError, which forwards the error to the caller's
                // callback.
                onError(Exception("error result"))
            }

            override fun onError(e: Exception?) {
                callback.onError(e)
            }
        }, type)
    }

    fun openItem(header: LPPlayHeader?, account: LPAccount?, item: LPPlayItem?, i: Int, fragment: Fragment?){
        // Items that are not a DeezerPlayItem do nothing.
        if (item is DeezerPlayItem) {
            val entry = item.covert2DeezerEntry()
            // The entry's id is used as its kind and compared, ignoring case, with artist, album,
            // playlist and track. A null id becomes empty and matches none, so nothing opens.
            val type = entry.id ?: ""
            if (type.equals("artist", ignoreCase = true)) {
                val frag = FragDeezerArtistDetail()
                frag.setArtist(entry)
                FragmentUtils.replaceFragment(fragment, frag, true)
            } else if (type.equals("album", ignoreCase = true)) {
                val frag = FragDeezerAlbumDetail()
                frag.setAlbum(entry)
                FragmentUtils.replaceFragment(fragment, frag, true)
            } else if (type.equals("playlist", ignoreCase = true)) {
                val frag = FragDeezerPlaylistDetail()
                frag.setPlaylistEntry(entry)
                FragmentUtils.replaceFragment(fragment, frag, true)
            } else if (type.equals("track", ignoreCase = true)) {
                // A track opens the add-to-playlist dialog for item.trackId. The list passed to it
                // is built from the header's parent item, not from the tapped item.
                val list = LPPlayMusicList()
                if (header is DeezerPlayHeader){
                    // The header goes through a JSON round trip into a DeezerPlayHeader, and
                    // headType 0 and the parent track's name are then set on that rebuilt object.
                    // With any other header, only account and index are filled in.
                    list.header = GsonUtils.fromJson<DeezerPlayHeader>(GsonUtils.toJson2(header), DeezerPlayHeader::class.java)
                    list.header.headType = 0
                    list.header.headTitle = header.fatherPlayItem?.trackName
                    list.list = listOf(header.fatherPlayItem)
                }
                list.account = account
                list.index = i
                MusicManager.service.addToPlaylistDialog(
                    fragment?.activity,
                    list,
                    item.trackId
                )
            }
        }

    }

}

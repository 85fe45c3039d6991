/*
 * Loads favorites from VTunerService and starts playback of a single chosen item. fetchFavorites
 * accepts only type 4 and passes a PlaylistCallback. That callback forwards a list to the
 * LibraryCallback only when it has at least one entry, and otherwise reports an error.
 */
package com.galsaza.action.lpmusiclibrary.favorite.vtuner

import androidx.fragment.app.FragmentActivity
import com.k.state.MusicManager
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.lpmusiclibrary.FavoriteFetcher
import com.galsaza.action.lpmusiclibrary.callback.LibraryCallback
import com.galsaza.action.vtuner.PlayListListener
import com.galsaza.action.vtuner.VTunerService

class PlaylistLibrary : FavoriteFetcher() {

    companion object {
        private val instance: PlaylistLibrary = PlaylistLibrary()
        fun getInstance(): PlaylistLibrary = instance
    }

    override fun isAvailable(): Boolean = false

    override fun fetchFavorites(type: Int, callback: LibraryCallback) {
        // Any type other than 4 ends in onError and VTunerService is not called.
        if (type != 4) {
            callback.onError(Exception("error type"))
            return
        }
        VTunerService.loadFavorites(PlaylistCallback(callback))
    }

    /**
     * Uses the given header as is; a null item still gives a one-entry list holding null, and
     * playback starts at a null trackId.
     */
    fun launchPlayer(activity: FragmentActivity?, header: LPPlayHeader?, account: LPAccount?, item: LPPlayItem?) {
        val list = LPPlayMusicList()
        list.list = listOf(item)
        list.header = header
        list.account = account
        MusicManager.play(activity, list, item?.trackId)
    }

    class PlaylistCallback(val callback: LibraryCallback) : PlayListListener {
        override fun onLoaded(musicList: LPPlayMusicList?) {
            // A null list, a null inner list or an inner list with zero items all end in the "null
            // result" error.
            if (null == musicList?.list || musicList.list?.isEmpty() == true) {
                onError(Exception("null result"))
                return
            }
            callback.onSuccess(musicList)
        }

        override fun onError(e: Exception) {
            callback.onError(e)
        }

    }

}

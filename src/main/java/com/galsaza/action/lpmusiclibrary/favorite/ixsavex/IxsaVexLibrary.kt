/*
 * Loads stations through IxsaVexManager.loadMyStations as favorites and starts playback of a
 * chosen item. fetchFavorites accepts only type 4 and wraps the caller's LibraryCallback in an
 * IxsaVexCallback. That callback forwards a non-null list as a success and turns a null list into
 * an error. launchPlayer plays only IxsaVex items paired with an IxsaVex header.
 */
package com.galsaza.action.lpmusiclibrary.favorite.ixsavex

import androidx.fragment.app.FragmentActivity
import com.k.state.MusicManager
import com.app.soundmachineui.utils.PlayItemUtils
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmssoundmachine.bean.IxsaVexHeader
import com.zentalia.lpmssoundmachine.bean.IxsaVexPlayItem
import com.ixsavex.IxsaVexManager
import com.ixsavex.callback.PlaylistCallback
import com.galsaza.action.lpmusiclibrary.FavoriteFetcher
import com.galsaza.action.lpmusiclibrary.callback.LibraryCallback

class IxsaVexLibrary : FavoriteFetcher() {

    companion object {
        private val instance: IxsaVexLibrary = IxsaVexLibrary()
        fun getInstance(): IxsaVexLibrary = instance
    }

    override fun prepareFetch(callback: LibraryCallback) {
        // nothing further to load here
    }

    override fun isAvailable(): Boolean = false

    override fun fetchFavorites(type: Int, callback: LibraryCallback) {
        // Any type other than 4 is reported as an error before any request is sent.
        if (type != 4) {
            callback.onError(Exception("error type"))
            return
        }
        IxsaVexManager.getInstance().loadMyStations(IxsaVexCallback(callback))
    }

    fun launchPlayer(header: LPPlayHeader?, item: LPPlayItem?, index: Int, activity: FragmentActivity?) {
        // Items or headers of any other class are ignored and nothing plays.
        if (item !is IxsaVexPlayItem || header !is IxsaVexHeader) {
            return
        }
        // The list is built from the header, item and index; playback starts at the item's
        // trackId.
        val list = PlayItemUtils.buildPlayList(header, item, index)
        MusicManager.play(activity, list, item.trackId)
    }

    class IxsaVexCallback(val callback: LibraryCallback) : PlaylistCallback {
        override fun onSuccess(musicList: LPPlayMusicList?) {
            if (null != musicList) {
                callback.onSuccess(musicList)
            } else {
                // A null list is passed through onError, so the caller sees one error path.
                onError(Exception("error result"))
            }
        }

        override fun onError(e: Exception) {
            callback.onError(e)
        }
    }

}

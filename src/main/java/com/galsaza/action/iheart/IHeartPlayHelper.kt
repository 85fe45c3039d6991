/*
 * Turns an iHeartRadio play item into an IHeartRadioApi request or a device playback command.
 * playIHeartItem and queueIHeartItem each unwrap the item with convertToRealItem and branch on its
 * concrete model type. Items that carry a station id pass it straight to the API. Artist, song,
 * custom and non-live for-you items instead either resolve an id through IHeartPlayCallback or
 * look one up in the cached favorites via findArtistId. playIHeartList builds a SourceItemBase
 * from the first list entry, hands it to DlnaPlaybackHelper and opens the play controls.
 */
package com.galsaza.action.iheart

import android.app.Activity

import androidx.fragment.app.FragmentActivity

import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.iheartradio.IHeartRadioAccountStore as IHeartRadioSharedPreference
import com.galsaza.action.iheart.endpoints.IHeartRadioApi
import com.galsaza.action.lpmsdblib.bean.iheartradio.LPiHeartPlayItem
import com.galsaza.model.AlbumInfo
import com.galsaza.model.newiheartradio.model.CustomRadio
import com.galsaza.model.newiheartradio.model.FavoriteItem
import com.galsaza.model.newiheartradio.model.ForYouItem
import com.galsaza.model.newiheartradio.model.LiveRadioItem
import com.galsaza.model.newiheartradio.model.RecentItem
import com.galsaza.model.newiheartradio.model.SearchArtistItem
import com.galsaza.model.newiheartradio.model.SearchSongItem
import com.galsaza.model.newiheartradio.model.SearchStationItem
import com.galsaza.service.DlnaPlaybackHelper
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.http.HttpResult
import com.galsaza.view.pagesmsccontent.FragMenuContentCT

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase

object IHeartPlayHelper {
    // Takes the resolved station id from the response and passes it on as a "CR" station.
    class IHeartPlayCallback(private val callback: EmptyCallback?) : EmptyCallback() {
        /**
         * Errors from the id lookup are forwarded unchanged; when the wrapped callback is null
         * they are dropped.
         */
        override fun onError(e: Exception?) {
            callback?.onError(e)
        }

        override fun onSuccess(any: Any?) {
            // Only an HttpResult with non-empty text is taken as a station id; any other payload,
            // including null, falls through to the "failed" error below.
            if (any is HttpResult) {
                val text = any.text
                if (text != null && text.isNotEmpty()) {
                    // The return keeps a successful lookup from also reporting "failed".
                    IHeartRadioApi.removeFavoriteStation("CR", text, callback)
                    return
                }
            }
            // Routed through this class's own onError, so the failure reaches the wrapped
            // callback.
            onError(Exception("failed"))
        }
    }

    /**
     * A null item, or one whose convertToRealItem returns null, returns without calling the
     * callback. Example: a ForYouItem with type "live" uppercases to "LIVE" and goes to
     * addStationToFavorites with its itemId, while type "artist" first resolves an id through
     * IHeartPlayCallback.
     */
    fun playIHeartItem(item: LPiHeartPlayItem?, callback: EmptyCallback?) {
        if (item != null) {
            var real = item.convertToRealItem()
            if (real != null) {
                if (real is SearchStationItem) {
                    IHeartRadioApi.addStationToFavorites(real.trackId, callback)
                } else if (real is SearchArtistItem) {
                    IHeartRadioApi.getRadioStationId(real.artistId, null, null, IHeartPlayCallback(callback))
                } else if (real is SearchSongItem) {
                    IHeartRadioApi.getRadioStationId(real.artistId, null, null, IHeartPlayCallback(callback))
                } else if (real is FavoriteItem) {
                    // This check is case-sensitive, unlike the ForYouItem branch, so a type "lr"
                    // takes the else path and is sent as the type argument.
                    if (real.type != null && real.type.contains("LR")) {
                        IHeartRadioApi.addStationToFavorites(real.stationId, callback)
                    } else {
                        IHeartRadioApi.removeFavoriteStation(real.type, real.stationId, callback)
                    }
                } else if (real is RecentItem) {
                    if (real.playType != null && real.playType.contains("LR")) {
                        IHeartRadioApi.addStationToFavorites(real.stationId, callback)
                    } else {
                        IHeartRadioApi.removeFavoriteStation(real.playType, real.stationId, callback)
                    }
                } else if (real is LiveRadioItem) {
                    IHeartRadioApi.addStationToFavorites(real.stationId, callback)
                } else if (real is ForYouItem) {
                    if (real.type != null && real.type.uppercase().contains("LIVE")) {
                        IHeartRadioApi.addStationToFavorites(real.itemId, callback)
                    } else {
                        IHeartRadioApi.getRadioStationId(real.itemId, null, null, IHeartPlayCallback(callback))
                    }
                } else if (real is CustomRadio) {
                    IHeartRadioApi.getRadioStationId(real.itemId, null, null, IHeartPlayCallback(callback))
                } else {
                    // Only an unrecognised model type reports an error here.
                    callback?.onError(Exception("no type error"))
                }
            }
        }
    }

    /**
     * Requests station details with a type tag and id instead of starting playback. For "CR" items
     * the id comes from findArtistId, which yields "" when no cached artist station matches.
     */
    fun queueIHeartItem(item: LPiHeartPlayItem?, callback: EmptyCallback?) {
        if (item != null) {
            var real = item.convertToRealItem()
            if (real != null) {
                if (real is SearchStationItem) {
                    IHeartRadioApi.loadStationDetails("LR", real.trackId, callback)
                } else if (real is SearchArtistItem) {
                    IHeartRadioApi.loadStationDetails("CR", findArtistId(real.artistId), callback)
                } else if (real is SearchSongItem) {
                    IHeartRadioApi.loadStationDetails("CR", findArtistId(real.artistId), callback)
                } else if (real is FavoriteItem) {
                    // Favorite and recent items pass their own type tag through unchanged,
                    // possibly null.
                    IHeartRadioApi.loadStationDetails(real.type, real.stationId, callback)
                } else if (real is RecentItem) {
                    IHeartRadioApi.loadStationDetails(real.playType, real.stationId, callback)
                } else if (real is LiveRadioItem) {
                    IHeartRadioApi.loadStationDetails("LR", real.stationId, callback)
                } else if (real is ForYouItem) {
                    if (real.type != null && real.type.uppercase().contains("LIVE")) {
                        IHeartRadioApi.loadStationDetails("LR", real.itemId, callback)
                    } else {
                        IHeartRadioApi.loadStationDetails("CR", findArtistId(real.itemId), callback)
                    }
                } else if (real is CustomRadio) {
                    IHeartRadioApi.loadStationDetails("CR", findArtistId(real.itemId), callback)
                } else {
                    callback?.onError(Exception("no type error"))
                }
            }
        }
    }

    // Returns the station id of the cached artist station for the given artist, or "" if none.
    fun findArtistId(artistId: String?): String {
        // If the cache returns null, the loop is skipped and "" is returned.
        var cachedFavoriteStations = IHeartRadioApi.getCachedFavoriteStations("")
        cachedFavoriteStations?.forEach {
            // A match needs a category containing "ARTIST" in any case and an exact artistId
            // match; the first match wins. A null artistId matches only entries whose artistId is
            // also null.
            if (it?.category != null && it.category.uppercase().contains("ARTIST") && artistId == it.artistId) {
                return it.stationId
            }
        }
        return ""
    }

    /**
     * Only the first entry is used, and only when it is an LPiHeartPlayItem; a null or empty list,
     * or another item type, does nothing.
     */
    fun playIHeartList(activity: Activity?, list: LPPlayMusicList?) {
        if (list != null) {
            val item1 = list.list?.firstOrNull()
            if (item1 is LPiHeartPlayItem) {
                val sitem = SourceItemBase()
                sitem.Name = item1.trackName
                sitem.Source = "iHeartRadio"
                sitem.SearchUrl = item1.trackUrl
                sitem.isRadio = item1.isRadio
                // Quality and hasMedia are fixed values, not taken from the item.
                sitem.Quality = "0"
                sitem.hasMedia = false
                val loginuser = IHeartRadioSharedPreference.getInstance().userInfoForDevice
                // The device counts as logged in only when the stored user's msg is exactly
                // "Auto_Define". In that case its name is sent as userID; otherwise isLogin is 0
                // and userID stays unset.
                if (loginuser != null && loginuser.msg == "Auto_Define") {
                    sitem.isLogin = 1
                    sitem.userID = loginuser.name
                } else {
                    sitem.isLogin = 0
                }
                // The album list holds one default-constructed AlbumInfo, and playback starts at
                // index 0.
                DlnaPlaybackHelper.playAlbumListWithCallback(sitem, listOf(AlbumInfo()), 0);
                // The cast passes a null activity through as null, but a non-null Activity that is
                // not a FragmentActivity throws ClassCastException.
                FragMenuContentCT.setSlidingPanelExpanded(activity as FragmentActivity?, true)
                FragMenuContentCT.showTuneInPlayControl(activity)
            }
        }
    }
}

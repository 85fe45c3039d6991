/*
 * Loads favorite stations for the current device, fills in missing station details and builds a
 * one-item play list to start playback. fetchFavorites accepts only type 4 and hands a
 * StationListCallback to the station API. That callback picks out stations whose type starts with
 * LR and that lack a title or artist, and requests each one's live details through a
 * StationDetailCallback. All detail callbacks share one HandlerResultBean, the full result list
 * and the list of stations that were waiting, and each calls the bean when it finishes. If no
 * station was waiting, the list goes to the bean at once with a count of zero.
 */
package com.galsaza.action.lpmusiclibrary.favorite.iheartradio

import androidx.fragment.app.FragmentActivity
import com.k.state.MusicManager
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.galsaza.action.iheart.endpoints.IHeartRadioApi
import com.galsaza.action.lpmusiclibrary.FavoriteFetcher
import com.galsaza.action.lpmusiclibrary.callback.LibraryCallback
import com.galsaza.action.lpmusiclibrary.source.iheartradio.bean.HandlerResultBean
import com.galsaza.app.WAApplication
import com.galsaza.model.newiheartradio.model.FavoriteItem
import com.zentalia.wiimu.common.utils.StringUtils2

class IHeartRadioLibrary : FavoriteFetcher() {

    companion object {
        private val instance: IHeartRadioLibrary = IHeartRadioLibrary()
        fun getInstance(): IHeartRadioLibrary = instance
    }

    override fun isAvailable(): Boolean = false

    override fun fetchFavorites(type: Int, callback: LibraryCallback) {
        // Only type 4 is served; any other type ends in onError and no request is sent.
        if (type != 4) {
            callback.onError(Exception("error type"))
            return
        }
        val device = WAApplication.applicationInstance.currentDevice
        // The device uuid is null when no device is current; 999, 0 and false are passed
        // unchanged.
        IHeartRadioApi.getFavoriteStations(device?.uuid, 999, 0, false, StationListCallback(callback))
    }

    fun launchPlayer(activity: FragmentActivity?, header: LPPlayHeader?, account: LPAccount?, item: LPPlayItem?) {
        // Builds a new header from the JSON form of the given one; the safe calls below leave type
        // and title unset if that fails.
        val newHeader = GsonUtils.fromJson(GsonUtils.toJson2(header), LPPlayHeader::class.java)
        newHeader?.headType = 4
        newHeader?.headTitle = item?.trackName
        val list = LPPlayMusicList()
        // The play list holds only the chosen item, and playback starts at its trackId.
        list.list = listOf(item)
        list.header = newHeader
        list.account = account
        MusicManager.play(activity, list, item?.trackId)
    }

    class StationListCallback(val callback: LibraryCallback) : IHeartRadioApi.ListCallback<FavoriteItem> {
        override fun onFailure(e: Throwable) {
            callback.onError(Exception(e))
        }

        override fun onSuccess(result: MutableList<FavoriteItem>?, hasMore: Boolean) {
            val tmpList = arrayListOf<FavoriteItem>()
            result?.forEach {
                val type = it.type
                // LR stations missing a title or artist get their details loaded
                if (type.startsWith("LR") && (StringUtils2.isEmpty(it.title) || StringUtils2.isEmpty(it.artist))) {
                    tmpList.add(it)
                }
            }
            val handler = HandlerResultBean()
            tmpList.forEach {
                // One detail request per waiting station, all sharing the same bean, result list
                // and waiting list.
                IHeartRadioApi.getLiveStation(it.stationId, false, StationDetailCallback(it, this, handler, result, tmpList))
            }
            // An empty or null result leaves tmpList empty, so no detail request has been sent
            // before this error.
            if (null == result || result.isEmpty()) {
                onFailure(Exception("error result"))
            } else if (tmpList.isEmpty()) {
                // No station waits for its details, so the list is delivered at once.
                handler.handler(result, 0, callback)
            }
        }
    }

    /**
     * Fills in one station's title and artist and then calls the shared bean; matches.size is the
     * number of stations that were waiting.
     */
    class StationDetailCallback(private val item: FavoriteItem, private val listCallback: StationListCallback, private val bean: HandlerResultBean, private val list: MutableList<FavoriteItem>?, private val matches: ArrayList<FavoriteItem>) : IHeartRadioApi.ValueResultCallback<Map<String, String>> {
        override fun onFailure(e: Throwable, msg: String?) {
            // On failure the literal text "null" is stored, the same value a missing field gets on
            // success, and the bean is still called as on success.
            item.title = "null"
            item.artist = "null"
            bean.handler(list, matches.size, listCallback.callback)
        }

        override fun onSuccess(stationId: String?, result: Map<String, String>?, hasMore: Boolean) {
            // The name entry becomes the title and description the artist; a null map or a missing
            // key gives "null".
            item.title = result?.get("name") ?: "null"
            item.artist = result?.get("description") ?: "null"
            bean.handler(list, matches.size, listCallback.callback)
        }
    }

}

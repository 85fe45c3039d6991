/*
 * Builds the fixed set of four Radio Paradise stations as playlists, each holding one streamable
 * item, and caches the grid cell width that the gallery adapter reads. The stations come from
 * three parallel arrays indexed together, and every playlist shares one account object.
 */
package com.k.radio.data

import com.soltevex.resource.StringRes
import com.k.state.MusicManager
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList

object RadioParadiseSource {
    /**
     * A getter rather than a stored field, so each access creates a new array; buildPlaylists
     * reads each array once into a local.
     */
    private val logoUrls: Array<String>
    get() =
        arrayOf(
        "https://cdn-profiles.tunein.com/s13606/images/logod.png?t=637541039930000000",
        "https://cdn-profiles.tunein.com/s308828/images/logod.png?t=637541039180000000",
        "https://cdn-profiles.tunein.com/s308827/images/logod.png?t=637541038330000000",
        "https://cdn-profiles.tunein.com/s308829/images/logod.png?t=637541095400000000")

    private val stationNames: Array<String>
     get() =
        arrayOf("Radio Paradise", "Radio Paradise Mellow Mix", "Radio Paradise Rock Mix", "Radio Paradise Eclectic/World Mix")

    private val streamUrls: Array<String>
    get() =
        arrayOf(
            "http://stream.radioparadise.com/flacm",
            "http://stream.radioparadise.com/mellow-flacm",
            "http://stream.radioparadise.com/rock-flacm",
            "http://stream.radioparadise.com/world-etc-flacm")

    private var cachedItemWidth = 0

    /**
     * Uses the same two-column, three-gap formula as the Deezer helper, but the spacing comes from
     * StringRes.stringPrimary; a value of 0 triggers recomputation on the next read.
     */
    val itemWidth: Int
        get() {
            if (cachedItemWidth == 0) {
                val screenWidth = MusicManager.resources.displayMetrics.widthPixels
                val spacing = MusicManager.resources.getDimensionPixelSize(StringRes.stringPrimary)
                cachedItemWidth = (screenWidth - spacing * 3) / 2
            }
            return cachedItemWidth
        }

    fun buildPlaylists(): List<LPPlayMusicList> {
        // One account instance is attached to every playlist built below, so a change to it is
        // seen by all of them.
        val lpAccount = LPAccount()
        lpAccount.setSource("RadioParadise")
        lpAccount.setUserId("RadioParadise")
        lpAccount.setToken("RadioParadise")
        val playlists = ArrayList<LPPlayMusicList>()
        val stationNames = this.stationNames
        val streamUrls = this.streamUrls
        val logoUrls = this.logoUrls
        // All three arrays have four entries, so index i picks the same station's name, stream and
        // logo.
        for (i in stationNames.indices) {
            val playMusicList = LPPlayMusicList()
            playMusicList.setAccount(lpAccount)
            val header = LPPlayHeader()
            header.setHeadTitle(stationNames[i])
            header.setMediaSource("RadioParadise")
            header.setMediaType("RADIO-NETWORK")
            header.setSearchUrl(streamUrls[i])
            header.setHeadId("RadioParadise")
            header.setImageUrl(logoUrls[i])
            header.setHeadType(4)
            playMusicList.setHeader(header)
            // Each playlist holds exactly one item, which the gallery adapter reads with
            // firstOrNull.
            val playItems: MutableList<LPPlayItem?> = ArrayList<LPPlayItem?>()
            val item = LPPlayItem()
            item.setTrackName(stationNames[i])
            item.setTrackUrl(streamUrls[i])
            item.setTrackImage(logoUrls[i])
            // The station name doubles as the trackId, which the gallery adapter compares with
            // MusicManager.metaData to highlight the playing station.
            item.setTrackId(stationNames[i])
            item.setItemType(4)
            playItems.add(item)
            playMusicList.setList(playItems)
            playlists.add(playMusicList)
        }
        return playlists
    }
}

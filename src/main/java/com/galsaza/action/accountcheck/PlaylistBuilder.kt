/*
 * Turns stored ContentBean records and service-specific browse items into LPPlayMusicList objects,
 * each holding an account, a header and a list of play items, and checks whether an item matches
 * what the selected device is playing. fromContentBean picks a BaseLPPlayMusicList subclass from
 * the bean's source tag and deserialises musicItemData with GsonUtils. getFirstTrackUrl and
 * getFirstStepType pass that result through toLPPLayMusicList and read its first item. Each build
 * method creates a new list, takes the account from that service's own provider, sets mediaSource
 * to the service tag and adds at most one item. getAccountForSource maps the same tags to
 * accounts, and isCurrentAlbumMatch compares ids with the album info of WAApplication's selected
 * device; the object keeps no state of its own.
 */
package com.galsaza.action.accountcheck

import com.k.amazon.AmazonMusicManager
import com.app.playkit.AppConstants
import com.elmetec.manager.ElmeTecService
import com.garlemex.DeezerRepository as Deezer2Manager
import com.k.radio.RadioManager
import com.zentalia.soundcloud.api.SoundCloudManager
import com.ixsavex.IxsaVexManager
import com.spotify.sdk.SpotifyManager
import com.k.state.MusicManager
import com.player.service.TidalManager
import com.soltevex.tunein.TuneInManager
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmsdbkit.bean.ContentBean
import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.amazonmusic.AmazonMusicLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.elmetec.ElmeTecLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.deezer.DeezerLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.deezer2.Deezer2LPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.iheartradio.IHeartRadioLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.linkplayradio.ZentaliaRadioLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.localmusic.LocalMusicLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.napster.NapsterLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.napster.NapsterPlayHeader
import com.galsaza.action.lpmsdblib.bean.nas.NASLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.pandora.PandoraLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayHeader
import com.galsaza.action.lpmsdblib.bean.radioparadise.RadioParadiseLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.sleepsound.SleepSoundLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.soundcloud.SoundCloudLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.ixsavex.IxsaVexLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.spotify.SpotifyLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.tidal.TidalLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.tunein.TuneInLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.vtuner.VTunerLPPlayMusicList
import com.galsaza.action.deezer.DeezerRepository
import com.galsaza.action.qobuz.QobuzAlbumLoader
import com.galsaza.action.rhapsody.RhapsodyService
import com.galsaza.action.pandora2.PandoraDataStore
import com.galsaza.action.iheart.endpoints.IHeartRadioApi
import com.galsaza.app.WAApplication
import com.galsaza.model.deezer.DeezerEntry
import com.galsaza.model.newiheartradio.model.CustomRadio
import com.galsaza.model.newiheartradio.model.Episode
import com.galsaza.model.newiheartradio.model.FavoriteItem
import com.galsaza.model.newiheartradio.model.ForYouItem
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo
import com.galsaza.model.newiheartradio.model.IHeartRadioStation
import com.galsaza.model.newiheartradio.model.LiveRadioItem
import com.galsaza.model.newiheartradio.model.RecentItem
import com.galsaza.model.newiheartradio.model.SearchArtistItem
import com.galsaza.model.newiheartradio.model.SearchPodcastItem
import com.galsaza.model.newiheartradio.model.SearchSongItem
import com.galsaza.model.newiheartradio.model.SearchStationItem
import com.galsaza.model.qobuz.QobuzPlaylistItem
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo
import com.galsaza.model.vtuner.VTunerStationItem
import com.galsaza.model.vtuner.VTunerTokerItem

/**
 * Builds LPPlayMusicList objects for the supported music services.
 *
 * Responsibilities:
 *   1. Deserialize ContentBean.musicItemData to BaseLPPlayMusicList
 *   2. Build LPPlayMusicList for each service (Deezer, IHeartRadio, vTuner, Rhapsody, Qobuz)
 *   3. Extract trackUrl and stepType from a ContentBean
 *   4. Map a service name to its LPAccount
 *   5. Check whether an item matches the album currently playing on the selected device
 */
object PlaylistBuilder {

    // ========================================================================
    // fromContentBean() - main deserializer
    // ========================================================================

    fun fromContentBean(contentBean: ContentBean?): BaseLPPlayMusicList? {
        // A null bean returns null before anything is deserialised.
        if (contentBean == null) return null
        val source = contentBean.source
        // Stays null when the source matches no branch below, so an unknown or null tag returns
        // null rather than throwing.
        var baseLPPlayMusicList: BaseLPPlayMusicList? = null
        // Source tags are compared exactly and case-sensitively, so "Prime", "newTuneIn",
        // "Rhapsody" and "ZentaliaSpotify" are the stored tags, not display names. A new service
        // needs a branch here and usually one in getAccountForSource.
        if (source == "Prime") {
            baseLPPlayMusicList = GsonUtils.fromJson(contentBean.musicItemData, AmazonMusicLPPlayMusicList::class.java)
        } else if (source == "Tidal") {
            baseLPPlayMusicList = GsonUtils.fromJson(contentBean.musicItemData, TidalLPPlayMusicList::class.java)
        } else if (source == "newTuneIn") {
            baseLPPlayMusicList = GsonUtils.fromJson(contentBean.musicItemData, TuneInLPPlayMusicList::class.java)
        } else if (source == "vTuner") {
            baseLPPlayMusicList = GsonUtils.fromJson(contentBean.musicItemData, VTunerLPPlayMusicList::class.java)
        } else if (source == "iHeartRadio") {
            baseLPPlayMusicList = GsonUtils.fromJson(contentBean.musicItemData, IHeartRadioLPPlayMusicList::class.java)
        } else if (source == "Deezer") {
            baseLPPlayMusicList = GsonUtils.fromJson(contentBean.musicItemData, DeezerLPPlayMusicList::class.java)
        } else if (source == AppConstants.remoteLocalTag) {
            baseLPPlayMusicList = GsonUtils.fromJson(contentBean.musicItemData, LocalMusicLPPlayMusicList::class.java)
        } else if (source == "Qobuz") {
            baseLPPlayMusicList = GsonUtils.fromJson(contentBean.musicItemData, QobuzLPPlayMusicList::class.java)
        } else if (source == "IxsaVex") {
            baseLPPlayMusicList = GsonUtils.fromJson(contentBean.musicItemData, IxsaVexLPPlayMusicList::class.java)
        } else if (source == "Rhapsody") {
            // The Rhapsody tag is read into NapsterLPPlayMusicList, so both names share one stored
            // JSON shape.
            baseLPPlayMusicList = GsonUtils.fromJson(contentBean.musicItemData, NapsterLPPlayMusicList::class.java)
        } else if (source == "ZentaliaSpotify") {
            baseLPPlayMusicList = GsonUtils.fromJson(contentBean.musicItemData, SpotifyLPPlayMusicList::class.java)
        } else if (source == "ElmeTec") {
            baseLPPlayMusicList = GsonUtils.fromJson(contentBean.musicItemData, ElmeTecLPPlayMusicList::class.java)
        } else if (source == "SoundCloud") {
            baseLPPlayMusicList = GsonUtils.fromJson(contentBean.musicItemData, SoundCloudLPPlayMusicList::class.java)
        } else if (source == "RadioParadise") {
            baseLPPlayMusicList = GsonUtils.fromJson(contentBean.musicItemData, RadioParadiseLPPlayMusicList::class.java)
        } else if (source == "Deezer2") {
            // Deezer2LPPlayMusicList is a separate class from DeezerLPPlayMusicList, so data saved
            // under one tag cannot be read under the other.
            baseLPPlayMusicList = GsonUtils.fromJson(contentBean.musicItemData, Deezer2LPPlayMusicList::class.java)
        } else if (source == "Pandora") {
            baseLPPlayMusicList = GsonUtils.fromJson(contentBean.musicItemData, PandoraLPPlayMusicList::class.java)
        } else if (source == "UPnPServer") {
            baseLPPlayMusicList = GsonUtils.fromJson(contentBean.musicItemData, NASLPPlayMusicList::class.java)
        } else if (source == "Zentalia Radio") {
            baseLPPlayMusicList = GsonUtils.fromJson(contentBean.musicItemData, ZentaliaRadioLPPlayMusicList::class.java)
        } else if (source == "SleepSound" || source == "SleepRadio") {
            baseLPPlayMusicList = GsonUtils.fromJson(contentBean.musicItemData, SleepSoundLPPlayMusicList::class.java)
        }
        return baseLPPlayMusicList
    }

    // ========================================================================
    // Deezer builders
    // ========================================================================

    @JvmStatic
    fun buildDeezerList(deezerEntry: DeezerEntry?, headType: Int, playIndex: Int): LPPlayMusicList? {
        // stepType 1 for head type 4, otherwise 2
        val stepType = if (headType == 4) 1 else 2
        // Worked example: buildDeezerList(entry, 4, 0) passes stepType 1, while headType 2 passes
        // 2. @JvmStatic lets Java callers reach it as a static method.
        return buildDeezerListWithStep(deezerEntry, headType, playIndex, stepType)
    }

    /**
     * Callers that need a stepType other than the one derived from headType call this directly.
     */
    fun buildDeezerListWithStep(deezerEntry: DeezerEntry?, headType: Int, playIndex: Int, stepType: Int): LPPlayMusicList? {
        val lPPlayMusicList = LPPlayMusicList()
        // This DeezerRepository is the com.galsaza.action.deezer one, not the com.garlemex class
        // imported under the alias Deezer2Manager.
        lPPlayMusicList.account = DeezerRepository.buildAccount()

        val lPPlayHeader = LPPlayHeader()
        // A null entry still produces a list: headTitle and searchUrl stay null and the single
        // list slot holds null, so consumers must handle a null item.
        lPPlayHeader.headTitle = deezerEntry?.title
        lPPlayHeader.mediaSource = "Deezer"
        lPPlayHeader.headType = headType
        lPPlayHeader.searchUrl = deezerEntry?.url
        lPPlayMusicList.header = lPPlayHeader

        val list = ArrayList<LPPlayItem?>()
        // The stepType goes into the play item through covert2DeezerPlayItem; the header never
        // receives it.
        list.add(deezerEntry?.covert2DeezerPlayItem(stepType))
        lPPlayMusicList.list = list
        // playIndex is stored as given and is not checked against the list, which here always has
        // exactly one slot.
        lPPlayMusicList.index = playIndex
        return lPPlayMusicList
    }

    // ========================================================================
    // IHeartRadio builder (dispatches on the item type)
    // ========================================================================

    fun buildIHeartRadioList(obj: Any?): LPPlayMusicList {
        val lPPlayMusicList = LPPlayMusicList()
        // Uses the same account source that getAccountForSource returns for "iHeartRadio".
        lPPlayMusicList.account = IHeartRadioApi.createLpAccount()
        val lPPlayHeader = LPPlayHeader()
        lPPlayHeader.mediaSource = "iHeartRadio"
        val arrayList = ArrayList<LPPlayItem?>()

        // The is-checks run in order and the first match wins. Episode gets headType 8 and
        // SearchPodcastItem gets 6; every other recognised type gets 4.
        if (obj is CustomRadio) {
            lPPlayHeader.headTitle = obj.title
            lPPlayHeader.headType = 4
            arrayList.add(obj.toPlayItem())
        } else if (obj is Episode) {
            lPPlayHeader.headTitle = obj.title
            lPPlayHeader.headType = 8
            arrayList.add(obj.toPlayItem())
        } else if (obj is FavoriteItem) {
            lPPlayHeader.headTitle = obj.title
            lPPlayHeader.headType = 4
            arrayList.add(obj.toPlayItem())
        } else if (obj is ForYouItem) {
            lPPlayHeader.headTitle = obj.title
            lPPlayHeader.headType = 4
            arrayList.add(obj.toPlayItem())
        } else if (obj is IHeartRadioStation) {
            lPPlayHeader.headTitle = obj.title
            lPPlayHeader.headType = 4
            arrayList.add(obj.toPlayItem())
        } else if (obj is LiveRadioItem) {
            lPPlayHeader.headTitle = obj.title
            lPPlayHeader.headType = 4
            arrayList.add(obj.toPlayItem())
        } else if (obj is RecentItem) {
            lPPlayHeader.headTitle = obj.title
            lPPlayHeader.headType = 4
            arrayList.add(obj.toPlayItem())
        } else if (obj is SearchStationItem) {
            // The only branch that takes the header title from trackName instead of title.
            lPPlayHeader.headTitle = obj.trackName
            lPPlayHeader.headType = 4
            arrayList.add(obj.toPlayItem())
        } else if (obj is SearchArtistItem) {
            lPPlayHeader.headTitle = obj.title
            lPPlayHeader.headType = 4
            arrayList.add(obj.toPlayItem())
        } else if (obj is SearchPodcastItem) {
            lPPlayHeader.headTitle = obj.title
            lPPlayHeader.headType = 6
            arrayList.add(obj.toPlayItem())
        } else if (obj is SearchSongItem) {
            lPPlayHeader.headTitle = obj.title
            lPPlayHeader.headType = 4
            arrayList.add(obj.toPlayItem())
        }
        // When obj is null or of any other type, headTitle and headType keep LPPlayHeader's
        // defaults and an empty list is returned, never null.
        lPPlayMusicList.header = lPPlayHeader
        lPPlayMusicList.list = arrayList
        return lPPlayMusicList
    }

    // ========================================================================
    // vTuner builder
    // ========================================================================

    fun buildVTunerList(vTunerStationItem: VTunerStationItem?): LPPlayMusicList {
        val lPPlayMusicList = LPPlayMusicList()
        // Takes the account from the VTunerTokerItem singleton, the same value getAccountForSource
        // returns for "vTuner".
        lPPlayMusicList.account = VTunerTokerItem.getInstance().account
        val lPPlayHeader = LPPlayHeader()
        lPPlayHeader.headTitle = vTunerStationItem?.StationName
        lPPlayHeader.mediaSource = "vTuner"
        // The only builder in this object that sets mediaType.
        lPPlayHeader.mediaType = "STATION-NETWORK"
        lPPlayHeader.headType = 4
        lPPlayMusicList.header = lPPlayHeader
        val list = ArrayList<LPPlayItem?>()
        // A null station leaves headTitle null and puts one null entry in the list.
        list.add(vTunerStationItem?.covert2PlayItem())
        lPPlayMusicList.list = list
        return lPPlayMusicList
    }

    // ========================================================================
    // Rhapsody builder
    // ========================================================================

    @JvmStatic
    fun buildRhapsodyList(item: LPPlayItem, searchUrl: String): LPPlayMusicList {
        val result = LPPlayMusicList()
        result.account = RhapsodyService.getAccount()
        // Uses the Napster header subclass, which matches the NapsterLPPlayMusicList class that
        // fromContentBean uses for the Rhapsody tag.
        val result2 = NapsterPlayHeader()
        result2.headTitle = item.trackName
        result2.headId = item.trackId
        result2.mediaSource = "Rhapsody"
        // headType is copied from the item's itemType, so the header's type follows whatever item
        // the caller passes in.
        result2.headType = item.itemType
        result2.searchUrl = searchUrl
        result.header = result2
        // The caller's own item object goes into the list; mutableListOf stores the reference and
        // does not copy it.
        result.list = mutableListOf(item)
        return result
    }

    // ========================================================================
    // Qobuz builders (3 variants)
    // ========================================================================

    // Qobuz single track
    fun buildQobuzTrackList(playItem: LPPlayItem): LPPlayMusicList {
        val lPPlayMusicList = LPPlayMusicList()
        lPPlayMusicList.account = QobuzAlbumLoader.getAccount()
        // headType is fixed at 5. No headTitle or searchUrl is set for a single track.
        val lPPlayHeader = QobuzPlayHeader()
        lPPlayHeader.mediaSource = "Qobuz"
        lPPlayHeader.headType = 5

        val list = ArrayList<LPPlayItem?>()
        // Sets stepType on the caller's playItem, so the caller still sees the change after this
        // returns.
        playItem.stepType = 1
        list.add(playItem)

        lPPlayMusicList.header = lPPlayHeader
        lPPlayMusicList.list = list
        return lPPlayMusicList
    }

    // Qobuz album/playlist -> LPPlayMusicList
    @JvmStatic
    fun buildQobuzAlbumList(obj: Any?, searchUrl: String): LPPlayMusicList? {
        // Returns a non-null list on every path even though the declared return type is nullable.
        val lPPlayMusicList = LPPlayMusicList()
        lPPlayMusicList.account = QobuzAlbumLoader.getAccount()
        val lPPlayHeader = QobuzPlayHeader()
        lPPlayHeader.mediaSource = "Qobuz"
        lPPlayHeader.searchUrl = searchUrl
        val arrayList = ArrayList<LPPlayItem?>()

        // A new-release item yields headType 2 and a playlist item yields headType 1. Any other
        // obj leaves the list empty and the header without title or type.
        if (obj is QobuzNewReleasesItem) {
            lPPlayHeader.headTitle = obj.title
            lPPlayHeader.headType = 2
            arrayList.add(obj.covert2PlayItem())
        } else if (obj is QobuzPlaylistItem) {
            lPPlayHeader.headTitle = obj.name
            lPPlayHeader.headType = 1
            arrayList.add(obj.covert2PlayItem())
        }
        lPPlayMusicList.header = lPPlayHeader
        lPPlayMusicList.list = arrayList
        return lPPlayMusicList
    }

    // Qobuz search -> LPPlayMusicList
    fun buildQobuzSearchList(name: String): LPPlayMusicList? {
        // The search text serves as headTitle, headId, trackName and trackId, so the single item
        // stands in for the whole query.
        val lPPlayMusicList = LPPlayMusicList()
        lPPlayMusicList.account = QobuzAlbumLoader.getAccount()
        val lPPlayHeader = QobuzPlayHeader()
        lPPlayHeader.mediaSource = "Qobuz"
        lPPlayHeader.headTitle = name
        lPPlayHeader.headType = 0
        lPPlayHeader.headId = name

        val arrayList = ArrayList<LPPlayItem?>()

        val lPPlayItem = LPPlayItem()
        lPPlayItem.trackName = name
        lPPlayItem.trackId = name
        // stepType 2 here, against 1 for a single track in buildQobuzTrackList.
        lPPlayItem.stepType = 2

        arrayList.add(lPPlayItem)

        lPPlayMusicList.header = lPPlayHeader
        lPPlayMusicList.list = arrayList
        return lPPlayMusicList
    }

    // ========================================================================
    // Account builder (maps service name to LPAccount)
    // ========================================================================

    fun getAccountForSource(serviceName: String?): LPAccount {
        // A null name, or a tag with no branch below, returns a new empty LPAccount. Tags that
        // fromContentBean accepts, such as UPnPServer, RadioParadise, SleepSound or the local tag,
        // have no branch here and get that empty account.
        if (serviceName != null) {
            when (serviceName) {
                "Deezer" -> return DeezerRepository.buildAccount()
                "iHeartRadio" -> return IHeartRadioApi.createLpAccount()
                "ZentaliaSpotify" -> return SpotifyManager.getAccount()
                "Zentalia Radio" -> return RadioManager.getInstance().createAccount()
                "Pandora" -> return PandoraDataStore.createAccount()
                "Qobuz" -> return QobuzAlbumLoader.getAccount()
                "Rhapsody" -> return RhapsodyService.getAccount()
                "SoundCloud" -> return SoundCloudManager.getAccount()
                "IxsaVex" -> return IxsaVexManager.getInstance().account
                "Deezer2" -> return Deezer2Manager.buildAccount()
                "ElmeTec" -> return ElmeTecService.getInstance().buildAccount()
                "Tidal" -> return TidalManager.getInstance().account
                "Prime" -> return AmazonMusicManager.getInstance().buildAccount()
                "newTuneIn" -> return TuneInManager.getInstance().buildAccount()
                "vTuner" -> return VTunerTokerItem.getInstance().account
            }
        }
        return LPAccount()
    }

    // ========================================================================
    // Utility methods
    // ========================================================================

    /**
     * Get the trackUrl of the first item of a UPnPServer ContentBean, or an empty string.
     */
    fun getFirstTrackUrl(contentBean: ContentBean?): String {
        var url: String? = null
        // Only UPnPServer beans are deserialised; any other source returns "" without parsing
        // musicItemData.
        if (contentBean?.source == "UPnPServer") {
            url = fromContentBean(contentBean)
                ?.toLPPLayMusicList()?.list?.firstOrNull()?.trackUrl
        }
        // Any null along the chain (unknown source, no list, empty list, null trackUrl) ends up as
        // the empty string.
        return url ?: ""
    }

    /**
     * Get the stepType of the first item in the ContentBean, or 0.
     */
    fun getFirstStepType(contentBean: ContentBean?): Int {
        // Works for every tag fromContentBean knows. Example: a null bean, an unmatched source or
        // an empty list all return 0, so 0 cannot tell "no item" apart from an item whose stepType
        // is 0.
        return fromContentBean(contentBean)
            ?.toLPPLayMusicList()?.list?.firstOrNull()?.stepType ?: 0
    }

    // ========================================================================
    // Album info matching (shared across services)
    // ========================================================================

    fun isCurrentAlbumMatch(source: String?, itemId: String?, extraId: String?, trackUri: String?, index: Int): Boolean {
        // Reads global state: with no selected device, no devInfoExt or no albumInfo, the method
        // returns false.
        val device = WAApplication.applicationInstance.selectedDevice
        if (device != null) {
            device.devInfoExt?.let {
                val albumInfo = it.albumInfo
                if (albumInfo != null) {

                    // Source match: direct, or spotify sub-source
                    val sourceMatch = (source == albumInfo.sourceType
                            || (source == "ZentaliaSpotify" && albumInfo.sourceType?.contains("spotify") == true))

                    // Example: source "ZentaliaSpotify" with sourceType "spotifyConnect" passes
                    // through the contains check even though the strings differ.
                    if (!sourceMatch) {
                        return false
                    }

                    // Only index values 5 and 4 have their own rules; any other index goes
                    // straight to the fallback checks below.
                    if (index == 5) {
                        if (source == "iHeartRadio" && albumInfo is IHeartRadioAlbumInfo) {
                            // Returns the comparison directly, so a StationID mismatch gives false
                            // without reaching the fallback.
                            return albumInfo.StationID == itemId
                        }
                        if (source == "Rhapsody" && albumInfo is RhapsodyAlbumInfo) {
                            // With index 5 Rhapsody compares TrackId; with index 4 it compares
                            // StationId instead.
                            return albumInfo.TrackId == itemId
                        }
                        if (source == "UPnPServer") {
                            // An empty or null trackUri never matches, even if the device's
                            // dlnaTrackURI is also empty.
                            if (trackUri.isNullOrEmpty()) {
                                return false
                            }
                            // Reads dlnaTrackURI from the selected device again instead of from
                            // the device captured above.
                            val currentUri = WAApplication.applicationInstance.selectedDevice?.devInfoExt?.dlnaTrackURI
                            return trackUri == currentUri
                        }
                        // Any sourceType containing "spotify" returns here regardless of the
                        // source tag, since the source check above already passed.
                        if (albumInfo.sourceType?.contains("spotify") == true) {
                            // Compares against MusicManager.metaData, not against any field of
                            // albumInfo.
                            return MusicManager.metaData == itemId
                        }
                    } else if (index == 4) {
                        if (source == "Deezer") {
                            // A Deezer item with index 4 returns here and never reaches the
                            // realSongId fallback.
                            return itemId == albumInfo.id
                        }
                        // Prime and IxsaVex match on extraId against MusicManager.metaInfo; a
                        // non-match falls through to later checks instead of returning false.
                        if ((source == "Prime" || source == "IxsaVex") && extraId == MusicManager.metaInfo) {
                            return true
                        }
                        // Returns only on a match. Otherwise it falls through, and the fallback
                        // repeats the same comparison with an added non-empty check, so a mismatch
                        // ends as false.
                        if (source == "vTuner" && itemId == albumInfo.realSongId) {
                            return true
                        }
                        if (source == "iHeartRadio" && albumInfo is IHeartRadioAlbumInfo) {
                            return albumInfo.StationID == itemId
                        }
                        if (source == "Rhapsody" && albumInfo is RhapsodyAlbumInfo) {
                            return albumInfo.StationId == itemId
                        }
                        if (source == "ElmeTec") {
                            // ElmeTec compares the album's headerId, not its id or realSongId.
                            return albumInfo.headerId == itemId
                        }
                    }

                    // Fallback: realSongId match
                    if (source == "newTuneIn") {
                        // newTuneIn returns this comparison for every index and skips the
                        // non-empty guard used in the next check.
                        return itemId == albumInfo.realSongId
                    }
                    // Example: itemId "42" with realSongId "42" returns true; a null or empty
                    // itemId never matches here.
                    if (!itemId.isNullOrEmpty() && itemId == albumInfo.realSongId) {
                        return true
                    }
                }
            }
        }
        // Reached when nothing above matched, including every case where the device or album info
        // is missing.
        return false
    }
}

/*
 * Holds the app context and data protocol for the SoundCloud module and builds each API call it
 * makes. Every request goes through get, post, put or delete. These first ask
 * LPSoundCloudTokenManager for an access token and let a request callback make the HTTP call once
 * the token arrives, so replies reach callers on a pool thread. getTrackList and
 * getLibraryPlaylists each start two requests that fill one shared data object. initialize must
 * run first, because the stored context backs preferences, string lookup and the token
 * credentials.
 */
package com.zentalia.soundcloud.api

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.app.playkit.DataCallback
import com.k.callback.MusicListCallback
import com.k.callback.MusicListLoadCallback
import com.k.callback.StringResultCallback
import com.music.soundcloud.api.SoundCloudUrls
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.utils.LogUtils
import com.zentalia.lpmssoundcloud.auth.LPSoundCloudTokenManager
import com.zentalia.lpmssoundcloud.bean.SoundCloudDetailData
import com.zentalia.lpmssoundcloud.bean.SoundCloudLibraryPlaylistsData
import com.zentalia.lpmssoundcloud.bean.SoundCloudPlayItem
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * Suppresses the static-field-leak lint warning that comes from keeping a Context in this object.
 */
@SuppressLint("StaticFieldLeak")
object SoundCloudManager {
    /**
     * Set only by initialize and null until then, so getPreferences returns null and
     * getStringByName relies on the passed context.
     */
    private var appContext: Context? = null
    private var protocol: DataCallback? = null

    fun initialize(context: Context, protocol: DataCallback) {
        appContext = context
        SoundCloudManager.protocol = protocol
        // The credentials come from three string resources; if there are no resources, they are
        // not set.
        context.resources?.let {
            LPSoundCloudTokenManager.instance.setCredentials(
                it.getString(AppStringIds.idOne),
                it.getString(AppStringIds.idThree),
                it.getString(AppStringIds.idTwo)
            )
        }
    }

    fun getPreferences(): SharedPreferences? {
        return appContext?.getSharedPreferences("sound_cloud_data", Context.MODE_PRIVATE)
    }

    fun getProtocol(): DataCallback? {
        return protocol
    }

    fun getStringByName(context: Context?, stringId: String): String? {
        var result: String? = stringId
        try {
            val ctx = context ?: appContext
            // getIdentifier returns 0 for an unknown name and getString(0) throws, which is what
            // triggers the fallback; -1 only arises when resources are null. With no context at
            // all the result is null, not the key.
            result = if (ctx != null) {
                ctx.getString(ctx.resources?.getIdentifier(stringId, "string", ctx.packageName) ?: -1)
            } else {
                null
            }
        } catch (e: Exception) {
            // an unknown key falls back to the key itself
        }
        return result
    }

    fun getAppContext(): Context? {
        return appContext
    }

    /**
     * Returns an account tagged with source SoundCloud. Token, expiry, name and id are filled only
     * when the token manager has user info; otherwise they keep the LPAccount defaults.
     */
    fun getAccount(): LPAccount {
        val bindDevice = LPAccount()
        bindDevice.source = "SoundCloud"
        val tokenInfo = LPSoundCloudTokenManager.instance.getUserInfo()
        tokenInfo?.let {
            bindDevice.expiredIn = tokenInfo.expires
            bindDevice.token = tokenInfo.accessToken
            bindDevice.userName = tokenInfo.showName
            bindDevice.userId = tokenInfo.userId
        }
        return bindDevice
    }

    /**
     * Unlike put, post and delete, get does not reject an empty url before asking for a token.
     */
    fun get(url: String, callback: StringResultCallback?) {
        LogUtils.logDebug("LPMSSoundCloud", "url = $url")
        LPSoundCloudTokenManager.instance.requestAccessToken(GetRequestCallback(callback, url))
    }

    private fun put(url: String?, body: RequestBody, callback: StringResultCallback?) {
        LogUtils.logDebug("LPMSSoundCloud", "url = $url")
        if (url.isNullOrEmpty()) {
            callback?.onError(Exception("url is null"))
            return
        }
        LPSoundCloudTokenManager.instance.requestAccessToken(PutRequestCallback(callback, url, body))
    }

    fun post(url: String?, body: RequestBody, callback: StringResultCallback?) {
        LogUtils.logDebug("LPMSSoundCloud", "url = $url")
        if (url.isNullOrEmpty()) {
            callback?.onError(Exception("url is null"))
            return
        }
        LPSoundCloudTokenManager.instance.requestAccessToken(PostRequestCallback(callback, url, body))
    }

    fun delete(url: String?, body: RequestBody?, callback: StringResultCallback?) {
        LogUtils.logDebug("LPMSSoundCloud", "url = $url")
        if (url.isNullOrEmpty()) {
            callback?.onError(Exception("url is null"))
            return
        }
        LPSoundCloudTokenManager.instance.requestAccessToken(DeleteRequestCallback(callback, url, body))
    }

    /**
     * itemType 3, the type getItemDetail fetches as a user, is liked with PUT. Any other item, or
     * a null item, is liked with POST. Both send an empty body to the same like URL.
     */
    fun like(item: SoundCloudPlayItem?, callback: StringResultCallback?) {
        if (item != null && item.itemType == 3) {
            put(SoundCloudUrls.getLikeUrl(item), RequestBody.create(null, ""), callback)
        } else {
            val url = SoundCloudUrls.getLikeUrl(item)
            val body = RequestBody.create(null, "")
            post(url, body, callback)
        }
    }

    /**
     * Unliking uses DELETE on the like URL, whatever the item type.
     */
    fun unlike(item: SoundCloudPlayItem?, callback: StringResultCallback?) {
        delete(SoundCloudUrls.getLikeUrl(item), null, callback)
    }

    /**
     * Sends
     * {"playlist":{"title":name,"description":...,"sharing":"private","tracks":[{"id":songId}]}};
     * with no songId the tracks array stays empty.
     */
    fun createPlaylist(name: String?, songId: String?, callback: StringResultCallback?) {
        val playlist = JSONObject()
        playlist.put("title", name)
        playlist.put("description", "Playlist for test purposes")
        playlist.put("sharing", "private")
        val tracks = JSONArray()
        if (!songId.isNullOrEmpty()) {
            val track = JSONObject()
            track.put("id", songId)
            tracks.put(track)
        }
        playlist.put("tracks", tracks)
        val json = JSONObject()
        json.put("playlist", playlist)
        LogUtils.logDebug("LPMSSoundCloud", "createPlaylist = $json")
        val body = RequestBody.create("application/json; charset=UTF-8".toMediaTypeOrNull(), json.toString())
        post("https://api.soundcloud.com/playlists", body, callback)
    }

    /**
     * Posts {"track_urn": songId} to the playlist's tracks endpoint.
     */
    fun addTrackToPlaylist(playlistId: String?, songId: String?, callback: StringResultCallback?) {
        val track = JSONObject()
        track.put("track_urn", songId)

        LogUtils.logDebug("LPMSSoundCloud", "addTrackToPlaylist = $track")
        val url = "https://api-partners.soundcloud.com/playlists/" + playlistId + "/tracks"
        val body = RequestBody.create("application/json; charset=UTF-8".toMediaTypeOrNull(), track.toString())
        post(url, body, callback)
    }

    fun deletePlaylist(playlistId: String?, callback: StringResultCallback?) {
        delete("https://api.soundcloud.com/playlists/" + playlistId, null, callback)
    }

    fun deleteTrackFromPlaylist(playlistId: String?, trackId: String?, callback: StringResultCallback?) {
        delete(SoundCloudUrls.getPlaylistTrackUrl(trackId, playlistId), null, callback)
    }

    /**
     * Asks for up to 200 playlists from offset 0 with an empty user id and passes the reply to
     * LibraryPlaylistsCallback2 together with the given title.
     */
    fun getUserPlaylists(title: String?, callback: MusicListCallback?) {
        val url = SoundCloudUrls.getUserPlaylistsUrl("", 0, 200)
        get(url, LibraryPlaylistsCallback2(title, callback))
    }

    /**
     * Both requests fill the same library data object.
     */
    fun getLibraryPlaylists(fatherItem: SoundCloudPlayItem, callback: MusicListCallback?) {
        // The two requests run at the same time and may complete in either order.
        val data = SoundCloudLibraryPlaylistsData()
        val url = SoundCloudUrls.getLikedPlaylistsUrl(0, 200)
        get(url, LibraryPlaylistsCallback(fatherItem, data, callback))
        // The user's own playlists go through getUserPlaylists, with the shared data wrapped in a
        // PlaylistsCallback.
        getUserPlaylists("", PlaylistsCallback(data, callback))
    }

    /**
     * Loads the item's own list and the related user's list into one detail data object.
     */
    fun getTrackList(item: SoundCloudPlayItem?, context: Context?, callback: MusicListCallback?) {
        // A null item is reported as an error, whereas getItemDetail returns silently.
        if (item == null) {
            callback?.onError(Exception("null father"))
            return
        }
        // Shared by TrackListCallback (flag true) and ArtistTracksCallback (flag false); each one
        // also reports null when it fails.
        val data = SoundCloudDetailData(item.itemType, item.trackArtist, item.trackId)
        get(item.path, TrackListCallback(item, context, data, callback))
        val artistId = item.artistId
        // For itemType 3 the item's trackId serves as the user id, otherwise its artistId does; a
        // type 3 item with trackId 42 asks for user 42's playlists.
        val url = SoundCloudUrls.getUserPlaylistsUrl(if (item.itemType == 3) item.trackId else artistId, 0, 200)
        get(url, ArtistTracksCallback(item, data, context, callback))
    }

    /**
     * With no artistId it falls back to the liked-playlists URL; the reply is then filtered by
     * TracksFilterCallback.
     */
    fun getArtistPlaylists(fatherItem: SoundCloudPlayItem, callback: MusicListCallback?) {
        val url: String
        if (fatherItem.artistId.isNullOrEmpty()) {
            url = SoundCloudUrls.getLikedPlaylistsUrl(0, 200)
        } else {
            url = SoundCloudUrls.getUserPlaylistsUrl(fatherItem.artistId, 0, 200)
        }
        get(url, TracksFilterCallback(fatherItem, callback))
    }

    /**
     * Picks the detail URL by itemType: type 3 uses getUserUrl with trackId, type 5 uses
     * getTrackUrl with urn, and any other type uses getPlaylistUrl with urn. A null item returns
     * without calling the callback.
     */
    fun getItemDetail(item: SoundCloudPlayItem?, callback: StringResultCallback) {
        if (item == null) {
            return
        }
        var url: String
        when (item.itemType) {
            3 -> {
                url = SoundCloudUrls.getUserUrl(item.trackId)
            }
            5 -> {
                url = SoundCloudUrls.getTrackUrl(item.urn)
            }
            else -> {
                url = SoundCloudUrls.getPlaylistUrl(item.urn)
            }

        }

        get(url, callback)
    }

    /**
     * The item carries the search URL as its path and a title naming the kind of search. Only song
     * searches (type 5) set itemType, and any other searchType keeps the item's default name.
     */
    fun search(keywords: String, searchType: Int, offset: Int, limit: Int, callback: MusicListLoadCallback) {
        val item = SoundCloudPlayItem()
        item.path = SoundCloudUrls.getSearchUrl(searchType, keywords, offset, limit)
        when (searchType) {
            1 -> {
                item.trackName = "Search-Playlists"
            }
            2 -> {
                item.trackName = "Search-Albums"
            }
            3 -> {
                item.trackName = "Search-Users"
            }
            5 -> {
                item.itemType = 5
                item.trackName = "Search-Songs"
            }
        }
        get(item.path, PlayItemCallback(callback, item))
    }
}

/*
 * Wraps the music service's web API for the app: it keeps the application Context, loads client
 * credentials from resources, and turns each operation into a URL from SpotifyUrls plus an
 * optional request body. Every network call first asks SpotifyAuth for an access token and only
 * then runs the request: reads go through GetRequestCallback, bodies through PostRequestCallback
 * or PutRequestCallback, and deletes run inline on the ThreadPoolUtils pool. loadRelatedTracks
 * fires four requests at once and joins them in collectResults, which the callbacks share through
 * one counter and four AtomicReference slots. init has to run first, or getPreferences returns
 * null and no credentials are set.
 */
package com.spotify.sdk

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Log
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.okhttp.SharedHttpClient
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmdpkit.utils.LogUtils
import com.zentalia.lpmdpkit.utils.ThreadPoolUtils
import com.zentalia.lpmsspotify.bean.AddToPlaylistTracksBean
import com.zentalia.lpmsspotify.bean.SpotifyCreatePlaylistBean
import com.zentalia.lpmsspotify.bean.SpotifyHeader
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem
import com.zentalia.lpmsspotify.bean.SpotifyRequestResult
import com.spotify.sdk.auth.SpotifyAuth
import com.spotify.sdk.callback.PlayListCallback
import com.spotify.sdk.callback.PlayMusicCallback
import com.spotify.sdk.callback.ResultCallback
import com.spotify.sdk.callback.TokenCallback
import com.teldalio.spotify.api.SpotifyUrls
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * The object keeps a Context in a static field for the life of the process, which is what the lint
 * suppression covers; init should be given a long-lived context such as the application context.
 */
@SuppressLint("StaticFieldLeak")
object SpotifyManager {

    /** The single instance, under the name its callers use. */
    @JvmField
    val instance: SpotifyManager = this
    /**
     * Set only by init and null until then.
     */
    private var appContext: Context? = null

    @JvmStatic
    fun getPreferences(): SharedPreferences? {
        // Returns null before init; after it, every call opens the same private "spotify_data"
        // file, so callers must handle the null case.
        return if (appContext != null) appContext!!.getSharedPreferences(
            "spotify_data",
            Context.MODE_PRIVATE
        ) else null
    }

    fun init(context: Context) {
        appContext = context
        val resources = context.resources
        // With no resources the credentials are not passed, and SpotifyAuth keeps whatever it
        // already had.
        if (resources != null) {
            SpotifyAuth.setCredentials(
                resources.getString(ResIds.firstCredential),
                resources.getString(ResIds.secondCredential),
                resources.getString(ResIds.thirdCredential)
            )
        }
    }

    @JvmStatic
    fun getAccount(): LPAccount {
        val userInfo = SpotifyAuth.getSavedUserInfo()
        val lpAccount = LPAccount()
        lpAccount.source = "ZentaliaSpotify"
        lpAccount.token = userInfo?.access_token
        lpAccount.refreshToken = userInfo?.refresh_token
        // An expires_in of 3600 becomes 3600L, and a missing value becomes 0.
        lpAccount.expiredIn = userInfo?.expires_in?.toLong() ?: 0
        lpAccount.userName = userInfo?.user?.display_name
        lpAccount.userId = userInfo?.user?.id
        return lpAccount
    }

    @JvmStatic
    fun getCountry(): String {
        val userInfo = SpotifyAuth.getSavedUserInfo()
        // Falls back to "US" when no user is saved or the saved user has no country.
        return userInfo?.user?.country ?: "US"
    }

    fun fetchAccessToken(callback: ResultCallback) {
        // Only delegates; the result arrives as a string through the callback.
        SpotifyAuth.fetchUserInfo(callback)
    }

    fun loadRelatedTracks(
        playItem: SpotifyPlayItem,
        callback: PlayListCallback?
    ) {
        // The counter is wrapped so that all four section callbacks and collectResults share one
        // object. It reaches 4 once every section has reported.
        val completedCount = AtomicReference<AtomicInteger?>(AtomicInteger(0))
        val topTracksRef = AtomicReference<LPPlayMusicList?>()
        val popularReleasesRef = AtomicReference<LPPlayMusicList?>()
        val featuredAdeleRef = AtomicReference<LPPlayMusicList?>()
        val fansAlsoLikeRef = AtomicReference<LPPlayMusicList?>()

        // 1. Top Songs
        val topTracksUrl = playItem.path
        // The top songs request uses the item's path unchanged as its URL.
        fetchUrl(topTracksUrl, object : ResultCallback {
            override fun onError(e: Exception?) {
                collectResults(
                    completedCount,
                    topTracksRef,
                    popularReleasesRef,
                    featuredAdeleRef,
                    fansAlsoLikeRef,
                    callback
                )
            }

            override fun onSuccess(s: String?) {
                val result = GsonUtils.fromJson(s, SpotifyRequestResult::class.java)
                if (result != null) {
                    val topTracks: LPPlayMusicList? = result.getLPPlayMusicList(playItem)
                    if (topTracks != null) {
                        val header = topTracks.header
                        if (header is SpotifyHeader) {
                            header.headLessTitle = "Popular"
                        }
                        // 只保留前5个
                        val tracks = topTracks.list
                        // Trims the list to its first five items: a list of 12 keeps indices 0 to
                        // 4, and a list of four or fewer is left as it is.
                        if (tracks != null && tracks.size > 4) {
                            val limited: MutableList<LPPlayItem?> = ArrayList<LPPlayItem?>()
                            for (i in 0..4) {
                                limited.add(tracks.get(i) as SpotifyPlayItem)
                            }
                            topTracks.list = limited
                        }
                        // The slot is filled before collectResults runs, so the join can see this
                        // section.
                        topTracksRef.set(topTracks)
                    }
                    collectResults(
                        completedCount,
                        topTracksRef,
                        popularReleasesRef,
                        featuredAdeleRef,
                        fansAlsoLikeRef,
                        callback
                    )
                } else {
                    // A body that does not parse is routed to onError, so this section still adds
                    // exactly one to the counter.
                    onError(null)
                }
            }
        })

        // 2. Popular Releases
        val popularReleasesUrl =
            SpotifyUrls.albumsUrl(playItem.trackId, 0, 50, "")
        // The albums query is called with an empty type argument, unlike the appears_on query
        // below.
        fetchUrl(popularReleasesUrl, object : ResultCallback {
            override fun onError(e: Exception?) {
                collectResults(
                    completedCount,
                    topTracksRef,
                    popularReleasesRef,
                    featuredAdeleRef,
                    fansAlsoLikeRef,
                    callback
                )
            }

            override fun onSuccess(s: String?) {
                val result = GsonUtils.fromJson(s, SpotifyRequestResult::class.java)
                if (result != null) {
                    val popularReleases = result.getLPPlayMusicList(playItem)
                    if (popularReleases != null) {
                        val header = popularReleases.header
                        if (header is SpotifyHeader) {
                            header.headLessTitle = "Popular releases"
                            header.headType = 0
                            // The see-all link repeats the same albums query, so the discography
                            // page starts from the same data.
                            header.searchUrl =
                                SpotifyUrls.albumsUrl(playItem.trackId, 0, 50, "")
                            header.setSeeDiscography(true)
                        }
                    }
                    // Dedupes by track name and keeps the last copy of each name. It also runs
                    // when popularReleases is null and then simply returns null.
                    val deduped =
                        dedupeTracks(popularReleases, false)
                    // 只保留前4个
                    if (deduped != null) {
                        val tracks = deduped.list
                        // Same trimming as for top songs, but to four items.
                        if (tracks != null && tracks.size > 3) {
                            val limited: MutableList<LPPlayItem?> = ArrayList<LPPlayItem?>()
                            for (i in 0..3) {
                                limited.add(tracks.get(i) as SpotifyPlayItem)
                            }
                            deduped.list = limited
                        }
                    }
                    popularReleasesRef.set(deduped)
                    collectResults(
                        completedCount,
                        topTracksRef,
                        popularReleasesRef,
                        featuredAdeleRef,
                        fansAlsoLikeRef,
                        callback
                    )
                } else {
                    onError(null)
                }
            }
        })

        // 3. Appears on
        val featuredAdeleUrl = SpotifyUrls.albumsUrl(
            playItem.trackId,
            0, 50, "appears_on"
        )
        // Parsing and trimming of this section live in FeaturedAdeleCallback, which also receives
        // the other three slots and the counter.
        fetchUrl(
            featuredAdeleUrl,
            FeaturedAdeleCallback(
                featuredAdeleRef,
                playItem,
                completedCount,
                topTracksRef,
                popularReleasesRef,
                fansAlsoLikeRef,
                callback
            )
        )

        // 4. Fans also like
        val fansAlsoLikeUrl: String =
            SpotifyUrls.relatedArtistsUrl(
                playItem.trackId
            )
        // Fans also like uses the related-artists URL for the same trackId.
        fetchUrl(
            fansAlsoLikeUrl,
            FansAlsoLikeCallback(
                fansAlsoLikeRef,
                playItem,
                completedCount,
                topTracksRef,
                popularReleasesRef,
                featuredAdeleRef,
                callback
            )
        )
    }

    fun saveItem(item: SpotifyPlayItem?, callback: ResultCallback?) {
        // Sends the literal body "{}" to the follow URL through postJson, so the request goes
        // through PutRequestCallback once a token is available.
        val url = SpotifyUrls.followUrl(item)
        LogUtils.logDebug("LPMSSpotify", "url = $url")
        postJson(
            url,
            RequestBody.create(
                "application/x-www-form-urlencoded".toMediaTypeOrNull(),
                "{}"
            ),
            callback
        )
    }

    fun unlikeItem(item: SpotifyPlayItem?, callback: ResultCallback?) {
        // Uses the same follow URL as saveItem but sends a DELETE with no body.
        val url = SpotifyUrls.followUrl(item)
        LogUtils.logDebug("LPMSSpotify", "url = $url")
        deleteRequest(url, null, callback)
    }

    fun fetchArtistData(item: SpotifyPlayItem?, callback: ResultCallback?) {
        val url = SpotifyUrls.containsUrl(item)
        fetchUrl(url, callback)
    }

    fun createPlaylist(name: String?, callback: ResultCallback?) {
        // The playlist bean is serialized with GsonUtils and sent through postForm, so the request
        // goes through PostRequestCallback.
        val url = SpotifyUrls.userPlaylistsUrl()
        LogUtils.logDebug("LPMSSpotify", "url = $url")
        postForm(
            url, RequestBody.create(
                "application/x-www-form-urlencoded".toMediaTypeOrNull(),
                GsonUtils.toJson2(SpotifyCreatePlaylistBean(name))
            ), callback
        )
    }

    fun createPlaylistFromItem(item: SpotifyPlayItem?, callback: ResultCallback?) {
        // A null item gives an empty URL.
        val url = item?.getHref() ?: ""
        LogUtils.logDebug("LPMSSpotify", "url = $url")
        postJson(
            url,
            RequestBody.create(
                "application/x-www-form-urlencoded".toMediaTypeOrNull(),
                GsonUtils.toJson2(
                    SpotifyCreatePlaylistBean(item?.getTrackName()).apply {
                        if (item != null) {
                            // An empty description is replaced by the track name.
                            if (TextUtils.isEmpty(item.description)) {
                                description = item.getTrackName()
                            } else {
                                description = item.description
                            }
                            setPublicX(!item.isPublic)
                        }
                    }
                )
            ), callback
        )
    }

    fun search(
        text: String?,
        type: Int,
        offset: Int,
        limit: Int,
        callback: PlayMusicCallback?
    ) {
        var typeStr: String = ""
        // Maps type codes to query types: for example, 3 becomes "artist" and 5 becomes "track".
        when (type) {
            1 -> typeStr = "playlist"
            2 -> typeStr = "album"
            3 -> typeStr = "artist"
            5 -> typeStr = "track"
            7 -> typeStr = "show"
            8 -> typeStr = "episode"
        }
        // Any other code, such as 4 or 6, ends here with an "error type" exception and no request.
        if (TextUtils.isEmpty(typeStr)) {
            callback?.onError(Exception("error type"))
            return
        }
        val url = SpotifyUrls.searchUrl(
            text, typeStr,
            offset, limit
        )
        // SearchCallback gets the type string so it can parse the response for that type.
        fetchUrl(url, SearchCallback(typeStr, callback))
    }

    fun dedupeTracks(
        musicList: LPPlayMusicList?,
        keepFirst: Boolean
    ): LPPlayMusicList? {
        // Null lists, lists with no items and single-item lists are returned untouched. In every
        // other case the same object comes back with its list replaced.
        if (musicList == null || musicList.list == null || musicList.list.size <= 1) return musicList
        val uniqueTracks: MutableList<LPPlayItem> = ArrayList<LPPlayItem>()
        // Reversing first makes the kept copy the last one in the original order. For names [A, B,
        // A2 named A], the reversed list [A2, B, A] keeps [A2, B], and reversing back gives [B,
        // A2].
        if (!keepFirst) {
            musicList.list.reverse()
        }
        for (item in musicList.list) {
            // Items that are not a SpotifyPlayItem are dropped from the result.
            if (item is SpotifyPlayItem) {
                if (!containsTrack(uniqueTracks, item, keepFirst)) {
                    uniqueTracks.add(item)
                }
            }
        }
        if (!keepFirst) {
            uniqueTracks.reverse()
        }
        musicList.list = uniqueTracks
        return musicList
    }

    /**
     * A linear scan, so deduping costs quadratic time in the list size. TextUtils.equals treats
     * two nulls as equal, so all items with a null key collapse into one.
     */
    private fun containsTrack(
        tracks: List<LPPlayItem>,
        item: SpotifyPlayItem,
        compareId: Boolean
    ): Boolean {
        for (track in tracks) {
            if (compareId) {
                if (TextUtils.equals(track.trackId, item.trackId)) {
                    return true
                }
            } else {
                if (TextUtils.equals(track.trackName, item.trackName)) {
                    return true
                }
            }
        }
        return false
    }

    private fun postForm(url: String, body: RequestBody, callback: ResultCallback?) {
        // The POST body is used only after SpotifyAuth has supplied a token.
        SpotifyAuth.getAccessToken(PostRequestCallback(callback, url, body))
    }

    private fun postJson(url: String, body: RequestBody, callback: ResultCallback?) {
        // Despite its name, this path hands the body to PutRequestCallback.
        SpotifyAuth.getAccessToken(PutRequestCallback(callback, url, body))
    }

    // Delivers all four sections once every request has finished
    @Synchronized
    internal fun collectResults(
        completedCount: AtomicReference<AtomicInteger?>,
        topTracksRef: AtomicReference<LPPlayMusicList?>,
        popularReleasesRef: AtomicReference<LPPlayMusicList?>,
        featuredAdeleRef: AtomicReference<LPPlayMusicList?>,
        fansAlsoLikeRef: AtomicReference<LPPlayMusicList?>,
        callback: PlayListCallback?
    ) {
        // The slots are read inside the synchronized call, so every value stored before the final
        // increment is seen.
        val topTracks = topTracksRef.get()
        val popularReleases = popularReleasesRef.get()
        val featuredAdele = featuredAdeleRef.get()
        val fansAlsoLike = fansAlsoLikeRef.get()
        // The counter is shared by all four sections. A success and an error from one request
        // would count twice and could reach 4 before the other sections arrive. @Synchronized
        // keeps the section reads, the check and the list build from interleaving across request
        // callbacks.
        val finished = completedCount.get()!!.incrementAndGet()
        // Only the call that brings the counter to exactly 4 delivers. The list keeps the order
        // top songs, popular releases, appears on, fans also like, whatever order the responses
        // arrived in. Empty slots are skipped, so the list holds 0 to 4 sections.
        if (finished == 4) {
            val playList: MutableList<LPPlayMusicList> = ArrayList<LPPlayMusicList>()
            if (topTracks != null) playList.add(topTracks)
            if (popularReleases != null) playList.add(popularReleases)
            if (featuredAdele != null) playList.add(featuredAdele)
            if (fansAlsoLike != null) playList.add(fansAlsoLike)
            if (callback != null) {
                callback.onSuccess(playList)
            }
        }
    }

    fun addTracksToPlaylist(
        tracksBean: AddToPlaylistTracksBean?,
        playlistKey: String?,
        callback: ResultCallback?
    ) {
        // The URL is built from both the bean and the playlist key, and the body is the same bean
        // serialized.
        val url = SpotifyUrls.addTracksUrl(tracksBean, playlistKey)
        LogUtils.logDebug("LPMSSpotify", "url = $url")
        postForm(
            url, RequestBody.create(
                "application/x-www-form-urlencoded".toMediaTypeOrNull(),
                GsonUtils.toJson2(tracksBean)
            ), callback
        )
    }

    private fun deleteRequest(url: String, body: RequestBody?, callback: ResultCallback?) {
        SpotifyAuth.getAccessToken(object : TokenCallback {
            override fun onSuccess(tidalAccessToken: String) {
                // The call below blocks with execute(), so it runs on the pool rather than on the
                // thread that delivered the token.
                ThreadPoolUtils.getInstance().execute(object : Runnable {
                    override fun run() {
                        Log.i(
                            "LPMSSpotify",
                            "unLikePlayItem access token present = " + !TextUtils.isEmpty(tidalAccessToken)
                        )
                        // An empty token ends the call with an error and sends no request.
                        if (TextUtils.isEmpty(tidalAccessToken)) {
                            callback?.onError(Exception("token is null..."))
                            return
                        }
                        var result = ""
                        var exception: Exception? = null
                        try {
                            val requestBuilder: Request.Builder = Request.Builder()
                            requestBuilder.url(url)
                            if (body != null) {
                                requestBuilder.delete(body)
                            } else {
                                requestBuilder.delete()
                            }
                            requestBuilder.addHeader(
                                "Authorization", "Bearer " + tidalAccessToken
                            )
                            // newBuilder().build() gives a client that shares the shared client's
                            // connection pool and settings.
                            val client: OkHttpClient =
                                SharedHttpClient.getInstance()
                                    .getClient()
                                    .newBuilder()
                                    .build()
                            val response: Response = client.newCall(requestBuilder.build()).execute()
                            val responseBody: ResponseBody? = response.body
                            if (responseBody != null) {
                                // The body is read and closed before the status check, so a failed
                                // response can include its text in the error.
                                result = responseBody.string()
                                responseBody.close()
                                if (response.isSuccessful) {
                                    callback?.onSuccess(result)
                                    return
                                }
                            }
                            // For example, a 404 response with body "x" produces the error "x
                            // error code = 404".
                            result += " error code = " + response.code
                        } catch (e: Exception) {
                            exception = e
                        }
                        // A network or I/O failure adds the exception message to the error text.
                        if (exception != null) {
                            exception.printStackTrace()
                            result += exception!!.message
                        }
                        LogUtils.logDebug("LPMSSpotify", "delete error = $result")
                        callback?.onError(Exception(result))
                    }
                })
            }

            // A failure to get a token is passed straight to the caller's callback.
            override fun onError(e: Exception) {
                LogUtils.logError("LPMSSpotify", "delete error = " + e.message)
                callback?.onError(e)
            }
        })
    }

    fun removeFromPlaylist(
        item: SpotifyPlayItem?,
        playlistId: String?,
        callback: ResultCallback?
    ) {
        val url = SpotifyUrls.playlistTracksUrl(playlistId)
        LogUtils.logDebug("LPMSSpotify", "url = $url")
        // The tracks to remove go as a DELETE body built from getRemoveFromPlaylistItems and sent
        // to the playlist's tracks URL.
        deleteRequest(
            url,
            RequestBody.create(
                "application/x-www-form-urlencoded".toMediaTypeOrNull(),
                GsonUtils.toJson2(item?.getRemoveFromPlaylistItems())
            ),
            callback
        )
    }

    fun fetchUrl(url: String, callback: ResultCallback?) {
        LogUtils.logDebug("LPMSSpotify", "url = $url")
        // Every read in this object ends here: a token is fetched first, then GetRequestCallback
        // makes the request with it.
        SpotifyAuth.getAccessToken(GetRequestCallback(callback, url))
    }
}

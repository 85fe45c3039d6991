/*
 * Runs authenticated GET requests against Deezer endpoints on a background executor and turns the
 * JSON replies into play lists for the callers' callbacks. fetchData is the shared transport for
 * every fetch method: it checks the callback's retry allowance, sends headers built by
 * DeezerAccountManager, passes a non-empty successful body to onMessage and repeats itself on 403.
 * The fetch methods parse that body with Gson into DeezerResult and build LPPlayMusicList objects
 * from it. fetchHome also stores the search descriptor on the user info, and buildSearchList later
 * reads it to make the search URLs that fetchByType fills with a keyword. getPreferences returns
 * null until setAppContext has been called.
 */
package com.garlemex

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.soltevex.deezer.api.ServerUrls
import com.k.deezer.callback.DeezerResultCallback
import com.k.deezer.callback.PlayItemCallback
import com.k.deezer.callback.PlaylistCallback
import com.k.deezer.callback.RetryCallback
import com.google.gson.reflect.TypeToken
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.okhttp.SharedHttpClient
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmdpkit.utils.LogUtils
import com.zentalia.lpmdpkit.utils.ThreadPoolUtils
import com.zentalia.lpmsdeezer.bean.DeezerDetailResults
import com.zentalia.lpmsdeezer.bean.DeezerResult
import com.zentalia.lpmsdeezer.bean.LPDeezerHeader
import com.zentalia.lpmsdeezer.bean.LPDeezerPlayItem
import okhttp3.Request
import java.net.URLEncoder
import java.io.UnsupportedEncodingException

/**
 * Deezer 数据仓库
 * 管理数据请求的核心逻辑
 */
@SuppressLint("StaticFieldLeak")
object DeezerRepository {

    /** The single instance, under the name its callers use. */
    @JvmField
    val instance: DeezerRepository = this

    /**
     * Held by a process-wide object, so the stored Context stays referenced for as long as the
     * process runs; null until setAppContext is called.
     */
    private var appContext: Context? = null

    fun setAppContext(context: Context) {
        appContext = context
    }

    fun getAppContext(): Context? = appContext

    /**
     * Opens the private "deezer_data" preference file on each call, or returns null when no
     * context has been set.
     */
    fun getPreferences(): SharedPreferences? {
        return appContext?.getSharedPreferences("deezer_data", Context.MODE_PRIVATE)
    }

    // ==================== 核心网络请求 ====================

    /**
     * 通用数据请求方法
     */
    fun fetchData(url: String?, callback: RetryCallback?) {
        // A 403 reply re-enters fetchData with the same callback, so this check is the only point
        // that ends that repeat; when allowRetry reports false the caller gets an error and no
        // request is sent.
        if (callback != null && !callback.allowRetry()) {
            callback.onError(Exception("retry 3 times error"))
            return
        }

        LogUtils.logDebug("LPMSDeezer","getData = $url")

        // All network work and every callback run on the executor's worker thread, not on the
        // caller's thread.
        ThreadPoolUtils.getExecutor().execute(object : Runnable {
            override fun run() {
                var responseBody = ""
                try {
                    // A null url throws here and is caught below, so it reaches onError instead of
                    // crashing; the Authorization value is derived from "GET " plus the URL, so it
                    // is built for each request.
                    val request = Request.Builder().url(url!!).get()
                        .addHeader("Authorization", DeezerAccountManager.generateAuthToken("GET $url"))
                        .addHeader("User-Agent", DeezerAccountManager.getUserAgent())
                        .addHeader("Accept-Language", "en-US").build()
                    // newBuilder().build() derives a client from the shared one, so it keeps that
                    // client's settings.
                    val response = SharedHttpClient.getInstance().getClient().newBuilder().build()
                        .newCall(request).execute()
                    val body = response.body
                    if (body != null) {
                        // The body is read in full before it is closed; syncServerInfo is handed
                        // the response only after that.
                        responseBody = body.string()
                        body.close()
                        DeezerAccountManager.syncServerInfo(response)

                        // Success needs both a 2xx code and non-empty text; an empty 200 body
                        // falls through to the error text " error code = 200".
                        if (response.isSuccessful && !TextUtils.isEmpty(responseBody)) {
                            callback?.onMessage(responseBody)
                            return
                        }
                        // 403 时重新请求
                        if (response.code == 403) {
                            LogUtils.logDebug("LPMSDeezer","getData retry = $responseBody")
                            // The repeat is a fresh task queued on the executor, not a loop here,
                            // and the return skips onError, so the caller sees only the outcome of
                            // the repeat.
                            fetchData(url, callback)
                            return
                        }
                    }
                    // Reached for a null body or any non-403 failure; the body comes first, e.g.
                    // "{...} error code = 500".
                    responseBody = "$responseBody error code = ${response.code}"
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The exception message is appended to whatever body text was already read.
                    responseBody = "$responseBody${e.message}"
                }
                LogUtils.logDebug("LPMSDeezer","getData error = $responseBody")
                callback?.onError(Exception(responseBody))
            }
        })
    }

    // ==================== 数据获取方法 ====================

    /**
     * 获取首页数据
     */
    fun fetchHome(callback: DeezerResultCallback?) {
        // This item stands for the home page itself and is used both as the request URL and as the
        // item the parsed list is attached to.
        val deezerPlayItem = LPDeezerPlayItem().apply {
            path = ServerUrls.getDeezerUrl()
            trackName = "Deezer"
            trackId = "Deezer Home"
        }

        fetchData(deezerPlayItem.path, object : RetryCallback() {
            override fun onError(throwable: Exception) {
                callback?.onError(throwable)
            }

            override fun onMessage(message: String) {
                val deezerResult = GsonUtils.fromJson(message, DeezerResult::class.java)
                if (deezerResult != null) {
                    // Storing the search descriptor here is what gives buildSearchList its data,
                    // so fetchByType fails with "null type" until a home fetch has succeeded.
                    val search = deezerResult.getSearch()
                    if (search != null) {
                        DeezerAccountManager.getUserInfo()?.setSearch(search)
                    }
                    // onPlaylistLoaded is called even when the list comes back null; if the reply
                    // cannot be parsed at all, neither callback is called.
                    callback?.onPlaylistLoaded(deezerResult.getLPPlayMusicList(deezerPlayItem, deezerPlayItem.path))
                    val messageText = deezerResult.getMessage()
                    if (messageText != null) {
                        callback?.onResult(messageText)
                    }
                }
            }
        })
    }

    /**
     * 获取播放项详情（列表类型）
     */
    fun fetchDetail(playItem: LPDeezerPlayItem?, callback: PlayItemCallback?) {
        val url = playItem?.path
        if (url.isNullOrEmpty()) {
            callback?.onError(Exception("null url"))
            return
        }

        // Collects results across the parallel sub-requests below: addItem registers each pending
        // sub-item and handlerResult receives each answer, with null for a failure.
        val detailResults = DeezerDetailResults()

        fetchData(url, object : RetryCallback() {
            override fun onError(throwable: Exception) {
                callback?.onError(throwable)
            }

            override fun onMessage(message: String) {
                var onlyMix = true
                val deezerResult = GsonUtils.fromJson(message, DeezerResult::class.java)

                // If parsing fails, control skips to the onlyMix check, which reports the raw body
                // as an error.
                deezerResult?.let { result ->
                    // 获取首个 PlayItem 回调
                    callback?.onItemLoaded(result.getDeezerPlayItem(0, url, result))

                    // 获取列表数据
                    val musicList = result.getLPPlayMusicList(playItem, url)
                    val items = musicList?.getList()
                    items?.forEach { item ->
                        if (item is LPDeezerPlayItem) {
                            val subUrl = item.path
                            if (!subUrl.isNullOrEmpty()) {
                                item.setFatherItem(playItem)
                                // An itemType 4 entry is not fetched; it is wrapped alone in a
                                // list that reuses the page's header and account, and because the
                                // header is the same object, setting headTitle to "Mix" also
                                // changes musicList.header.
                                if (item.itemType == 4) {
                                    // Mix 类型特殊处理
                                    val mixMusicList = LPPlayMusicList().apply {
                                        header = musicList.header
                                        header?.headTitle = "Mix"
                                        val mList = mutableListOf<LPPlayItem>()
                                        item.trackName = "${playItem?.trackName} Mix"
                                        item.trackImage = playItem?.trackImage
                                        mList.add(item)
                                        list = mList
                                        account = musicList.account
                                    }
                                    // When several such entries exist, only the last one is kept.
                                    detailResults.mixMusicList = mixMusicList
                                } else {
                                    // Any non-mix entry with a path means the final answer comes
                                    // through handlerResult and not from the onlyMix branch.
                                    onlyMix = false
                                    val trackName = item.trackName
                                    // The entry is registered before its request is sent, so it
                                    // already exists when the reply is passed to handlerResult.
                                    detailResults.addItem(trackName)
                                    // 逐个获取子项详情
                                    fetchData(item.path, object : RetryCallback() {
                                        override fun onError(throwable: Exception) {
                                            // A failed sub-request still reports back as null, so
                                            // every registered entry gets an answer.
                                            detailResults.handlerResult(null, callback)
                                        }

                                        override fun onMessage(response: String) {
                                            val subResult = GsonUtils.fromJson(response, DeezerResult::class.java)
                                            if (subResult != null) {
                                                val subList = subResult.getLPPlayMusicList(
                                                    item,
                                                    item.path
                                                )
                                                if (subList != null) {
                                                    detailResults.handlerResult(subList, callback)
                                                    return
                                                }
                                            }
                                            // A parse failure or a null list is sent to onError,
                                            // which reports the entry as null.
                                            onError(Exception(response))
                                        }
                                    })
                                }
                            }
                        }
                    }
                }

                // With no non-mix entries, handlerResult is never called, so the answer is given
                // here: the mix list alone, or an error carrying the raw body.
                if (onlyMix) {
                    val mixList = detailResults.mixMusicList
                    if (mixList != null) {
                        callback?.onSuccess(mutableListOf(mixList))
                    } else {
                        onError(Exception(message))
                    }
                }
            }
        })
    }

    /**
     * 按类型搜索
     */
    fun fetchByType(keyword: String, type: Int, callback: PlaylistCallback?) {
        // Each type code becomes a substring that is matched against the search item URLs; codes 6
        // and 7 both map to podcast.
        val typeStr = when (type) {
            1 -> "playlist"
            2 -> "album"
            3 -> "artist"
            4 -> "mix"
            5 -> "track"
            6, 7 -> "podcast"
            else -> ""
        }

        if (typeStr.isEmpty()) {
            callback?.onError(Exception("error type"))
            return
        }

        var playItem: LPDeezerPlayItem? = null
        val searchList = buildSearchList()
        // When several search URLs contain the substring, the last match wins.
        searchList?.getList()?.forEach { item ->
            if (item is LPDeezerPlayItem) {
                if (item.path.contains(typeStr)) {
                    playItem = item
                }
            }
        }

        if (playItem == null) {
            callback?.onError(Exception("null type"))
            return
        }

        // The unencoded keyword stays in the URL only if encoding throws; otherwise "a b" becomes
        // "a+b" before it fills the %s placeholder.
        var url = String.format(playItem?.path ?: "", keyword)
        try {
            url = String.format(playItem?.path ?: "", URLEncoder.encode(keyword, "utf-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        fetchData(url, object : RetryCallback() {
            override fun onError(throwable: Exception) {
                callback?.onError(throwable)
            }

            override fun onMessage(message: String) {
                val result = GsonUtils.fromJson(message, DeezerResult::class.java)
                if (result != null) {
                    // The parsed list is tied to the matched search item and the filled URL.
                    val musicList = result.getLPPlayMusicList(playItem, url)
                    if (musicList != null) {
                        callback?.onPlaylistLoaded(musicList)
                        return
                    }
                }
                onError(Exception(message))
            }
        })
    }

    /**
     * 获取添加到歌单的列表数据
     */
    fun fetchAddToPlaylist(item: LPDeezerPlayItem?, callback: PlaylistCallback?) {
        // A null item gives a null URL, which fetchData turns into an onError call.
        fetchData(item?.path, object : RetryCallback() {
            override fun onError(throwable: Exception) {
                callback?.onError(throwable)
            }

            override fun onMessage(s: String) {
                // If parsing fails, null is passed on to onPlaylistLoaded.
                callback?.onPlaylistLoaded(
                    GsonUtils.fromJson(s, DeezerResult::class.java)
                        ?.getAddToPlaylistData(item?.path)
                )
            }
        })
    }

    // ==================== 工具方法 ====================

    /**
     * 构建账号信息
     */
    fun buildAccount(): LPAccount {
        // The source tag is fixed, and the user fields keep their defaults when no user info is
        // stored.
        val account = LPAccount()
        account.source = "Deezer2"
        DeezerAccountManager.getUserInfo()?.let { info ->
            account.userName = info.userName
            account.userPassword = info.password
            account.userId = info.showName
        }
        return account
    }

    /**
     * 构建播放列表
     */
    fun buildPlayMusicList(header: LPDeezerHeader?, playItem: LPDeezerPlayItem?, playItem2: LPDeezerPlayItem?): LPPlayMusicList {
        // The index starts at 1 and changes only on the branch that handles non-mix items.
        val lpPlayMusicList = LPPlayMusicList()
        lpPlayMusicList.index = 1

        // This is the header's grandparent item, i.e. the father of its father item.
        var fatherItem = header?.getFatherItem()?.getFatherItem()
        // The clone shadows the parameter, so the edits below do not touch the caller's header.
        var header = header?.cloneHeader()

        // A mix item becomes the header itself unless the grandparent has itemType 3; in that case
        // the grandparent stays the header source.
        if (playItem != null && playItem.itemType == 4 && (fatherItem == null || fatherItem.itemType != 3)) {
            header?.headTitle = playItem.trackName
            header?.searchUrl = playItem.path
            header?.headType = 4
            header?.headId = playItem.trackId
            fatherItem = playItem
        } else {
            header?.headTitle = if (fatherItem != null) fatherItem.trackName else null
            header?.headType = if (fatherItem != null) fatherItem.itemType else 0
            // Search items override the type with headType 5.
            if (fatherItem != null && fatherItem.isSearchType && header != null) {
                header.headType = 5
            }
            header?.headId = if (fatherItem != null) fatherItem.trackId else null
            // A mix item under a type-3 grandparent keeps that grandparent's title and id but
            // points searchUrl at the mix.
            if (playItem != null && playItem.itemType == 4) {
                header?.searchUrl = playItem.path
            } else {
                // The fast-play list holds the item first and then the optional second item, and
                // the index becomes the item's position.
                val fastList = mutableListOf<LPDeezerPlayItem>()
                if (playItem != null) {
                    fastList.add(playItem)
                    lpPlayMusicList.index = playItem.position
                    header?.searchUrl = playItem.trackUrl
                }
                if (playItem2 != null) {
                    fastList.add(playItem2)
                }
                header?.fastPlayItems = fastList
            }
        }

        header?.quality = "LOSSLESS"
        lpPlayMusicList.header = header
        lpPlayMusicList.account = buildAccount()
        // The list holds only the father item (the grandparent or the mix); a null father leaves
        // the list unset.
        fatherItem?.let {
            val list = mutableListOf<LPPlayItem>()
            list.add(it)
            lpPlayMusicList.list = list
        }
        return lpPlayMusicList
    }

    /**
     * 构建搜索列表
     */
    fun buildSearchList(): LPPlayMusicList? {
        // Returns null until fetchHome has stored a search descriptor.
        val userInfo = DeezerAccountManager.getUserInfo()
        if (userInfo != null) {
            val search = userInfo.getSearch()
            if (search != null) {
                val list = LPPlayMusicList()
                val header: LPPlayHeader = LPDeezerHeader()
                header.headTitle = search.title
                header.searchUrl = search.getUrl()

                var explicitKey = ""
                var implicitKey = ""
                var options: Any? = null
                // The last "text" field names the keyword parameter, and the last "select" field
                // supplies the parameter name and its option map.
                search.fields?.forEach { result ->
                    when (result.type) {
                        "text" -> explicitKey = result.name
                        "select" -> {
                            implicitKey = result.name
                            options = result.options
                        }
                    }
                }

                // The options are serialized again and parsed as a map from option key to
                // DeezerResult so that each option's title can be read.
                val optionsStr = GsonUtils.toJson2(options)
                if (!TextUtils.isEmpty(optionsStr)) {
                    val authOptions = GsonUtils.fromModelJson<Map<String, DeezerResult>>(
                        optionsStr,
                        object : TypeToken<Map<String, DeezerResult>>() {}
                    )

                    if (authOptions != null) {
                        val searchItems = mutableListOf<LPPlayItem>()
                        authOptions.entries.forEach { entry ->
                            if ("any" != entry.key) {
                                val playItem = LPDeezerPlayItem()
                                playItem.path = "${search.getUrl()}?$implicitKey=${entry.key}&$explicitKey=%s"
                                if (entry.value != null) {
                                    playItem.trackName = entry.value.title
                                }
                                playItem.isSearchType = true
                                searchItems.add(playItem)
                            }
                        }
                        list.list = searchItems
                    }
                }
                // The header is set even when no options were parsed; the list then keeps its
                // default contents.
                list.header = header
                return list
            }
        }
        return null
    }
}

/*
 * Coordinates the Qobuz service on the selected speaker: logging in, fetching and parsing the
 * account's user info, building playlist requests, and gating features by the service version the
 * device reports. Requests go to the device through a DLNA helper looked up by device UUID.
 * Replies arrive later in DeviceLoginCallback or UserInfoCallback, which read the "Result" entry
 * and store the user info in the shared session store. newUserInfoMode is shared state:
 * fetchUserInfo sets it before its request, and parseUserInfo, run from the reply, reads it to
 * pick the JSON format. Several helpers use the remote device instead of the local one when
 * MusicManager.ready is true.
 */
package com.galsaza.action.qobuz.manager

import android.app.Activity
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.version.compare.SemanticVersion
import com.belverel.listener.StringPairListener
import com.app.playkit.callback.RequestCallback
import com.k.state.MusicManager
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmdpkit.utils.LPStringUtils
import com.galsaza.action.account.AccountStatusManager
import com.galsaza.action.log.LogManager
import com.galsaza.action.lpmslib.qobuz.bean.QobuzNewUserInfo
import com.galsaza.action.qobuz.QobuzAlbumLoader
import com.galsaza.action.qobuz.QobuzSessionManager as QobuzSharedPreference
import com.galsaza.app.WAApplication
import com.galsaza.model.AlbumInfo
import com.galsaza.model.DeviceItem
import com.galsaza.model.qobuz.QobuzGetUserInfoItem
import com.galsaza.service.DlnaPlaybackHelper
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.service.callback.ResultCallback
import com.galsaza.view.pagesmsccontent.FragMenuContentCT
import com.galsaza.view.pagesmsccontent.menu_favorite.FavoriteMenuObservable
import org.teleal.cling.playlist.xml.builder.PlaylistXmlBuilder
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase

object QobuzManager {

    // true when the device's Qobuz service is version 1.4 or newer; user info is then parsed as QobuzNewUserInfo
    private var newUserInfoMode = false

    /**
     * Logs the device in to the Qobuz account.
     */
    fun loginDevice(text: String?, listener: StringPairListener?) {
        // The remote device is used whenever the music manager is ready, otherwise the locally
        // selected one. Either may be null, in which case the helper lookup receives a null UUID.
        val curDevice = if (MusicManager.ready) {
            WAApplication.applicationInstance.selectedRemoteDevice
        } else {
            WAApplication.applicationInstance.selectedDevice
        }
        val devUUID = curDevice?.uuid
        val helper = DlnaServiceProviderPool.getInstance().getDlnaHelper(devUUID)
        // Without a helper no request is sent and the listener only gets an error. With one, the
        // reply reaches the listener through DeviceLoginCallback.
        if (helper != null) {
            val srcDevID = curDevice?.devStatus?.uuid
            // The login content gets the device status UUID, not the device UUID used for the
            // helper lookup, along with the caller's text.
            val content = LPStringUtils.buildLoginContent(srcDevID, text, MusicManager.context)
            helper.sendQueueItem("Qobuz", "", content, DeviceLoginCallback(curDevice, text, listener))
        } else {
            listener?.onError(Exception("null service provider"))
        }
    }

    /**
     * Builds the playlist XML for one track by copying its metadata into an AlbumInfo marked as a
     * non-video Qobuz item.
     */
    fun buildTrackUri(sourceItemBase: SourceItemBase?, track: LPPlayItem): String {
        val albumInfo = AlbumInfo().apply {
            title = track.trackName
            album = track.albumName
            artist = track.trackArtist
            albumArtURI = track.trackImage
            creator = track.trackArtist
            duration = track.trackDuration
            sourceType = "Qobuz"
            isVideo = false
            // playUri is assigned before toLong runs. So a non-numeric track ID such as "abc"
            // still yields a wiimu_search URI, while song_id keeps its default and the exception
            // is only printed.
            try {
                playUri = "wiimu_search://" + track.trackId
                song_id = track.trackId.toLong()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return PlaylistXmlBuilder.buildQobuzPlaylist(sourceItemBase, albumInfo)
    }

    // Qobuz services older than 1.2 get the search url with "http" in place of "https"
    @JvmStatic
    fun adjustUrlScheme(device: DeviceItem?, searchUrl: String?): String? {
        // A device with no Qobuz version, or no device at all, leaves the URL unchanged.
        val serviceVersion = device?.servicesCapability?.getStreamServiceVersion("Qobuz")
        val shouldIgnore = serviceVersion == null || SemanticVersion(serviceVersion).isAtLeast("1.2")
        return if (shouldIgnore) {
            searchUrl
        } else {
            searchUrl?.replace("https", "http")
        }
    }

    // maps the stored streaming quality to the quality code sent with a request
    @JvmStatic
    fun getQualityCode(): String {
        // The version check follows the remote device when the music manager is ready, otherwise
        // the local one.
        val isAtLeast14 = isAtLeast14(if (MusicManager.ready) {
            WAApplication.applicationInstance.selectedRemoteDevice
        } else {
            WAApplication.applicationInstance.selectedDevice
        })
        return if (isAtLeast14) {
            // For example, a stored quality of 3 on a 1.4 device gives "7". A quality outside 1 to
            // 4, or any device below 1.4 or without a version, gives an empty code.
            when (QobuzSharedPreference.getInstance().streamingQuality) {
                1 -> "5"
                2 -> "6"
                3 -> "7"
                4 -> "27"
                else -> ""
            }
        } else {
            ""
        }
    }

    /**
     * Records the device's format in newUserInfoMode before the request, so the reply parsed in
     * UserInfoCallback uses the matching format. A missing helper reports an error and sends
     * nothing.
     */
    @JvmStatic
    fun fetchUserInfo(device: DeviceItem?, callback: RequestCallback?) {
        newUserInfoMode = isAtLeast14(device)
        val devID = device?.uuid
        val helper = DlnaServiceProviderPool.getInstance().getDlnaHelper(devID)
        if (helper != null) {
            helper.setQueueName("Qobuz", UserInfoCallback(device, callback))
        } else {
            callback?.onError(Exception("null service provider"))
        }
    }

    /**
     * In the new mode a null Gson result gives null, and uuid is used only by that path's
     * conversion. Which parser runs depends on the device last passed to fetchUserInfo.
     */
    fun parseUserInfo(uuid: String?, json: String): QobuzGetUserInfoItem? {
        return if (newUserInfoMode) {
            val result = json.let { GsonUtils.fromJson(it, QobuzNewUserInfo::class.java) }
            result?.covert2QobuzGetUserInfoItem(uuid)
        } else {
            QobuzAlbumLoader.parseUserInfo(json)
        }
    }

    /**
     * Queue support needs both of these: the selected local device's Qobuz service at 1.6 or
     * later, and AccountStatusManager accepting version 1.2. A device with no capability or no
     * version gives false.
     */
    fun supportsQueue(): Boolean {
        var isSupported = false
        val curDevice = WAApplication.applicationInstance.selectedDevice
        val capability = curDevice?.servicesCapability
        if (capability != null) {
            val curVersion = capability.getStreamServiceVersion("Qobuz")
            val isDeviceSupported = curVersion != null && (SemanticVersion(curVersion).isAtLeast("1.6"))
            if (isDeviceSupported && AccountStatusManager.isVersionSupported("1.2")) {
                isSupported = true
            }
        }
        return isSupported
    }

    /**
     * Reports the mode set by the most recent fetchUserInfo call; it stays false until that call
     * has run.
     */
    @JvmStatic
    fun usesNewUserInfo(): Boolean {
        return newUserInfoMode
    }

    /**
     * Whether the Qobuz sign-in goes through the web (OAuth) page: the selected speaker (the
     * remote one when the music library runs remotely) streams Qobuz 1.4 or later.
     */
    @JvmStatic
    fun useWebLogin(): Boolean = isAtLeast14(if (MusicManager.ready) WAApplication.applicationInstance.selectedRemoteDevice else WAApplication.applicationInstance.selectedDevice)

    /**
     * A null device, capability or version gives false, so devices that report no Qobuz service
     * are treated as older than 1.4.
     */
    fun isAtLeast14(device: DeviceItem?): Boolean {
        val serviceVersion = device?.servicesCapability?.getStreamServiceVersion("Qobuz")
        return serviceVersion != null && SemanticVersion(serviceVersion).isAtLeast("1.4")
    }

    /**
     * Unlike the other version helpers, this one always checks the local selected device, even
     * when the music manager is ready.
     */
    fun isAtLeast15(): Boolean {
        val device = WAApplication.applicationInstance.selectedDevice
        val serviceVersion = device?.servicesCapability?.getStreamServiceVersion("Qobuz")
        return serviceVersion != null && SemanticVersion(serviceVersion).isAtLeast("1.5")
    }

    /**
     * Does nothing unless both the list and its header exist. Otherwise it describes the source,
     * hands it to the playback helper and opens the play controls.
     */
    fun openPlayList(context: Activity?, lpPlayMusicList: LPPlayMusicList?) {
        val header = lpPlayMusicList?.header
        if (lpPlayMusicList != null && header != null) {
            val item = SourceItemBase().apply {
                Source = "Qobuz"
                Name = header.headTitle
                // Quality carries the raw stored level as text, while requestQuality carries the
                // mapped code. So level 4 on a 1.4 device sends "4" and "27".
                Quality = QobuzSharedPreference.getInstance().streamingQuality.toString() + ""
                requestQuality = QobuzManager.getQualityCode()
                SearchUrl = QobuzManager.adjustUrlScheme(WAApplication.applicationInstance.selectedDevice, header.searchUrl)
                val userInfo = QobuzSharedPreference.getInstance().userInfo
                // isLogin is 1 only when stored user info exists and its msg equals "Auto_Define".
                // Missing user info, a null msg or any other msg gives 0.
                if (userInfo != null) {
                    userID = userInfo.username
                    if (userInfo.msg != null) {
                        isLogin = if ((userInfo.msg == "Auto_Define")) 1 else 0
                    } else {
                        isLogin = 0
                    }
                } else {
                    isLogin = 0
                }
                sourceVersion = "1.0"
            }
            // The list's index is passed plus one, so index 0 is sent as 1.
            DlnaPlaybackHelper.playQobuzSource(item, lpPlayMusicList.index + 1)
            FragMenuContentCT.setSlidingPanelExpanded(context as FragmentActivity?, true)
            FragMenuContentCT.showTuneInPlayControl(context)
        }
    }

    /**
     * Handles the device's login reply. A "Result" entry whose JSON has a non-empty userId is
     * stored as the session's user info and reported with an empty pair. Anything else is routed
     * through onFailure, so every failure reaches the listener as onError.
     */
    class DeviceLoginCallback(private val device: DeviceItem?, private val text: String?, private val listener: StringPairListener?) : ResultCallback {
        override fun onFailure(e: Throwable?) {
            LogManager.log("MUZO-UI", "Qobuz deviceLogin  onFailure: " + e?.localizedMessage)
            listener?.onError(Exception(e?.localizedMessage))
        }

        override fun onSuccess(result: Map<*, *>?) {
            val json = result?.get("Result")
            if (json != null) {
                LogManager.log("MUZO-UI", "Qobuz deviceLogin: result = $json")
                // The reply is always parsed in the new format here, whatever newUserInfoMode
                // holds.
                val userInfo = json.toString().let { GsonUtils.fromJson(it, QobuzNewUserInfo::class.java) }
                if (userInfo != null && !TextUtils.isEmpty(userInfo.userId)) {
                    // The stored item is keyed by the device status UUID, so device must be
                    // non-null at this point.
                    QobuzSharedPreference.getInstance().userInfo = userInfo.covert2QobuzGetUserInfoItem(device!!.devStatus.uuid)
                    listener?.onResult("", "")
                } else {
                    onFailure(Exception("null result"))
                }
            } else {
                onFailure(Exception("null result"))
            }
        }
    }

    /**
     * Handles the reply to fetchUserInfo, parsing it with the format chosen there.
     */
    class UserInfoCallback(private val device: DeviceItem?, private val callback: RequestCallback?) : ResultCallback {
        override fun onFailure(e: Throwable?) {
            LogManager.log("MUZO-UI", "getQobuzUserInfo  onFailure: " + e?.localizedMessage)
            callback?.onError(Exception(e?.localizedMessage))
        }

        override fun onSuccess(result: Map<*, *>?) {
            val json = result?.get("Result")
            if (json != null) {
                LogManager.log("MUZO-UI", "getQobuzUserInfo: result = $json")
                val uuid = device?.devStatus?.uuid
                val info = parseUserInfo(uuid, json.toString())
                if (info != null) {
                    // A "not login" msg clears the stored user info and reports failure; any other
                    // parsed info replaces it and reports success. The favorite menu is refreshed
                    // in both cases, but not when the result or the parse is null.
                    if ("not login" == info.msg) {
                        QobuzSharedPreference.getInstance().userInfo = null
                        callback?.onFailure("")
                    } else {
                        QobuzSharedPreference.getInstance().userInfo = info
                        callback?.onSuccess("")
                    }
                    FavoriteMenuObservable.getInstance().notifyRefresh()
                } else {
                    onFailure(Exception("null result"))
                }
            } else {
                onFailure(Exception("null result"))
            }
        }
    }
}

/*
 * Drives Amazon Music ("Prime") on the selected speaker: it sends login, config, HD and Atmos
 * requests to the device over HTTP, turns Amazon play items into NodeInfo lists for playlist XML,
 * playback or alarm selection, and runs the login and logout flows. Every device call first picks
 * the remote device when MusicManager.ready is true and the local selection otherwise.
 * initForDevice sets the shared AmazonMusicManager flags from the device's Prime service version
 * and clears HD and 3D support, then AtmosStatusCallback or HdStatusCallback sets them again from
 * the device's reply. The nested callbacks pass each request's outcome on to listeners, usage
 * reports and the UI.
 */
package com.galsaza.action.amazonmusic

import android.app.Activity
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.version.compare.SemanticVersion
import com.k.amazon.AmazonMusicManager
import com.k.util.UiUtils
import com.belverel.listener.CompletionCallback
import com.belverel.listener.StringPairListener
import com.app.playkit.callback.RequestCallback
import com.k.state.MusicManager
import com.zentalia.amazonmusic_library.bean.NodeInfo
import com.zentalia.baseui.LoadingBaseFragment
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.LPStringUtils
import com.zalsabex.SkinUtils
import com.galsaza.action.account.AccountStatusManager
import com.galsaza.action.account.MusicSourceManager
import com.galsaza.action.musicservice.result.ActionCallback
import com.galsaza.action.log.LogManager
import com.galsaza.action.prime.PrimeCommands
import com.galsaza.app.WAApplication
import com.galsaza.model.AlbumInfo
import com.galsaza.model.DeviceItem
import com.galsaza.model.DeviceProperty
import com.galsaza.model.SourceItemAlbums
import com.galsaza.model.alarm.AlarmContextItem
import com.galsaza.presenter.autotrack.AutoTrackReporter
import com.galsaza.service.DlnaPlaybackHelper
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.http.HttpClientBase
import com.galsaza.utils.http.HttpResult
import com.galsaza.view.alarm.AlarmMusicSelectActivity
import com.galsaza.view.pagesmsccontent.FragMenuContentCT
import org.json.JSONObject
import org.teleal.cling.playlist.xml.builder.PlaylistXmlBuilder
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase

object AmazonMusicHelper {
    /** The object itself, under the name the Java callers use. */
    @JvmField
    val instance = this

    /**
     * Guard read and set by startLogin: while it is true, further startLogin calls do nothing.
     */
    var loginInProgress = false

    fun loginDevice(listener: StringPairListener?) {
        // The remote device is used once MusicManager is ready, otherwise the locally selected
        // one; each request method here repeats this choice.
        val d = if (MusicManager.ready) WAApplication.applicationInstance.selectedRemoteDevice else WAApplication.applicationInstance.selectedDevice
        val client = HttpClientBase.clientForItem(d)
        // Indexing the client with a URL and a callback sends the request. The start time is
        // passed along so that LoginCallback can report the elapsed milliseconds.
        client[HttpClientBase.baseUrlForItem(d) + AmazonMusicManager.getInstance().buildPrimeTokenString(d.devStatus?.uuid), LoginCallback(listener, System.currentTimeMillis())]
    }

    fun showLogoutDialog(fragment: Fragment?) {
        PrimeCommands.showDialog(
            fragment?.activity,
            SkinUtils.localize("quaravia_logout"),
            SkinUtils.localize("quaravia_Are_you_sure_you_want_to_quit_"),
            SkinUtils.localize("quaravia_Cancel"),
            SkinUtils.localize("quaravia_logout"),
            LogoutCallback(fragment)
        )
    }

    /**
     * Only AmazonPlayItem entries are kept. A null list, or one without such items, yields an
     * empty string instead of playlist XML.
     */
    fun buildPlayQueue(baseItem: SourceItemBase, musicList: LPPlayMusicList?): String {
        val nodeInfoList = ArrayList<NodeInfo>()
        musicList?.list?.forEach { playItem ->
            if (playItem is AmazonPlayItem) {
                val trackId = playItem.trackUrl ?: ""
                nodeInfoList.add(toNodeInfo(playItem, trackId))
            }
        }
        return if (nodeInfoList.isEmpty()) "" else PlaylistXmlBuilder.buildNodeTracksPlaylist(baseItem, nodeInfoList, -1, -1)
    }

    fun buildFastPlayQueue(baseItem: SourceItemBase, musicList: LPPlayMusicList?): String {
        // An empty string is returned only when the header is not an AmazonPlayHeader. A header
        // with no fast-play items still produces playlist XML, built from an empty list.
        val header = musicList?.header as? AmazonPlayHeader ?: return ""
        val nodeInfoList = ArrayList<NodeInfo>()
        header.fastPlayItems?.forEach { playItem ->
            if (playItem != null) {
                val trackId = playItem.trackUrl ?: ""
                nodeInfoList.add(toNodeInfo(playItem, trackId))
            }
        }
        return PlaylistXmlBuilder.buildNodeTracksPlaylist(baseItem, nodeInfoList, -1, -1)
    }

    /**
     * Null fields on the item become empty strings, except headers, which are copied as they are.
     * The event collector gets currentUrl in front of it only when the selected device passes
     * supportsAtmos.
     */
    private fun toNodeInfo(playItem: AmazonPlayItem?, trackId: String): NodeInfo {
        val nodeInfo = NodeInfo()
        nodeInfo.expires = playItem?.expires ?: ""
        val tail = playItem?.playbackEventCollector ?: ""
        val isV14Atmos = supportsAtmos(WAApplication.applicationInstance.selectedDevice)
        nodeInfo.playbackEventCollector = if (isV14Atmos) playItem?.currentUrl + tail else tail
        nodeInfo.playableself = trackId
        nodeInfo.playUrl = playItem?.playUrl ?: ""
        nodeInfo.headers = playItem?.headers
        nodeInfo.title = playItem?.trackName ?: ""
        nodeInfo.artist = playItem?.trackArtist ?: ""
        nodeInfo.subtitle = playItem?.albumName ?: ""
        nodeInfo.trackId = playItem?.trackId ?: ""
        nodeInfo.imgUrl = playItem?.trackImage ?: ""
        return nodeInfo
    }

    fun fetchConfig() {
        val d = if (MusicManager.ready) WAApplication.applicationInstance.selectedRemoteDevice else WAApplication.applicationInstance.selectedDevice
        HttpClientBase.clientForItem(d)[HttpClientBase.baseUrlForItem(d) + "GetAmazonConfig", AtmosStatusCallback()]
    }

    fun fetchHdStatus() {
        val d = if (MusicManager.ready) WAApplication.applicationInstance.selectedRemoteDevice else WAApplication.applicationInstance.selectedDevice
        HttpClientBase.clientForItem(d)[HttpClientBase.baseUrlForItem(d) + "GetAmazonHD", HdStatusCallback()]
    }

    @JvmStatic
    fun initForDevice(device: DeviceItem?, callback: RequestCallback?) {
        val manager = AmazonMusicManager.getInstance()
        // The enabled flag follows HD support, so a device whose Prime service version
        // is 1.2 or later leaves the manager enabled.
        manager.isEnabled = supportsHd(device)

        // Atmos needs Prime 1.4 or later plus the account-side 1.2 check. For example, a device
        // reporting "1.3" is HD-capable here but gets false for this flag.
        manager.setRetried(supportsAtmos(device))
        // Devices for which isWiiMLightProject is true get null features. Others get the quality
        // info their capabilities report for "Prime".
        AmazonMusicManager.getInstance().setFeatures(if (DeviceProperty.isWiiMLightProject(device?.devStatus?.project)) null else device?.servicesCapability?.getQuality("Prime"))

        // Both flags are cleared before the device is asked. Until AtmosStatusCallback or
        // HdStatusCallback answers, HD and 3D read as unsupported.
        AmazonMusicManager.getInstance().isHdSupported = false
        AmazonMusicManager.getInstance().setThreeDSupported(false)
        // With 3D, GetAmazonConfig is fetched, and its reply can set both HD and Atmos. With HD
        // only, the lighter GetAmazonHD call is made. With neither, both flags stay false.
        if (AmazonMusicManager.getInstance().has3D()) {
            fetchConfig()
        } else if (AmazonMusicManager.getInstance().hasHD()) {
            fetchHdStatus()
        }
        // The queue is named "Prime" through the DLNA helper for the device's uuid. When no helper
        // exists for that uuid, the callback's onError gets a "null service provider" exception.
        DlnaServiceProviderPool.getInstance().getDlnaHelper(device?.uuid)?.setQueueName("Prime", AmazonUserInfoCallback(callback, device))
            ?: callback?.onError(Exception("null service provider"))
    }

    fun supportsAtmos(device: DeviceItem?): Boolean {
        // The Prime stream service version must parse as a SemanticVersion of at least 1.4, and
        // AccountStatusManager must accept version 1.2. A null device, capability set or version
        // gives false.
        return device != null && device.servicesCapability != null && device.servicesCapability.getStreamServiceVersion("Prime") != null && SemanticVersion(device.servicesCapability.getStreamServiceVersion("Prime")).isAtLeast("1.4") && AccountStatusManager.isVersionSupported("1.2")
    }

    fun supportsHd(device: DeviceItem?): Boolean {
        // Same version lookup as supportsAtmos but with a 1.2 threshold and no account check.
        // "1.2", "1.4" and later give true.
        return device != null && device.servicesCapability != null && device.servicesCapability.getStreamServiceVersion("Prime") != null && SemanticVersion(device.servicesCapability.getStreamServiceVersion("Prime")).isAtLeast("1.2")
    }

    fun startLogin(fragment: Fragment?) {
        synchronized(loginInProgress) {
            if (!loginInProgress) {
                loginInProgress = true
                // AmazonFlagResetTask is posted on the main thread to run 1000 ms later.
                UiUtils.postOnMainDelayed(AmazonFlagResetTask, 1000)
                val d = if (MusicManager.ready) WAApplication.applicationInstance.selectedRemoteDevice else WAApplication.applicationInstance.selectedDevice
                if (fragment is LoadingBaseFragment) {
                    (fragment as LoadingBaseFragment).showLoading()
                }
                // Login runs through initForDevice, and AmazonLoginResultCallback receives the
                // outcome for the fragment whose loading view was just shown.
                initForDevice(d, AmazonLoginResultCallback(fragment))
            }
        }
    }

    /**
     * Builds a Prime source entry from the header's search paging fields. It then starts device
     * playback of the header's fast-play items at musicList.index and expands the sliding panel.
     */
    fun openPlayList(host: Activity?, musicList: LPPlayMusicList?) {
        val header = musicList?.header as? AmazonPlayHeader ?: return
        val account = musicList.account
        val item = SourceItemBase()
        if ("Songs".startsWith(header.headTitle, false)) {
            item.Name = header.headTitle + "other"
        } else {
            item.Name = header.headTitle
        }
        item.Source = "Prime"
        item.PressType = header.searchType
        item.SearchUrl = header.searchUrl
        item.isRadio = false
        item.SrcParent = ""
        item.CurrentPage = header.currentPage
        item.TotalPages = header.totalPage
        item.sourceVersion = "1.0"
        item.userID = account.userId
        item.isLogin = 1

        val playList = ArrayList<NodeInfo>()
        header.fastPlayItems?.forEach { playItem ->
            if (playItem != null) {
                val trackId = playItem.trackUrl ?: ""
                playList.add(toNodeInfo(playItem, trackId))
            }
        }
        // The last argument is true exactly when no fast-play items were converted.
        DlnaPlaybackHelper.playPrimeNodes(item, musicList.index, playList, playList.isEmpty())
        FragMenuContentCT.setSlidingPanelExpanded(host as FragmentActivity?, true)
    }

    fun setAtmosEnabled(enabled: Boolean) {
        val d = if (MusicManager.ready) WAApplication.applicationInstance.selectedRemoteDevice else WAApplication.applicationInstance.selectedDevice
        // The flag is sent as a suffix, so enabling gives "EnableAmazonAtmos:1" and disabling
        // gives "EnableAmazonAtmos:0".
        HttpClientBase.clientForItem(d)[HttpClientBase.baseUrlForItem(d) + "EnableAmazonAtmos:" + (if (enabled) 1 else 0), AmazonAtmosStatusCallback()]
    }

    fun setHdEnabled(enabled: Boolean) {
        val d = if (MusicManager.ready) WAApplication.applicationInstance.selectedRemoteDevice else WAApplication.applicationInstance.selectedDevice
        // Same pattern as setAtmosEnabled, with "EnableAmazonHD:1" or "EnableAmazonHD:0" handled
        // by AmazonHdStatusCallback.
        HttpClientBase.clientForItem(d)[HttpClientBase.baseUrlForItem(d) + "EnableAmazonHD:" + (if (enabled) 1 else 0), AmazonHdStatusCallback()]
    }

    fun setAlarmMusic(fragment: Fragment?, musicList: LPPlayMusicList?) {
        val header = musicList?.header as? AmazonPlayHeader ?: return
        val account = musicList.account
        val item = musicList.list?.firstOrNull()
        val sourceItem = SourceItemBase()
        if ("Songs".startsWith(header.headTitle, false)) {
            sourceItem.Name = header.headTitle + "other"
        } else {
            sourceItem.Name = header.headTitle
        }
        // The alarm's name combines the header title and the first track. For example, title
        // "Jazz" with first track "Blue" gives "Jazz-Blue".
        sourceItem.Name = sourceItem.Name + "-" + item?.trackName
        sourceItem.Source = "Prime"
        sourceItem.PressType = header.searchType
        sourceItem.SearchUrl = header.searchUrl
        sourceItem.isRadio = false
        sourceItem.SrcParent = ""
        sourceItem.PicUrl = musicList.list?.firstOrNull()?.trackImage
        sourceItem.CurrentPage = header.currentPage
        sourceItem.TotalPages = header.totalPage
        sourceItem.sourceVersion = "1.0"
        sourceItem.userID = account.userId
        sourceItem.isLogin = 1
        // The start position travels with the alarm as a string, so index 3 is stored as "3".
        sourceItem.LastPlayIndex = musicList.index.toString()
        val alarmContext = AlarmContextItem("Prime", SourceItemAlbums(sourceItem, listOf(AlbumInfo())))
        alarmContext.name = sourceItem.Name
        // The context is saved, and the screen finished, only when the fragment's activity is an
        // AlarmMusicSelectActivity. Otherwise nothing happens.
        if (fragment != null) {
            (fragment.activity as? AlarmMusicSelectActivity)?.saveContextAndFinish(alarmContext)
        }
    }

    fun requestPlaylist(index: Int, callback: CompletionCallback?) {
        val d = if (MusicManager.ready) WAApplication.applicationInstance.selectedRemoteDevice else WAApplication.applicationInstance.selectedDevice
        // The request URL comes from PrimeCommands.buildExplicitUrl for the chosen device and
        // index. The reply goes to AmazonExplicitCallback.
        HttpClientBase.clientForItem(d)[PrimeCommands.buildExplicitUrl(d, index), AmazonExplicitCallback(callback)]
    }

    fun validateAlarmTrack(trackId: String?, isError: Boolean) {
        // The toast text depends on the mode: "alarm_Fail" in error mode, or the song-not-in-album
        // message otherwise. It is chosen here so the same text can be passed to
        // AmazonPlayCallback.
        val playFail = SkinUtils.localize(if (isError) "alarm_Fail" else "NewPlayView_This_song_isn_t_existed_in_an_album")
        if (trackId == null || trackId.isEmpty()) {
            LPStringUtils.showToast(MusicManager.context, playFail)
            return
        }
        // The loading indicator stays up for at most 15 s in error mode and 30 s otherwise, while
        // browseArtistAlbum looks up the track.
        val duration = if (isError) 15000 else 30000
        UiUtils.showLoading(MusicSourceManager.getInstance().primaryFragment?.activity, duration.toLong())
        AmazonMusicManager.getInstance().browseArtistAlbum(trackId, AmazonPlayCallback(playFail, isError))
    }

    class LoginCallback(
        private val listener: StringPairListener?, private val startTime: Long
    ) : EmptyCallback() {
        override fun onSuccess(result: Any?) {
            listener?.onResult("OK", "")
            // Success is reported with status "0" and the time in milliseconds since loginDevice
            // sent the request.
            AutoTrackReporter.getInstance().reportUserLogin("Prime", "0", System.currentTimeMillis() - startTime, "")
            AutoTrackReporter.getInstance().reportEmptyAction(true, "Prime", startTime, "", "")
        }

        override fun onFailure(e: Exception?) {
            LogManager.log("LPMSAmazonMusic", "amazonMusicDeviceLogin result  e=$e")
            listener?.onError(e)
            var errorCode = "500"
            // the error code follows the "#errorCode" marker in the message
            if (!TextUtils.isEmpty(e?.message) && e?.message?.contains("#errorCode") == true) {
                // The code is whatever follows the last marker. For example, "login
                // failed#errorCode401" gives "401", while a message ending in the marker leaves an
                // empty piece that falls back to "500".
                errorCode = e.message?.split("#errorCode")?.last() ?: ""
                if (TextUtils.isEmpty(errorCode)) {
                    errorCode = "500"
                }
            }
            // Failure is reported with status "-1" and the parsed code, which is "500" when the
            // message carries no marker.
            AutoTrackReporter.getInstance().reportUserLogin("Prime", "-1", System.currentTimeMillis() - startTime, errorCode)
            AutoTrackReporter.getInstance().reportEmptyAction(true, "Prime", startTime, errorCode, e?.message)
        }
    }

    class LogoutCallback(private val fragment: Fragment?) : PrimeCommands.ActionCallback {
        /**
         * Runs when the dialog is confirmed. It logs the chosen device out of Prime and, on
         * success, calls startLogin again so the user can sign in anew. On error it shows a toast,
         * and either way the loading view is hidden.
         */
        override fun onConfirm() {
            val d = if (MusicManager.ready) WAApplication.applicationInstance.selectedRemoteDevice else WAApplication.applicationInstance.selectedDevice
            if (fragment is LoadingBaseFragment) {
                (fragment as LoadingBaseFragment).showLoading()
            }
            AccountStatusManager.logoutSource(d, "Prime", object : ActionCallback {
                override fun onSuccess() {
                    if (fragment is LoadingBaseFragment) {
                        (fragment as LoadingBaseFragment).hideLoading()
                    }
                    startLogin(fragment)
                }

                override fun onError(error: Exception?) {
                    LPStringUtils.showToast(MusicManager.context, "Logout error")
                    if (fragment is LoadingBaseFragment) {
                        (fragment as LoadingBaseFragment).hideLoading()
                    }
                }
            })
        }

        /**
         * Cancelling the dialog leaves the session unchanged.
         */
        override fun onCancel() {}
    }

    class AtmosStatusCallback : EmptyCallback() {
        override fun onSuccess(result: Any?) {
            if (result != null && result is HttpResult) {
                // The reply body is parsed as JSON. Each key is applied only when present and not
                // null, so a reply of {"enableHD":1} sets HD to true and leaves 3D as
                // initForDevice cleared it.
                val jsonObject = JSONObject(result.text)
                LogManager.log("LPMSAmazonMusic", "getDeviceAtmosStatus = " + result.text)
                if (!jsonObject.isNull("enableHD")) {
                    // Only the integer 1 counts as enabled. Any other number, such as 0 or 2,
                    // stores false.
                    AmazonMusicManager.getInstance().isHdSupported = 1 == jsonObject.getInt("enableHD")
                }
                if (!jsonObject.isNull("enableAtmos")) {
                    AmazonMusicManager.getInstance().setThreeDSupported(1 == jsonObject.getInt("enableAtmos"))
                }
            }
        }

        override fun onFailure(e: Exception) {
            LogManager.log("LPMSAmazonMusic", "getDeviceAtmosStatus error = $e")
        }
    }

    class HdStatusCallback : EmptyCallback() {
        override fun onSuccess(result: Any?) {
            LogManager.log("LPMSAmazonMusic", "getDeviceHDStatus = $result")
            if (result != null && result is HttpResult) {
                // HD is on only when the body is exactly "1". Any other text, including "0" or "1"
                // with trailing whitespace, stores false.
                AmazonMusicManager.getInstance().isHdSupported = "1" == result.text
            }
        }

        override fun onFailure(e: Exception) {
            LogManager.log("LPMSAmazonMusic", "getDeviceHDStatus error = $e")
        }
    }
}

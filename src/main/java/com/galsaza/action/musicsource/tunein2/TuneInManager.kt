/*
 * Gathers TuneIn account and playback helpers that act on the currently selected device, which is
 * the remote device when MusicManager.ready is set and the local one otherwise. Login checks,
 * token refresh, user info, favorite and location reports each send a request to that device and
 * pass the outcome to a nested callback class, which logs it, reports timing to AutoTrackReporter,
 * or stores or clears tokens through TuneInTokens. Stored tokens are decrypted with the device
 * uuid passed in as the serial number. Playback and alarm selection turn an LPPlayMusicList into a
 * SourceItemBase or AlbumInfo. Page refreshes are throttled by the shared refreshPending flag,
 * which ResetRefreshTask clears one second later.
 */
package com.galsaza.action.musicsource.tunein2

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.belverel.listener.StringPairListener
import com.app.playkit.callback.RequestCallback
import com.k.state.MusicManager
import com.k.i.auth.TuneInTokens
import com.k.util.UiUtils
import com.version.compare.SemanticVersion
import com.zentalia.baseui.LoadingBaseFragment
import com.zentalia.linkplaytuneinsdk.bean.LPTuneInUserInfo
import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmdpkit.utils.KitUtils
import com.zentalia.lpmdpkit.utils.LPStringUtils
import com.zentalia.lpmdpkit.utils.LogUtils
import com.zentalia.lpmstuneinui.page.FragTuneInIndex
import com.zalsabex.SkinUtils
import com.galsaza.action.account.AccountStatusManager
import com.galsaza.action.lpmslib.bean.BaseUserInfoBean
import com.galsaza.action.log.LogManager
import com.galsaza.action.prime.PrimeCommands
import com.galsaza.action.tunein.TuneInRequests
import com.galsaza.app.WAApplication
import com.galsaza.model.AlbumInfo
import com.galsaza.model.DeviceItem
import com.galsaza.model.alarm.AlarmContextItem
import com.galsaza.presenter.autotrack.AutoTrackReporter
import com.galsaza.service.DlnaPlaybackHelper
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.service.callback.ResultCallback
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.http.HttpClientBase
import com.galsaza.utils.http.HttpResult
import com.galsaza.view.alarm.AlarmMusicSelectActivity
import com.galsaza.view.pagesmsccontent.FragMenuContentCT
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase

/**
 *    desc   : TuneIn 工具类
 */
object TuneInManager {

    /**
     * 防止短时间内重复刷新 TuneIn 页面
     */
    private var refreshPending = false

    /**
     * 判断登录状态
     */
    fun checkLoginStatus(callback: StringPairListener?) {
        // This device choice is repeated in several methods below, so the device used can change
        // between calls if MusicManager.ready flips.
        val selectedDevice =
            if (MusicManager.ready) WAApplication.applicationInstance.selectedRemoteDevice
            else WAApplication.applicationInstance.selectedDevice

        // Recorded here and passed into LoginCallback so it can report the elapsed milliseconds of
        // the login check whether the request succeeds or fails.
        val startTime: Long = System.currentTimeMillis()
        // The URL is the device base URL plus token parameters built for the device uuid, and it
        // is sent through the client's get operator; the result arrives only in LoginCallback.
        HttpClientBase.clientForItem(selectedDevice)[HttpClientBase.baseUrlForItem(selectedDevice) + com.soltevex.tunein.TuneInManager.getInstance().buildTokenParams(selectedDevice.devStatus?.uuid), LoginCallback(callback, startTime)]
    }

    /**
     * 从设备拉取用户登录信息，重新授权登录
     */
    fun fetchTokenFromDevice(callback: StringPairListener?) {
        val selectedDevice =
            if (MusicManager.ready) WAApplication.applicationInstance.selectedRemoteDevice
            else WAApplication.applicationInstance.selectedDevice

        // TokenCallback keeps the device so it can use its uuid later to decrypt the returned
        // tokens.
        TuneInRequests.refreshToken(selectedDevice, TokenCallback(selectedDevice, callback))
    }

    /**
     * 从设备获取 TuneIn 用户信息
     */
    @JvmStatic
    fun fetchUserInfo(
        selectedDevice: DeviceItem?,
        callback: RequestCallback?
    ) {
        // With no DLNA helper for the device uuid, no location is sent and the caller gets an
        // error straight away.
        val sProvider = DlnaServiceProviderPool.getInstance().getDlnaHelper(selectedDevice?.uuid)
        if (null != sProvider) {
            // Sent before the queue request and not awaited; its result is only logged by
            // LocationCallback.
            sendLocation()
            // When the device or its status has no uuid, a generated string that includes the
            // current time is used instead, so it differs on every call.
            com.soltevex.tunein.TuneInManager.getInstance().serialNumber = selectedDevice?.devStatus?.uuid
                ?: ("sampleco" + System.currentTimeMillis() + "TuneIn")
            // The reply goes to UserInfoCallback, which sets partner info and may save tokens
            // before notifying the caller.
            sProvider.setQueueName("newTuneIn", UserInfoCallback(selectedDevice, callback))

        } else {
            callback?.onError(Exception("null service provider"))
        }
    }

    /**
     * 判断是否为旧版 TuneIn（newTuneIn 服务版本低于 1.2）
     */
    fun isLegacyTuneIn(): Boolean {
        val selectedDevice =
            if (MusicManager.ready) WAApplication.applicationInstance.selectedRemoteDevice
            else WAApplication.applicationInstance.selectedDevice
        selectedDevice?.servicesCapability?.getStreamServiceVersion("newTuneIn")?.let {
            // Example: version "1.1.5" is below 1.2, so this returns true; "1.2.0" returns false.
            return !SemanticVersion(it).isAtLeast("1.2")
        }
        // Reached when there is no device, no capability data or no newTuneIn version, so an
        // unknown device counts as legacy.
        return true
    }

    /**
     * True for a newTuneIn version of 1.1 or higher; otherwise the result depends only on whether
     * the device status flag equals "1".
     */
    fun supportsNewTuneIn(selectedDevice: DeviceItem?): Boolean {
        selectedDevice?.servicesCapability?.getStreamServiceVersion("newTuneIn")?.let {
            if (SemanticVersion(it).isAtLeast("1.1")) return true
        }
        // 版本号不满足时，回退检查 new_tunein_preset_and_alarm 字段
        return "1" == selectedDevice?.devStatus?.new_tunein_preset_and_alarm
    }

    /**
     * 展示登出弹框
     */
    fun showLogoutConfirm(fragment: Fragment?) {
        // Only confirming the dialog leads to a logout, through LogoutCallback; cancelling does
        // nothing.
        PrimeCommands.showDialog(
            fragment?.activity,
            SkinUtils.localize("newtuneIn_logout"),
            SkinUtils.localize("newtuneIn_Would_you_like_to_log_out_"),
            SkinUtils.localize("newtuneIn_Cancel"),
            SkinUtils.localize("newtuneIn_logout"),
            LogoutCallback(fragment)
        )
    }

    /**
     * 重置 TuneIn 页面
     */
    fun refreshTuneInPage(fragment: Fragment?) {
        // Lock on the object so two threads cannot both see refreshPending as false and both clear
        // tokens.
        synchronized(this) {
            if (!refreshPending) {
                refreshPending = true
                // Calls made within the next 1000 ms skip everything below, because
                // ResetRefreshTask only clears the flag once this delay has passed.
                UiUtils.postOnMainDelayed(ResetRefreshTask, 1000)

                // Tokens are cleared whatever fragment is passed; only a FragTuneInIndex also
                // reloads its settings.
                TuneInTokens.clearTokens()
                // 清除 token 后重新初始化页面
                if (fragment is FragTuneInIndex) {
                    fragment.initSettingData()
                }
            }
        }
    }

    /**
     * 播放 playMusicList
     */
    fun playTuneInList(activity: Activity?, playMusicList: LPPlayMusicList?) {
        // Only the first list entry is played; an empty list, or a first entry that is not a
        // TuneInPlayItem, does nothing.
        playMusicList?.list?.firstOrNull()?.let { playItem ->
            if (playItem is TuneInPlayItem) {
                val item = SourceItemBase()
                item.Name = if (TextUtils.isEmpty(playItem.trackName)) KitUtils.getDefaultPlaceholder() else playItem.trackName
                item.Source = "newTuneIn"
                item.SearchUrl = playItem.trackUrl
                // Example: an account with a non-empty token gives isLogin 1; a missing account or
                // empty token gives 0.
                item.isLogin = if (TextUtils.isEmpty(playMusicList.account?.token)) 0 else 1
                item.PicUrl = playItem.trackImage
                item.userID = playMusicList.account?.userId ?: ""
                item.sourceVersion = "1.0"
                // The second argument is true when the item has no trackId.
                DlnaPlaybackHelper.playSourceItem(item, TextUtils.isEmpty(playItem.trackId))
                // The activity must be a FragmentActivity; a null or other activity skips the
                // panel update.
                (activity as? FragmentActivity)?.let {
                    FragMenuContentCT.setSlidingPanelExpanded(it, true);
                    FragMenuContentCT.showTuneInPlayControl(it)
                }
            }
        }
    }

    /**
     * 保存 TuneIn 用户信息
     */
    fun saveTuneInUserInfo(
        serialNumber: String?,
        userName: String?,
        token: String?,
        refreshToken: String?,
        expires: Long
    ) {
        val tuneInUserInfo = LPTuneInUserInfo()
        tuneInUserInfo.username = userName
        // Both tokens are decrypted with the serial number, so callers pass the same device uuid
        // the tokens came from.
        tuneInUserInfo.access_token = LPStringUtils.decrypt(token, serialNumber, MusicManager.context)
        tuneInUserInfo.refresh_token =
            LPStringUtils.decrypt(refreshToken, serialNumber, MusicManager.context)
        tuneInUserInfo.expires = expires
        TuneInTokens.saveTokenInfo(tuneInUserInfo)
    }

    /**
     * 上报喜欢状态
     */
    fun sendFavoriteState(params: String) {
        val selectedDevice =
            if (MusicManager.ready) WAApplication.applicationInstance.selectedRemoteDevice
            else WAApplication.applicationInstance.selectedDevice
        // params is appended to the base URL as given, so the caller supplies the full command
        // string.
        val sUri = HttpClientBase.baseUrlForItem(selectedDevice) + params
        HttpClientBase.clientForItem(selectedDevice)[sUri, FavoriteCallback()]
    }

    /**
     * 上报经纬度
     */
    fun sendLocation() {
        val selectedDevice =
            if (MusicManager.ready) WAApplication.applicationInstance.selectedRemoteDevice
            else WAApplication.applicationInstance.selectedDevice
        // Both values are read from LocationHelper at call time; nothing is cached here.
        val latitude = com.k.i.api.LocationHelper.getInstance().latitude
        val longitude = com.k.i.api.LocationHelper.getInstance().longitude
        if (latitude.isNullOrEmpty() && longitude.isNullOrEmpty()) {
            LogManager.logger.logError("LPMSTuneInUI", "获取经纬度失败")
            return
        }
        val sUri = HttpClientBase.baseUrlForItem(selectedDevice) + "setTuneinLocation:latitude=$latitude:longitude=$longitude:serial=${selectedDevice?.devStatus?.uuid}"
        if (TextUtils.isEmpty(sUri)) return
        HttpClientBase.clientForItem(selectedDevice)[sUri, LocationCallback()]
    }

    /**
     * 选择电台
     */
    fun selectAlarmMusic(fragment: Fragment?, playMusicList: LPPlayMusicList?) {
        // A null list, or a header that is not a TuneInHeader, leaves without building anything.
        if (playMusicList == null){ return }
        val playHeader = playMusicList.header
        if (playHeader !is TuneInHeader) { return }

        // The alarm context always holds exactly one AlbumInfo, built from the header alone with
        // no track entries.
        val mediaInfoList: MutableList<AlbumInfo> = ArrayList()
        val albumInfo = AlbumInfo()
        albumInfo.album = ""
        albumInfo.albumArtURI = playHeader.getImageUrl()
        // The duration is fixed at 1000 rather than read from the header.
        albumInfo.duration = 1000
        albumInfo.playUri = playHeader.getSearchUrl()
        albumInfo.title = playHeader.getHeadTitle()
        albumInfo.artist = "TuneIn"
        albumInfo.creator = "TuneIn"
        albumInfo.sourceType = "newTuneIn"
        mediaInfoList.add(albumInfo)

        val item = SourceItemBase()
        item.Name = albumInfo.title
        item.Source = "newTuneIn"
        item.SearchUrl = albumInfo.playUri
        item.isRadio = false

        val alarmContextItem = AlarmContextItem(albumInfo.sourceType, mediaInfoList)
        alarmContextItem.name = item.Name
        alarmContextItem.searchUrl = item.SearchUrl

        val context: FragmentActivity? = fragment?.activity
        // The built item is handed over only when the fragment sits in AlarmMusicSelectActivity;
        // in any other activity it is dropped.
        if (context is AlarmMusicSelectActivity) {
            context.saveContextAndFinish(alarmContextItem)
        }
    }

    object ResetRefreshTask : Runnable {
        override fun run() {
            // Written outside the synchronized block in refreshTuneInPage, on the thread that runs
            // the posted task.
            refreshPending = false
        }
    }

    class LoginCallback(private val callback: StringPairListener?, private val startTime: Long) : EmptyCallback() {
        override fun onError(t: Exception?) {
            LogManager.logger.log("LPMSTuneInUI", "amazonMusicDeviceLogin result  e=$t")
            callback?.onError(t)
            //上报autotrack
            var errorCode = "500"
            val sErrorCode = t?.message
            // Example: the message "404#errorCode" splits into "404", which becomes the reported
            // code; the message "#errorCode" gives an empty first part, so the code stays "500".
            if (!TextUtils.isEmpty(sErrorCode) && sErrorCode?.contains("#errorCode") == true) {
                errorCode = sErrorCode.split("#errorCode").firstOrNull().takeUnless {
                    it.isNullOrEmpty()
                } ?: "500"
            }
            AutoTrackReporter.getInstance()
                .reportUserLogin("TuneIn", "-1", System.currentTimeMillis() - startTime, errorCode)
            AutoTrackReporter.getInstance().reportEmptyAction(
                true, "TuneIn", startTime, errorCode, t?.message
            )
        }

        override fun onSuccess(data: Any?) {
            LogUtils.logDebug("LPMSTuneInUI", "deviceLogin : ${GsonUtils.toJson2(data)}")
            // The caller gets a fixed "OK" result; the response body is only logged.
            callback?.onResult("OK", "")
            AutoTrackReporter.getInstance()
                .reportUserLogin("TuneIn", "0", System.currentTimeMillis() - startTime, "")
            AutoTrackReporter.getInstance().reportEmptyAction(
                true, "TuneIn", startTime, "", ""
            )
        }
    }

    class TokenCallback(private val item: DeviceItem?, private val callback: StringPairListener?) :
        EmptyCallback() {
        override fun onError(t: Exception?) {
            // Any failure clears stored tokens, including the fallback call from onSuccess below.
            TuneInTokens.clearTokens()
            LogManager.logger.log("LOGIN_TAG", "getTokenFromDevice获取token失败 e=$t")
            callback?.onError(t)
        }

        override fun onSuccess(data: Any?) {
            if (data is HttpResult) {
                LogManager.logger.log("LPMSTuneInUI", "getTokenFromDevice code received")
                val signInResult =
                    GsonUtils.fromJson(data.text, BaseUserInfoBean::class.java)
                // Tokens are saved only when the parsed body has a non-empty token; the refresh
                // token may still be empty.
                if (null != signInResult && !TextUtils.isEmpty(signInResult.token)) {
                    saveTuneInUserInfo(
                        item?.devStatus?.uuid, signInResult.username, signInResult.token,
                        signInResult.refresh_token, signInResult.expires_in
                    )
                    callback?.onResult("", "")
                    return
                }
            }
            // Reached when the data is not an HttpResult or holds no token, so a reply without a
            // token is handled as an error and clears tokens.
            onError(Exception(""))
        }
    }

    class UserInfoCallback(
        private val item: DeviceItem?,
        private val callback: RequestCallback?
    ) : ResultCallback {
        override fun onFailure(t: Throwable?) {
            LogManager.logger.log("LPMSTuneInUI", "getUserInfo  onFailure: ${t?.localizedMessage}")
            callback?.onError(Exception(t?.localizedMessage))
        }

        override fun onSuccess(result: Map<*, *>?) {
            // Tokens are cleared before parsing, so a reply without a token leaves no stored
            // session, yet the caller still gets onSuccess.
            TuneInTokens.clearTokens()
            result?.get("Result")?.let {
                LogManager.logger.log("LPMSTuneInUI", "getUserInfo: result received")
                val signInResult =
                    GsonUtils.fromJson(it.toString(), BaseUserInfoBean::class.java)
                if (null != signInResult) {
                    // Partner info is set whenever the result parses, even if there is no user
                    // token; the secret is decrypted with the device uuid.
                    com.soltevex.tunein.TuneInManager.getInstance()
                        .setPartnerInfo(signInResult.clientId, LPStringUtils.decrypt(signInResult.secret, item?.devStatus?.uuid, MusicManager.context), signInResult.redirectUrl)
                    if (!TextUtils.isEmpty(signInResult.token)) {
                        saveTuneInUserInfo(
                            item?.devStatus?.uuid, signInResult.username, signInResult.token,
                            signInResult.refresh_token, signInResult.expires_in
                        )
                    }
                }
            }
            // Called even when the map or its "Result" entry is missing, so success here only
            // means the device replied.
            callback?.onSuccess("")
        }
    }

    /**
     * 登出
     */
    class LogoutCallback(private val fragment: Fragment?) : PrimeCommands.ActionCallback {
        /**
         * The device is chosen at confirm time, not when the dialog was shown.
         */
        override fun onConfirm() {
            val selectedDevice =
                if (MusicManager.ready) WAApplication.applicationInstance.selectedRemoteDevice
                else WAApplication.applicationInstance.selectedDevice
            (fragment as? LoadingBaseFragment)?.showLoading()
            // The loading indicator is shown and hidden only when the fragment is a
            // LoadingBaseFragment; any other fragment still logs out, with no indicator.
            AccountStatusManager.logoutSource(selectedDevice, "newTuneIn", object : com.galsaza.action.musicservice.result.ActionCallback {
                override fun onError(e: java.lang.Exception?) {
                    LPStringUtils.showToast(MusicManager.context, SkinUtils.localize("newtuneIn_Logout_Fail"))
                    (fragment as? LoadingBaseFragment)?.hideLoading()
                }

                override fun onSuccess() {
                    (fragment as? LoadingBaseFragment)?.hideLoading()
                    // A successful logout clears local tokens through refreshTuneInPage, unless a
                    // refresh already ran within the last second.
                    TuneInManager.refreshTuneInPage(fragment)
                }
            })
        }

        override fun onCancel() {

        }
    }

    /**
     * 上报喜欢状态的回调
     */
    class FavoriteCallback() : EmptyCallback() {
        /**
         * Failures are only logged; the favorite state is not retried and no caller is told.
         */
        override fun onError(t: Exception?) {
            LogManager.logger.log("LPMSTuneInUI", "sendFavoriteState error = ${t?.message}")
        }

        override fun onSuccess(data: Any?) {
            LogUtils.logDebug("LPMSTuneInUI", "sendFavoriteState : ${GsonUtils.toJson2(data)}")
        }
    }

    /**
     * 上报经纬度
     */
    class LocationCallback : EmptyCallback() {
        override fun onError(t: Exception?) {
            LogManager.logger.log("LPMSTuneInUI", "sendLocation result  e=$t")
        }

        /**
         * Logs the serialized response under the same tag as the error path.
         */
        override fun onSuccess(data: Any?) {
            Log.d("LPMSTuneInUI", "sendLocation result  e=${GsonUtils.toJson2(data)}")
        }
    }
}

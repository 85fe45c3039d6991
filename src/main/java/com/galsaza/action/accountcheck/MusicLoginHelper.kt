/*
 * Opens the sign-in flows for many music services and passes the outcome back to callers.
 * Page-based login methods build a service's login screen and attach the caller's listener, or a
 * PlaylistLoginCallback for the given playlist when none is given. The screen is shown in the host
 * activity's container or replaces the host fragment. Device login methods pick the remote device
 * when MusicManager.ready, or else the selected one, and send the credentials through service
 * managers or the device's DLNA helper. They wrap the caller's listener in a nested callback that,
 * on success, calls FavoriteMenuObservable.notifyRefresh before or alongside passing the result
 * on.
 */
package com.galsaza.action.accountcheck

import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmdpkit.utils.LPStringUtils
import com.zentalia.lpmsamazonmusicui.page.FragAMLogin
import com.zentalia.lpmscalmradio.bean.ElmeTecUserInfo
import com.zentalia.lpmscalmradioui.page.FragElmeTecLogin
import com.zentalia.lpmsdbkit.bean.ContentBean
import com.zentalia.lpmsdeezerui.page.FragDeezerLogin
import com.zentalia.lpmssoundcloudui.page.FragSoundCloudLogin
import com.zentalia.lpmssoundmachineui.page.FragIxsaVexLogin
import com.zentalia.lpmsspotifyui.page.SpotifyLoginActivity
import com.zentalia.lpmstidalui.page.FragTidalLogin
import com.elmetec.manager.ElmeTecAccountHelper
import com.elmetec.manager.callback.MusicListCallback
import com.belverel.listener.ResultListener
import com.belverel.listener.StringPairListener
import com.teldalio.ui.callback.CompleteCallback
import com.app.playkit.callback.RequestCallback
import com.spotify.sdk.SpotifyManager
import com.spotify.sdk.callback.ResultCallback as TokenCallback
import com.k.state.MusicManager
import com.player.service.TidalManager
import com.k.w.tidal.TidalSessionManager
import com.k.util.UiUtils
import com.zalsabex.SkinUtils
import com.galsaza.action.deezer.DeezerUserInfoStore
import com.galsaza.action.deezer.DeezerUserManager
import com.galsaza.action.iheartradio.IHeartRadioAccountStore
import com.galsaza.action.iheartradio.IHeartRadioApi
import com.galsaza.action.log.LogManager
import com.galsaza.action.qobuz.QobuzAlbumLoader
import com.galsaza.action.rhapsody.RhapsodyLoginManager
import com.galsaza.action.pandora2.PandoraAccountManager
import com.galsaza.action.qobuz.manager.QobuzManager
import com.galsaza.action.tidal2.TidalHelper
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.model.deezer.DeezerUserInfoItem
import com.galsaza.model.newiheartradio.IHRSessionItem
import com.galsaza.model.newiheartradio.IHRStringItem
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.service.callback.ResultCallback
import com.galsaza.view.pagesmsccontent.menu_favorite.FavoriteMenuObservable
import com.galsaza.view.pagesmsccontent.mymusic.search.nas.NasSourceUtil
import com.galsaza.view.pagesmsccontent.newiheartradio.NFragTabIndexPage
import com.galsaza.view.pagesmsccontent.newiheartradio.utils.IHeartItemInfo
import com.galsaza.view.pagesmsccontent.newpandora.FragPandoraLogin
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzLogin
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzLoginWeb
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyLogin

/**
 * Has no fields of its own; every call carries its state in its arguments or in the callback
 * objects it creates.
 */
object MusicLoginHelper {

    /**
     * Fallback ResultListener that the page-based login methods use when the caller passes a null
     * listener. It keeps the playlist so that, after sign-in, its bound account can be checked
     * against the account now stored for the same source.
     */
    class PlaylistLoginCallback(private val playlist: LPPlayMusicList?) : ResultListener {
        override fun onSuccess() {
            // 这个判断，是为了防止用户登录的不是当前歌单绑定的账号
            val userId = playlist?.account?.userId
            val source = playlist?.account?.source
            if (userId != PlaylistBuilder.getAccountForSource(source).userId) {
                LPStringUtils.showToast(
                    MusicManager.context,
                    "The account you just logged in is not same as ${playlist?.account?.userName}"
                )
            }
            // The refresh runs whether or not the ids matched, so favorite menus reload after
            // every successful login that reaches this callback.
            FavoriteMenuObservable.getInstance().notifyRefresh()
        }

        override fun onError(e: Exception?) {}
    }

    // 监听 Spotify 登录，由于此登录需要跳 activity，所以监听需要单独做
    class TaskCompleteListener(private val fragment: Fragment?) : CompleteCallback {

        /**
         * Called when SpotifyLoginActivity reports completion. It then fetches an access token and
         * dismisses the loading that loginSpotify showed, on both outcomes; favorites are
         * refreshed only when the token fetch succeeds.
         */
        override fun onComplete() {
            SpotifyManager.fetchAccessToken(object : TokenCallback {
                override fun onSuccess(accessToken: String?) {
                    FavoriteMenuObservable.getInstance().notifyRefresh()
                    UiUtils.dismissLoading(fragment?.getActivity())
                }

                override fun onError(e: Exception?) {
                    UiUtils.dismissLoading(fragment?.getActivity())
                }
            })
        }
    }

    /**
     * Receives the reply to fetchTidalAccount and then asks the device for Tidal user info. The
     * login page is opened only from that request's onFailure, which supplies the login URL.
     * containerId is used the same way as in loginAmazon. Every path dismisses the loading shown
     * by loginTidal.
     */
    class TidalLoginCallback(
        private val fragment: Fragment?,
        private val listener: ResultListener?,
        private val list: LPPlayMusicList?,
        private val containerId: Int
    ) : ResultCallback {
        override fun onSuccess(result: MutableMap<*, *>?) {
            // The result map is not read. Any success, including the onSuccess(null) that
            // fetchTidalAccount sends when no Tidal userId is stored, clears the cached account
            // and queries user info.
            TidalSessionManager.clearCachedAccount()
            // The device is chosen by the same rule as the device login methods:
            // selectedRemoteDevice when MusicManager.ready, otherwise selectedDevice.
            TidalHelper.getUserInfo(
                if (MusicManager.ready)
                    WAApplication.applicationInstance.selectedRemoteDevice
                else
                    WAApplication.applicationInstance.selectedDevice,
                object : RequestCallback {
                    // This branch receives a login URL from the user info request. The loading is
                    // dismissed first, then FragTidalLogin is built with that URL and with the
                    // caller's listener or a PlaylistLoginCallback.
                    override fun onFailure(loginUrl: String) {
                        UiUtils.dismissLoading(fragment?.getActivity())
                        val login = FragTidalLogin().apply {
                            setLoginUrl(loginUrl) // 此处跳转授权登录网址
                            setLoginCallback(
                                listener ?: PlaylistLoginCallback(list)
                            ) // 此处设置登录回调
                        }
                        // A containerId above zero places the page in that container of the host
                        // activity; zero or a negative value replaces the host fragment itself.
                        if (containerId > 0) {
                            FragmentUtils.replaceFragmentInActivity(
                                fragment?.getActivity(),
                                login,
                                containerId,
                                true,
                                true
                            )
                        } else {
                            FragmentUtils.replaceFragment(fragment, login, true)
                        }
                    }

                    override fun onSuccess(token: String) {
                        UiUtils.dismissLoading(fragment?.getActivity())
                        listener?.onError(Exception(""))
                    }

                    // The error is passed on unchanged; when listener is null, the loading is
                    // still dismissed.
                    override fun onError(e: Exception) {
                        UiUtils.dismissLoading(fragment?.getActivity())
                        listener?.onError(e)
                    }
                })
        }

        /**
         * Reached when fetchTidalAccount finds no device or no DLNA helper, which passes a null
         * throwable, or when the queue command fails. Both cases give the listener an exception
         * with an empty message.
         */
        override fun onFailure(e: Throwable?) {
            UiUtils.dismissLoading(fragment?.getActivity())
            listener?.onError(Exception(""))
        }
    }

    /**
     * Handles the device's reply to the "ElmeTec" queue item sent by loginElmeTecDevice. The
     * listener hears success only after the license check reports back through
     * ElmeTecTokenCallback.
     */
    class ElmeTecLoginCallback(
        private val deviceItem: DeviceItem?,
        private val listener: StringPairListener?
    ) : ResultCallback {
        override fun onSuccess(result: MutableMap<*, *>?) {
            // Inside apply, this is the "Result" value, so the log line, toString() and the
            // ElmeTecTokenCallback argument all use that raw value. The outer object has to be
            // named as this@ElmeTecLoginCallback.
            result?.get("Result")?.apply {
                LogManager.log("LPMSElmeTecUI", "elmeTecDeviceLogin: result = $this")
                val userInfo = GsonUtils.fromJson(toString(), ElmeTecUserInfo::class.java)
                // A missing "Result" entry, a null parse result or a null or empty accessToken all
                // fall through to the onFailure call below. Only a parsed user with a token goes
                // on to the license check.
                if (userInfo != null && !userInfo.accessToken.isNullOrEmpty()) {
                    val deviceId = deviceItem?.devStatus?.uuid
                    ElmeTecAccountHelper.checkLicense(
                        userInfo,
                        deviceId,
                        ElmeTecTokenCallback(this, this@ElmeTecLoginCallback)
                    )
                    // This return skips the failure call below, so the listener hears back only
                    // through ElmeTecTokenCallback.
                    return
                }
            }
            this.onFailure(Exception("elmeTecDeviceLogin error null result..."))
        }

        /**
         * Only the localized message is kept: the original throwable's type and cause are not
         * passed to the listener.
         */
        override fun onFailure(e: Throwable) {
            LogManager.log("LPMSElmeTecUI", "elmeTecDeviceLogin  onFailure: ${e.localizedMessage}")
            listener?.onError(Exception(e.localizedMessage))
        }

        /**
         * Nested rather than inner, so it receives its owner explicitly and reads the owner's
         * private listener and deviceItem through it.
         */
        class ElmeTecTokenCallback(
            private val result: Any,
            private val owner: ElmeTecLoginCallback
        ) : MusicListCallback {
            /**
             * After a successful license check, favorites are refreshed, and the listener gets the
             * raw "Result" text paired with the device's devStatus uuid. The list argument is not
             * read.
             */
            override fun onSuccess(c: MutableList<LPPlayMusicList>?) {
                FavoriteMenuObservable.getInstance().notifyRefresh()
                owner.listener?.onResult(result.toString(), owner.deviceItem?.devStatus?.uuid)
            }

            override fun onError(error: Exception?) {}
        }
    }

    /**
     * Wraps the caller's Deezer listener. Errors are forwarded untouched. On success, the user
     * info is saved, favorites are refreshed and then the caller is told, in that order.
     */
    class DeezerLoginCallback(private val listener: DeezerUserManager.UserInfoListener?) :
        DeezerUserManager.UserInfoListener {
        override fun onError(t: Throwable?) {
            listener?.onError(t)
        }

        override fun onSuccess(item: DeezerUserInfoItem?) {
            // The item may be null; it is passed to the store and to the caller as it is.
            DeezerUserInfoStore.getInstance().saveUserInfo(item)
            FavoriteMenuObservable.getInstance().notifyRefresh()
            listener?.onSuccess(item)
        }

    }

    /**
     * Two-step iHeartRadio sign-in. The login reply is checked first, then user info is fetched,
     * and the caller hears success only when that fetch returns msg "Auto_Define".
     */
    class IHeartRadioLoginCallback(private val listener: IHeartRadioApi.UserInfoCallback) : IHeartRadioApi.LoginCallback {
        override fun onFailure(e: Throwable?) {
            listener.onFailure(e)
        }

        override fun onSuccess(stringItem: IHRStringItem?) {
            // Only IHRSessionItem replies are checked. An empty sessionId, or the literal text
            // "null", fails at once. Other item types, and a null item, go straight to the user
            // info fetch.
            if (stringItem is IHRSessionItem) {
                if (TextUtils.isEmpty(stringItem.sessionId) || "null" == stringItem.sessionId) {
                    listener.onFailure(Exception("error sessionId"))
                    return
                }
            }
            IHeartRadioApi.getInstance().fetchUserInfo(
                WAApplication.applicationInstance.selectedDevice,
                "iHeartRadio", object : IHeartRadioApi.UserInfoCallback {
                    override fun onFailure(e: Throwable?) {
                        listener.onFailure(e)
                    }

                    override fun onSuccess(item: NIHeartRadioGetUserInfoItem?) {
                        // Any other msg, including a null item, is reported as a failure whose
                        // message is that msg. A null item gives an exception with a null message.
                        // On success, the info is saved with an empty second argument before the
                        // refresh and the forward.
                        if (("Auto_Define" == item?.msg)) {
                            IHeartRadioAccountStore.getInstance().saveUserInfo(item, "")
                            FavoriteMenuObservable.getInstance().notifyRefresh()
                            listener.onSuccess(item)
                        } else {
                            listener.onFailure(Exception(item?.msg))
                        }
                    }

                })
        }

    }

    /**
     * Shows the Amazon login page with the caller's listener, or a PlaylistLoginCallback for list
     * when the listener is null. containerId > 0 puts the page in that container of fragment's
     * activity; otherwise it replaces fragment. The other page-based methods below repeat this
     * pattern and differ only in the page class and its setter.
     */
    fun loginAmazon(fragment: Fragment?, list: LPPlayMusicList?, containerId: Int, listener: ResultListener?) {
        val login = FragAMLogin().apply {
            setLoginCallback(listener ?: PlaylistLoginCallback(list)) // 此处设置登录回调
        }
        if (containerId > 0) {
            FragmentUtils.replaceFragmentInActivity(fragment?.getActivity(), login, containerId, true, true)
        } else {
            FragmentUtils.replaceFragment(fragment, login, true)
        }
    }

    /**
     * Same pattern as loginAmazon, for the ElmeTec page, which takes its listener through
     * setResultListener.
     */
    fun loginElmeTec(fragment: Fragment?, list: LPPlayMusicList?, containerId: Int, listener: ResultListener?) {
        val login = FragElmeTecLogin().apply {
            setResultListener(listener ?: PlaylistLoginCallback(list)) // 此处设置登录回调
        }
        if (containerId > 0) {
            FragmentUtils.replaceFragmentInActivity(fragment?.getActivity(), login, containerId, true, true)
        } else {
            FragmentUtils.replaceFragment(fragment, login, true)
        }
    }

    /**
     * Same pattern as loginAmazon, for the Deezer login page.
     */
    fun loginDeezer(fragment: Fragment?, list: LPPlayMusicList?, containerId: Int, listener: ResultListener?) {
        val login = FragDeezerLogin().apply {
            setLoginCallback(listener ?: PlaylistLoginCallback(list)) // 此处设置登录回调
        }
        if (containerId > 0) {
            FragmentUtils.replaceFragmentInActivity(fragment?.getActivity(), login, containerId, true, true)
        } else {
            FragmentUtils.replaceFragment(fragment, login, true)
        }
    }

    /**
     * Same pattern as loginAmazon, but before it is shown the page also receives an IHeartItemInfo
     * built from the host activity, containerId and 0.
     */
    fun loginIHeartRadio(fragment: Fragment?, list: LPPlayMusicList?, containerId: Int, listener: ResultListener?) {
        val login = NFragTabIndexPage().apply {
            setItemInfo(IHeartItemInfo(fragment?.getActivity(), containerId, 0))
            setResultListener(listener ?: PlaylistLoginCallback(list)) // 此处设置登录回调
        }
        if (containerId > 0) {
            FragmentUtils.replaceFragmentInActivity(fragment?.getActivity(), login, containerId, true, true)
        } else {
            FragmentUtils.replaceFragment(fragment, login, true)
        }
    }

    /**
     * Shows a loading with a duration argument of 10 * 1_000L, that is 10000, and launches
     * SpotifyLoginActivity. The outcome reaches only TaskCompleteListener, which refreshes
     * favorites and dismisses the loading; no PlaylistLoginCallback check runs for Spotify.
     */
    fun loginSpotify(fragment: Fragment?, list: LPPlayMusicList?, containerId: Int, listener: ResultListener?) {
        UiUtils.showLoading(fragment?.getActivity(), 10 * 1_000L)
        SpotifyLoginActivity.launch(TaskCompleteListener(fragment))
    }

    /**
     * Same pattern as loginAmazon, for the Rhapsody login page.
     */
    fun loginRhapsody(fragment: Fragment?, list: LPPlayMusicList?, containerId: Int, listener: ResultListener?) {
        val login = FragRhapsodyLogin().apply {
            setLoginCallback(listener ?: PlaylistLoginCallback(list)) // 此处设置登录回调
        }
        if (containerId > 0) {
            FragmentUtils.replaceFragmentInActivity(fragment?.getActivity(), login, containerId, true, true)
        } else {
            FragmentUtils.replaceFragment(fragment, login, true)
        }
    }

    /**
     * Same pattern as loginAmazon, for the Pandora page, which takes its listener through
     * setListener.
     */
    fun loginPandora(fragment: Fragment?, list: LPPlayMusicList?, containerId: Int, listener: ResultListener?) {
        val login = FragPandoraLogin().apply {
            setListener(listener ?: PlaylistLoginCallback(list)) // 此处设置登录回调
        }
        if (containerId > 0) {
            FragmentUtils.replaceFragmentInActivity(fragment?.getActivity(), login, containerId, true, true)
        } else {
            FragmentUtils.replaceFragment(fragment, login, true)
        }
    }

    /**
     * The device is picked by MusicManager.ready. When QobuzManager.isAtLeast14 accepts it, the
     * web login page is used through setCallback; otherwise FragQobuzLogin is used through
     * setLoginCallback. Placement follows the same containerId rule as loginAmazon.
     */
    fun loginQobuz(fragment: Fragment?, list: LPPlayMusicList?, containerId: Int, listener: ResultListener?) {
        if (QobuzManager.isAtLeast14(if (MusicManager.ready) WAApplication.applicationInstance.selectedRemoteDevice else WAApplication.applicationInstance.selectedDevice)) {
            val login = FragQobuzLoginWeb().apply {
                setCallback(listener ?: PlaylistLoginCallback(list)) // 此处设置登录回调
            }
            if (containerId > 0) {
                FragmentUtils.replaceFragmentInActivity(fragment?.getActivity(), login, containerId, true, true)
            } else {
                FragmentUtils.replaceFragment(fragment, login, true)
            }
        } else {
            val login = FragQobuzLogin().apply {
                setLoginCallback(listener ?: PlaylistLoginCallback(list)) // 此处设置登录回调
            }
            if (containerId > 0) {
                FragmentUtils.replaceFragmentInActivity(fragment?.getActivity(), login, containerId, true, true)
            } else {
                FragmentUtils.replaceFragment(fragment, login, true)
            }
        }
    }

    /**
     * Same pattern as loginAmazon, for the SoundCloud page, which takes its listener through
     * setCallback.
     */
    fun loginSoundCloud(fragment: Fragment?, list: LPPlayMusicList?, containerId: Int, listener: ResultListener?) {
        val login = FragSoundCloudLogin().apply {
            setCallback(listener ?: PlaylistLoginCallback(list)) // 此处设置登录回调
        }
        if (containerId > 0) {
            FragmentUtils.replaceFragmentInActivity(fragment?.getActivity(), login, containerId, true, true)
        } else {
            FragmentUtils.replaceFragment(fragment, login, true)
        }
    }

    /**
     * Same pattern as loginAmazon, for the IxsaVex page, which takes its listener through
     * setLoginListener.
     */
    fun loginIxsaVex(fragment: Fragment?, list: LPPlayMusicList?, containerId: Int, listener: ResultListener?) {
        val login = FragIxsaVexLogin().apply {
            setLoginListener(listener ?: PlaylistLoginCallback(list)) // 此处设置登录回调
        }
        if (containerId > 0) {
            FragmentUtils.replaceFragmentInActivity(fragment?.getActivity(), login, containerId, true, true)
        } else {
            FragmentUtils.replaceFragment(fragment, login, true)
        }
    }

    // 列表当前账号未登录，获取得到登录界面
    fun loginTidal(fragment: Fragment?, list: LPPlayMusicList?, containerId: Int, listener: ResultListener?) {
        // The loading, with a 10000 duration argument and the localized wait text, stays up until
        // one of TidalLoginCallback's paths dismisses it. The login page appears only if the
        // device reports a login URL.
        UiUtils.toggleLoading(fragment?.getActivity(), true, 10 * 1_000L, SkinUtils.localize("setting_Please_wait"))
        fetchTidalAccount(TidalLoginCallback(fragment, listener, list, containerId))
    }

    // 当前歌单是否与本地的账号保持一致
    fun isSameUser(bean: ContentBean?): Boolean {
        // Content from these sources is treated as matching any account, so true is returned
        // without any account lookup.
        if (bean?.source == "newTuneIn" || bean?.source == "vTuner" || bean?.source == "Zentalia Radio" || bean?.source == "RadioParadise" || bean?.source == "SleepSound" || bean?.source == "SleepRadio") {
            return true
        } else if ("UPnPServer" == bean?.source) {
            NasSourceUtil.findDeviceById(bean?.userId)?.let {
                return true
            }
            return false
        }
        // Any other source, including a null bean, compares the stored account's userId for that
        // source with the bean's. A null stored id always gives false. For example, a stored "42"
        // and a bean userId "42" give true, while a stored null and a bean null give false.
        val userId = PlaylistBuilder.getAccountForSource(bean?.source).userId ?: return false
        return userId == bean?.userId
    }

    /**
     * Sends the "Tidal" queue command through the chosen device's DLNA helper. A missing device or
     * a missing helper is reported as onFailure(null) before anything is sent.
     */
    private fun fetchTidalAccount(callback: ResultCallback) {
        val account = TidalManager.getInstance().account
        // With no stored Tidal userId, the device is not contacted at all. onSuccess(null) sends
        // TidalLoginCallback straight to its user info request.
        if (TextUtils.isEmpty(account.userId)) {
            callback.onSuccess(null)
            return
        }
        val deviceItem = if (MusicManager.ready) {
            WAApplication.applicationInstance.selectedRemoteDevice
        } else {
            WAApplication.applicationInstance.selectedDevice
        }
        if (deviceItem == null) {
            callback.onFailure(null)
            return
        }
        val dlnaService = DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceItem.uuid)
        if (dlnaService == null) {
            callback.onFailure(null)
            return
        }
        dlnaService.sendQueueCommand("Tidal", callback)
    }

    /**
     * The device is picked by MusicManager.ready, and a null device is reported to the listener.
     * The password is sent encrypted with the device's devStatus uuid and the app context, while
     * the name is sent as given, with an empty fourth argument. The reply goes to
     * ElmeTecLoginCallback.
     */
    fun loginElmeTecDevice(name: String, pwd: String, listener: StringPairListener?) {
        val deviceItem = if (MusicManager.ready) WAApplication.applicationInstance.selectedRemoteDevice else WAApplication.applicationInstance.selectedDevice
        if (deviceItem == null) {
            listener?.onError(Exception("deviceItem is null"))
            return
        }
        DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceItem.uuid).sendQueueItemWithParams(
            "ElmeTec",
            name,
            LPStringUtils.encryptPassword(deviceItem.devStatus?.uuid, pwd, MusicManager.context),
            "",
            ElmeTecLoginCallback(deviceItem, listener)
        )
    }

    /**
     * The device is picked by MusicManager.ready, and a null device or a null DLNA helper is
     * reported with its own message. The raw password and an empty extra argument go to
     * DeezerUserManager, whose reply passes through DeezerLoginCallback.
     */
    fun loginDeezerDevice(name: String, pwd: String, listener: DeezerUserManager.UserInfoListener?) {
        val deviceItem = if (MusicManager.ready) WAApplication.applicationInstance.selectedRemoteDevice else WAApplication.applicationInstance.selectedDevice
        if (deviceItem == null) {
            listener?.onError(Exception("deviceItem is null"))
            return
        }
        val dlnaService = DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceItem.uuid)
        if (dlnaService == null) {
            listener?.onError(Exception("dlna service is null"))
            return
        }
        DeezerUserManager.getInstance().loginWithService(dlnaService, "Deezer", name, pwd, "", DeezerLoginCallback(listener))
    }

    /**
     * The device is picked by MusicManager.ready and handed as it is to IHeartRadioApi.login. The
     * reply passes through IHeartRadioLoginCallback, which adds the session check and the user
     * info fetch.
     */
    fun loginIHeartRadioDevice(name: String, pwd: String, listener: IHeartRadioApi.UserInfoCallback) {
        val deviceItem = if (MusicManager.ready) { WAApplication.applicationInstance.selectedRemoteDevice } else WAApplication.applicationInstance.selectedDevice
        IHeartRadioApi.getInstance()
            .login(
                deviceItem,
                "iHeartRadio",
                name,
                pwd,
                "",
                IHeartRadioLoginCallback(listener)
            )
    }

    /**
     * The device is picked by MusicManager.ready, and a null device is reported. Only its uuid,
     * with the service name, the credentials and an empty extra argument, goes to
     * RhapsodyLoginManager; the reply goes to RhapsodyLoginCallback.
     */
    fun loginRhapsodyDevice(name: String, pwd: String, listener: RhapsodyLoginManager.LoginCallback?) {
        val deviceItem = if (MusicManager.ready) { WAApplication.applicationInstance.selectedRemoteDevice } else WAApplication.applicationInstance.selectedDevice
        if (deviceItem == null) {
            listener?.onError(Exception("deviceItem is null"))
            return
        }
        RhapsodyLoginManager.getInstance().login(
            deviceItem.uuid,
            "Rhapsody",
            name,
            pwd,
            "",
            RhapsodyLoginCallback(deviceItem, listener)
        )
    }

    /**
     * A null account is reported to the listener at once. Otherwise the account is handed to
     * PandoraAccountManager.loginDevice, with the listener wrapped in ServiceLoginResultCallback.
     */
    fun bindLinkAccount(account: LPAccount?, listener: StringPairListener?) {
        if (account == null) {
            listener?.onError(Exception("null account"))
            return
        }
        PandoraAccountManager.loginDevice(
            account,
            ServiceLoginResultCallback(listener)
        )
    }

    /**
     * The checks match loginDeezerDevice. The reply goes to QobuzLoginCallback, which receives
     * pwd, name and the listener, in that order.
     */
    fun loginQobuzDevice(name: String, pwd: String, listener: QobuzAlbumLoader.UserInfoCallback?) {
        val deviceItem = if (MusicManager.ready) { WAApplication.applicationInstance.selectedRemoteDevice } else WAApplication.applicationInstance.selectedDevice
        if (deviceItem == null) {
            listener?.onError(Exception("deviceItem is null"))
            return
        }
        val dlnaService = DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceItem.uuid)
        if (dlnaService == null) {
            listener?.onError(Exception("dlna service is null"))
            return
        }
        QobuzAlbumLoader.login(dlnaService, "Qobuz", name, pwd, "", QobuzLoginCallback(pwd, name, listener))
    }

    /**
     * Same flow as loginElmeTecDevice, with an added check that reports a missing DLNA helper. The
     * password is sent encrypted the same way, under the "IxsaVex" service name, and the reply
     * goes to IxsaVexLoginCallback.
     */
    fun loginIxsaVexDevice(name: String, pwd: String, listener: StringPairListener?) {
        val deviceItem = if (MusicManager.ready) { WAApplication.applicationInstance.selectedRemoteDevice } else WAApplication.applicationInstance.selectedDevice
        if (deviceItem == null) {
            listener?.onError(Exception("deviceItem is null"))
            return
        }
        if (DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceItem.uuid) == null) {
            listener?.onError(Exception("dlna service is null"))
            return
        }
        DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceItem.uuid).sendQueueItemWithParams(
            "IxsaVex",
            name,
            LPStringUtils.encryptPassword(deviceItem.devStatus?.uuid, pwd, MusicManager.context),
            "",
            IxsaVexLoginCallback(deviceItem, listener)
        )

    }
}

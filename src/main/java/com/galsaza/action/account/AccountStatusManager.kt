/*
 * Keeps the app's music-source login state in step with a playback device reached through a DLNA
 * helper: it asks the device to log out of a source, and it reacts to the device's LastChange
 * key/value reports. handleLastChanges first applies playlist name, loop mode and play index keys
 * to the device info and the play-queue menu. It then decodes "info" for logout, accountChange and
 * exception events, and "online"/"userinfo" for per-source login text. Each path clears or reads
 * that source's local account store and informs listeners through TidalNotifier, the Qobuz
 * observable or LPDeviceObserverManager. logoutSource and the Qobuz logout handling share
 * FragQobuzBase.ignoreLoginStatus: logoutSource sets it before sending the Qobuz command, and the
 * next Qobuz logout event clears it and returns without posting the login-status notice.
 */
package com.galsaza.action.account

import android.text.TextUtils
import com.zentalia.amazonmusic_library.utils.EventBroadcaster
import com.zentalia.linkplaytuneinsdk.bean.LPTuneInUserInfo
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.observer.LPDeviceObserverManager
import com.zentalia.lpmdpkit.observer.LPNotification
import com.zentalia.lpmdpkit.observer.LPNotificationType
import com.zentalia.lpmdpkit.observer.LPNotificationType.MUSIC_SOURCE_ACCOUNT_CHANGE
import com.zentalia.lpmdpkit.observer.LPNotificationType.MUSIC_SOURCE_ACCOUNT_LOGOUT
import com.zentalia.lpmdpkit.observer.LPNotificationType.PASSTHROUGH_MESSAGE_CHANGED
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmdpkit.utils.LPStringUtils
import com.zentalia.lpmscalmradio.bean.ElmeTecUserInfo
import com.zentalia.lpmsdeezer.bean.DeezerUserInfo
import com.zentalia.lpmssoundcloud.auth.LPSoundCloudTokenManager
import com.zentalia.lpmssoundcloud.bean.SoundCloudUserInfo
import com.zentalia.lpmssoundmachine.bean.IxsaVexUserInfo
import com.zentalia.lpmstidal.bean.TidalUserInfo
import com.zentalia.tuneIn.util.Analytics
import com.k.amazon.AmazonMusicManager
import com.belverel.amazon.auth.AmazonAuthStore
import com.k.state.MusicManager
import com.elmetec.manager.ElmeTecAccountHelper
import com.elmetec.manager.ElmeTecService
import com.garlemex.DeezerAccountManager
import com.garlemex.DeezerRepository
import com.zentalia.soundcloud.api.SoundCloudManager
import com.ixsavex.IxsaVexAccountStore
import com.ixsavex.IxsaVexManager
import com.player.service.TidalManager
import com.k.w.tidal.TidalSessionManager
import com.soltevex.tunein.TuneInManager
import com.k.i.auth.TuneInTokens
import com.version.compare.SemanticVersion
import com.galsaza.action.deezer.DeezerRepository as DeezerRequestAction
import com.galsaza.action.deezer.DeezerUserInfoStore
import com.galsaza.action.deezer.DeezerUserManager
import com.galsaza.action.iheartradio.IHeartRadioAccountStore
import com.galsaza.action.iheartradio.IHeartRadioApi
import com.galsaza.action.iheart.endpoints.IHeartRadioApi as IHeartRadioRequestAction
import com.galsaza.action.log.LogManager
import com.galsaza.action.lpmslib.bean.LPMSNotifyBase
import com.galsaza.action.lpmslib.bean.PlayQueueExceptionBean
import com.galsaza.action.lpmslib.bean.PlayQueueNotifyBean
import com.galsaza.action.lpmslib.newtidal.bean.NewTidalPlayErrorInfo
import com.galsaza.action.lpmslib.spotify.bean.SpotifyUserinfoBean
import com.galsaza.action.musicservice.result.ActionCallback
import com.galsaza.action.qobuz.manager.QobuzManager
import com.galsaza.action.spotify2.SpotifyHelper
import com.galsaza.action.tidal2.TidalHelper
import com.galsaza.action.qobuz.QobuzAlbumLoader
import com.galsaza.action.qobuz.QobuzSessionManager
import com.galsaza.action.rhapsody.UserLoginStore
import com.galsaza.action.tunein.bean.DeviceTokenInfo
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.model.PlayQueueMessage
import com.galsaza.model.PlayQueueMessage.PlayQueueMessageType.CurrentIndex
import com.galsaza.model.PlayQueueMessage.PlayQueueMessageType.CurretPlayListName
import com.galsaza.model.menuslide.MenuSlideManager
import com.galsaza.model.playviewmore.PlayMoreNotifier
import com.galsaza.model.qobuz.observable.DataItem as QobuzDataItem
import com.galsaza.model.qobuz.observable.MessageItem as QobuzMsgMessageItem
import com.galsaza.model.qobuz.observable.MessageType as QobuzMsgType
import com.galsaza.model.qobuz.observable.QobuzObervableInstaller
import com.galsaza.model.tidal.obervable.MessageItem
import com.galsaza.model.tidal.obervable.MessageType
import com.galsaza.model.tidal.obervable.TidalMessageData
import com.galsaza.model.tidal.obervable.TidalNotifier
import com.galsaza.service.DlnaServiceProviderPool as DevManager
import com.galsaza.view.pagesmsccenter.playmore.PlayMoreQueueStore
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzBase
import config.FeatureFlags
import org.teleal.cling.didl.TextEncoder

/**
 * Has no fields of its own; all state it reads or changes lives in the stores, managers and flags
 * it calls, so every result depends on what those hold at that moment.
 */
object AccountStatusManager {

    /**
     * Asks the device identified by lnr to log out of the named source and reports the outcome
     * through callback. Source names are matched exactly and case-sensitively: "newTuneIn" goes
     * through TuneInManager, "Pandora" deletes the Pandora queue, and every other name, "Qobuz"
     * included, is sent as a queue command. When getDlnaHelper returns no helper, the callback
     * gets a "Logout error" exception; a null callback simply drops the result.
     */
    fun logoutSource(lnr: DeviceItem?, source: String, callback: ActionCallback?) {
        if ("newTuneIn".equals(source)) {
            // Handled by the TuneIn manager rather than the device helper; the return keeps the
            // generic queue command below from also running.
            TuneInManager.getInstance().logout(DeviceLogoutCallback(lnr, callback));
            return
        }

        if ("Pandora".equals(source)) {
            val hc = DevManager.getInstance().getDlnaHelper(lnr?.uuid)
            if (hc != null) {
                // Pandora logout deletes its queue instead of sending a queue command;
                // MusicServiceCallback passes the result on to callback.
                hc.deleteQueue("Pandora", MusicServiceCallback(callback))
            } else {
                callback?.onError(Exception("Logout error"))
            }
            return
        }


        if ("Qobuz".equals(source)) {
            // Set before the command is sent so that the Qobuz logout event the device reports
            // back is absorbed in handleLastChanges, which clears the flag and returns before the
            // Qobuz login-status notice. If no helper is found below, the flag stays set until the
            // next Qobuz logout event consumes it.
            FragQobuzBase.ignoreLoginStatus = true
        }

        val hc = DevManager.getInstance().getDlnaHelper(lnr?.uuid)
        if (hc != null) {
            // ServiceLogoutCallback receives the source name along with callback, so one callback
            // type serves every source that reaches this point.
            hc.sendQueueCommand(source, ServiceLogoutCallback(source, callback))
        } else {
            callback?.onError(Exception("Logout error"))
        }
    }

    /**
     * Play index of the application's current device, which may differ from the device passed to
     * handleLastChanges. Falls back to 1 when there is no current device or it has no devInfoExt.
     */
    val currentPlayIndex: Int
        get() {
            val device = WAApplication.applicationInstance.currentDevice
            if (device != null && device.devInfoExt != null)
                return device.devInfoExt.getDlnaCurrentPlayIndex()
            return 1
        }

    // Applies a device's LastChange values to the play queue and the music-source account state.
    fun handleLastChanges(lnr: DeviceItem, lastChanges: Map<String, String>) {
        // A device without a uuid is ignored completely: nothing below runs, not even the play
        // mode or index updates.
        val deviceUuid = lnr.uuid ?: return
        // Only the last message assigned here is sent. When both CurretPlayListName and
        // CurrentIndex are present, the index message replaces the list-name one, so a single
        // notifyPlayQueueChanged call carries the index.
        var pMsg: PlayQueueMessage? = null

        // The list name goes to MusicManager.setMetaInfo whenever the key is present, before any
        // feature check.
        val pListName = lastChanges["CurretPlayListName"]
        if (pListName != null) {
            pMsg = PlayQueueMessage(deviceUuid, CurretPlayListName, pListName)
            MusicManager.setMetaInfo(pListName)
            // The play-more queue is checked only when the feature flag is on and the device uuid
            // equals the application's displayName. Otherwise only the metadata and the queue
            // message apply.
            if (!FeatureFlags.enablePlayMoreQueue || deviceUuid != WAApplication.applicationInstance.displayName) {
                //do nothing
            } else {
                // A null stored queue for this uuid skips the comparison, so no play-more notice
                // is sent.
                val playMoreQueue = PlayMoreQueueStore.getInstance().loadQueue(deviceUuid)
                if (playMoreQueue != null) {
                    // The same list name means the device is still playing the stored queue, so
                    // only its position needs updating. A different name means the device switched
                    // lists, and listeners are told to reload the current queue.
                    if (pListName == playMoreQueue.getListname()) {
                        var currentIndex = lastChanges["CurrentIndex"]
                        if (currentIndex != null) {
                            lnr.devInfoExt.setDlnaCurrentPlayIndex(currentIndex)
                            // Example: a stored lastPlayIndex of "3" and an incoming CurrentIndex
                            // of "4" fire notifyIndexChange("4"); an incoming "3" only updates the
                            // device info. TextUtils.equals treats two nulls as equal.
                            if (!TextUtils.equals(playMoreQueue?.lastPlayIndex, currentIndex)) {
                                PlayMoreNotifier.getInstance().notifyIndexChange(currentIndex)
                            }
                        }
                    } else {
                        LogManager.e("MUZO-UI", "PlayMoreCurrentQueue  CurretPlayListName=${pListName} 缓存currentQueue=${playMoreQueue.getListname()}")

                        PlayMoreNotifier.getInstance().notifyCurrentChange()
                    }
                }
            }
        }

        // Both the "LoopMpde" and "LoopMode" keys are read; when both arrive, the "LoopMode" value
        // is applied last and wins. A value that is not an integer, such as "shuffle", makes toInt
        // throw NumberFormatException, which the empty catch swallows, so the previous play mode
        // stays.
        var pMode = lastChanges["LoopMpde"]
        if (pMode != null) {
            try {
                val dlnaInfo = lnr.devInfoExt
                if (dlnaInfo != null) {
                    dlnaInfo.setDlnaPlayMode(pMode.toInt())
                }
            } catch (ex: Exception) {
            }

        }
        pMode = lastChanges["LoopMode"]
        if (pMode != null) {
            try {
                val dlnaInfo = lnr.devInfoExt
                if (dlnaInfo != null) {
                    dlnaInfo.setDlnaPlayMode(pMode.toInt())
                }
            } catch (ex: Exception) {
            }

        }

        // Applied independently of the play-more branch above, so with that feature active the
        // index is written to devInfoExt twice for the same event.
        val currentIndex = lastChanges["CurrentIndex"]
        if (currentIndex != null) {
            lnr.devInfoExt.setDlnaCurrentPlayIndex(currentIndex)
            pMsg = PlayQueueMessage(deviceUuid, CurrentIndex, currentIndex)
        }

        if (pMsg != null)
            MenuSlideManager.getInstance().notifyPlayQueueChanged(pMsg)

        val temp = lastChanges["info"]
        // The "info" value is first passed through TextEncoder.decode and then parsed. If parsing gives null, the
        // whole event block (logout, accountChange, exception) is skipped.
        val notify = GsonUtils.fromJson(TextEncoder.decode(temp), PlayQueueNotifyBean::class.java)
        if (notify != null) {
            // tidalNotifier carries a login-status message for sources that report through
            // TidalNotifier; status is the LPAccount sent to account observers. Each branch fills
            // at most one of them, and both are dispatched after the event type has been handled.
            var tidalNotifier: MessageItem? = null
            var status: LPAccount? = null
            var notifyType: LPNotificationType? = null
            // The event type is compared ignoring case, so "Logout" or "LOGOUT" match. The source
            // names in the when below must match exactly; an unknown source leaves status null,
            // and nothing is sent to account observers.
            if ("logout".equals(notify.getEventType(), true)) {
                notifyType = MUSIC_SOURCE_ACCOUNT_LOGOUT
                when (notify.getSource()) {
                    "Tidal" -> {
                        // The cached account is cleared before TidalManager's account is read, so
                        // the account sent to observers is built after the clear.
                        TidalSessionManager.clearCachedAccount()
                        status = TidalManager.getInstance().account
                    }
                    "Rhapsody" -> {
                        // Clears the credentials stored under the "Rhapsody" key and tells
                        // TidalNotifier listeners the login is gone with flag false.
                        UserLoginStore.getInstance().saveLoginCredentials(null, "", "Rhapsody")
                        tidalNotifier = MessageItem(MessageType.Type_Napster_Login_Status)
                        var info = TidalMessageData()
                        info.flag = false
                        tidalNotifier.setMessage(info)
                    }
                    "AldiLife" -> {
                        // AldiLife logout clears the same "Rhapsody" credential entry as the
                        // Rhapsody case but posts its own AldiLife login-status message.
                        UserLoginStore.getInstance().saveLoginCredentials(null, "", "Rhapsody")
                        tidalNotifier = MessageItem(MessageType.Type_AldiLife_Login_Status)
                        var info = TidalMessageData()
                        info.flag = false
                        tidalNotifier.setMessage(info)
                    }
                    "Deezer" -> {
                        // Clears the stored user info for the "Deezer" source, which is handled
                        // through DeezerUserInfoStore and TidalNotifier, apart from the "Deezer2"
                        // source further down.
                        DeezerUserInfoStore.getInstance().saveUserInfo(null)
                        tidalNotifier = MessageItem(MessageType.Type_Deezer_Login_Status)
                        var info = TidalMessageData()
                        info.flag = false
                        tidalNotifier.setMessage(info)
                    }
                    "iHeartRadio" -> {
                        IHeartRadioAccountStore.getInstance().saveUserInfo(null, "")
                        tidalNotifier = MessageItem(MessageType.Type_iHeartRadio_Login_Status)
                        var info = TidalMessageData()
                        info.flag = false
                        tidalNotifier.setMessage(info)
                    }
                    "newTuneIn" -> {
                        // Analytics is told first, then the stored tokens are cleared, and only
                        // then is the TuneIn account built, so the account is built from the
                        // cleared token store.
                        Analytics.getInstance().notifyState("TuneIn_Account_Logout")
                        TuneInTokens.clearTokens()
                        status = TuneInManager.getInstance().buildAccount()
                    }
                    "Qobuz" -> {
                        // User info is cleared even when the notice is suppressed. When
                        // logoutSource has set ignoreLoginStatus, the flag is reset and the return
                        // leaves handleLastChanges entirely, so the online block at the end is
                        // also skipped for this call.
                        QobuzSessionManager.getInstance().setUserInfo(null)
                        if (FragQobuzBase.ignoreLoginStatus) {
                            FragQobuzBase.ignoreLoginStatus = false
                            return
                        }
                        // Qobuz posts to its own observable instead of setting status, so account
                        // observers never hear of a Qobuz logout from this event.
                        val messageItem = QobuzMsgMessageItem(QobuzMsgType.Type_Login_Status)
                        val info = QobuzDataItem()
                        info.bLogin = false
                        messageItem.setMessage(info)
                        QobuzObervableInstaller.me().notifyQobuzStatus(messageItem)
                    }
                    "IxsaVex" -> {
                        // Clears the IxsaVex user info before reading the account, so observers
                        // receive the account as built after the clear.
                        IxsaVexAccountStore.clearUserInfo()
                        status = IxsaVexManager.getInstance().account
                    }
                    "Prime" -> {
                        // The Prime track info is polled again; the logout steps below run
                        // only when Prime Music is enabled.
                        DevManager.getInstance().getDlnaHelper(deviceUuid)?.primeGetInfoEx();
                        if (FeatureFlags.enableQuaraVia) {
                            EventBroadcaster.getInstance().broadcast("QUARAVIA_LOGOUT");
                            AmazonAuthStore.clearSession();
                            status = AmazonMusicManager.getInstance().buildAccount();
                        }
                    }
                    "Deezer2" -> {
                        // Deezer2 uses the DeezerRepository object from com.garlemex, while the
                        // "Deezer" case uses the separately imported DeezerRequestAction.
                        DeezerAccountManager.clearUserInfo();
                        status = DeezerRepository.buildAccount()
                    }
                    "ElmeTec" -> {
                        ElmeTecAccountHelper.clearUserInfo();
                        status = ElmeTecService.getInstance().buildAccount();
                    }
                    "SoundCloud" -> {
                        // As with ElmeTec above, the source's stored account is cleared first and
                        // the account is then read back as status.
                        LPSoundCloudTokenManager.clearAccount();
                        status = SoundCloudManager.getAccount();
                    }
                    else -> {
                    }
                }
            } else if ("accountChange".equals(notify.getEventType(), true)) {
                // notifyType is set before the source is examined, but observers are reached only
                // when a branch below also assigns status.
                notifyType = MUSIC_SOURCE_ACCOUNT_CHANGE
                when (notify.getSource()) {
                    "Tidal" -> {
                        // For the Tidal, TuneIn, IxsaVex, Deezer2, ElmeTec and SoundCloud
                        // cases, observers are told only when a token or id is present, a local
                        // user is already stored, and the incoming user id differs from that
                        // stored one. A first login or the same user produces no change event.
                        val info = notify.getRealPayload(TidalUserInfo::class.java)
                        if (info != null) {
                            if (!TextUtils.isEmpty(info.getAccess_token())) {
                                val cid = TidalManager.getInstance().account.userId
                                if (!TextUtils.isEmpty(cid)) {
                                    // Worked example: a stored userId of "42" and a payload user
                                    // id of 42 give "42" after toString, which is equal, so no
                                    // change is reported; a payload id of 43 sets status. A
                                    // payload with no user gives a null id, which never equals a
                                    // non-empty stored id, so it is reported as a change.
                                    val id = info.getUser()?.userId?.toString()
                                    if (!TextUtils.equals(id, TidalManager.getInstance().account.userId)) {
                                        status = TidalManager.getInstance().account
                                    }
                                }
                            }
                        }
                    }
                    "Deezer" -> {
                        // Unlike the branches that set status, Deezer reports through
                        // TidalNotifier. Without an access token the id checks are skipped, and a
                        // login notice with flag true is still posted. With a token, an empty
                        // stored userId or an equal user_name returns from handleLastChanges,
                        // which skips the notice, the dispatch below and the online block.
                        val info = DeezerUserManager.parseLoginUserInfo(notify.getPayload())
                        if (info != null) {
                            if (!TextUtils.isEmpty(info.access_token)) {
                                val cid = DeezerRequestAction.buildAccount().userId
                                if (TextUtils.isEmpty(cid)) {
                                    return
                                }
                                val id = info.user_name
                                if (TextUtils.equals(id, DeezerRequestAction.buildAccount().userId)) {
                                    return
                                }
                            }
                            tidalNotifier = MessageItem(MessageType.Type_Deezer_Login_Status)
                            val text = TidalMessageData()
                            text.flag = true
                            // The raw payload string travels with the notice as its text.
                            text.text = notify.getPayload()
                            tidalNotifier.setMessage(text)
                        }
                    }
                    "iHeartRadio" -> {
                        // Same pattern as Deezer: the name from the payload is compared with the
                        // userId from IHeartRadioRequestAction.createLpAccount, and an empty
                        // stored id or a match returns from the whole method. Unlike Deezer, no
                        // payload text is attached to the notice.
                        val info = IHeartRadioApi.parseUserInfo(notify.getPayload())
                        if (info != null) {
                            if (!TextUtils.isEmpty(info.sessionId)) {
                                val cid = IHeartRadioRequestAction.createLpAccount().userId
                                if (TextUtils.isEmpty(cid)) {
                                    return
                                }
                                val id = info.name
                                if (TextUtils.equals(id, IHeartRadioRequestAction.createLpAccount().userId)) {
                                    return
                                }
                            }
                            tidalNotifier = MessageItem(MessageType.Type_iHeartRadio_Login_Status)
                            val text = TidalMessageData()
                            text.flag = true
                            tidalNotifier.setMessage(text)
                        }
                    }
                    "newTuneIn"-> {
                        // TuneIn gates on the payload username and compares it with the built
                        // account's userId; the token itself is not checked here.
                        val info = notify.getRealPayload(DeviceTokenInfo::class.java)
                        if (info != null) {
                            if (!TextUtils.isEmpty(info.getUsername())) {
                                val cid = TuneInManager.getInstance().buildAccount().userId
                                if (!TextUtils.isEmpty(cid)) {
                                    val id = info.getUsername()
                                    if (!TextUtils.equals(id, TuneInManager.getInstance().buildAccount().userId)) {
                                        status = TuneInManager.getInstance().buildAccount()
                                    }
                                }
                            }
                        }
                    }
                    "Qobuz" -> {
                        // Qobuz parses with lnr.devStatus?.uuid, whereas the online branch passes
                        // deviceUuid. An empty stored id or a matching id returns from
                        // handleLastChanges; otherwise a login notice with bLogin true goes to the
                        // Qobuz observable, and status stays null.
                        val info = QobuzManager.parseUserInfo(lnr.devStatus?.uuid, notify.getPayload())
                        if (info != null) {
                            if (!TextUtils.isEmpty(info.auth_token)) {
                                val cid = QobuzAlbumLoader.getAccount().getUserId()
                                if (TextUtils.isEmpty(cid)) {
                                    return
                                }
                                val id = info.id
                                if (TextUtils.equals(id, QobuzAlbumLoader.getAccount().getUserId())) {
                                    return
                                }
                            }
                            val messageItem = QobuzMsgMessageItem(QobuzMsgType.Type_Login_Status)
                            val dataItem = QobuzDataItem()
                            dataItem.bLogin = true
                            messageItem.setMessage(dataItem)
                            QobuzObervableInstaller.me().notifyQobuzStatus(messageItem)
                        }
                    }
                    "IxsaVex" -> {
                        val info = notify.getRealPayload(IxsaVexUserInfo::class.java)
                        if (info != null) {
                            if (!TextUtils.isEmpty(info.getAccess_token())) {
                                val cid = IxsaVexManager.getInstance().account.userId
                                if (!TextUtils.isEmpty(cid)) {
                                    val id = info.getId()
                                    if (!TextUtils.equals(id, IxsaVexManager.getInstance().account.userId)) {
                                        status = IxsaVexManager.getInstance().account
                                    }
                                }
                            }
                        }
                    }
                    "Deezer2" -> {
                        val info = notify.getRealPayload(DeezerUserInfo::class.java)
                        if (info != null) {
                            val deezerAccount = DeezerRepository
                            // Deezer2 gates on the payload's user id rather than an access token,
                            // then compares that same id with the stored account's userId.
                            if (!TextUtils.isEmpty(info.getUserId())) {
                                val cid = deezerAccount.buildAccount().userId
                                if (!TextUtils.isEmpty(cid)) {
                                    val id = info.getUserId()
                                    if (!TextUtils.equals(id, deezerAccount.buildAccount().userId)) {
                                        status = deezerAccount.buildAccount()
                                    }
                                }
                            }
                        }
                    }
                    "ElmeTec" -> {
                        val info = notify.getRealPayload(ElmeTecUserInfo::class.java)
                        if (info != null) {
                            if (!TextUtils.isEmpty(info.getAccessToken())) {
                                val cid = ElmeTecService.getInstance().buildAccount().userId
                                if (!TextUtils.isEmpty(cid)) {
                                    val id = info.getUserName()
                                    if (!TextUtils.equals(id, ElmeTecService.getInstance().buildAccount().userId)) {
                                        status = ElmeTecService.getInstance().buildAccount()
                                    }
                                }
                            }
                        }
                    }
                    "SoundCloud" -> {
                        val info = notify.getRealPayload(SoundCloudUserInfo::class.java)
                        if (info != null) {
                            // SoundCloudManager is used as an object here, through getAccount,
                            // whereas most other sources go through getInstance.
                            val sc = SoundCloudManager
                            if (!TextUtils.isEmpty(info.getAccessToken())) {
                                val cid = sc.getAccount().userId
                                if (!TextUtils.isEmpty(cid)) {
                                    val id = info.getUserId()
                                    if (!TextUtils.equals(id, sc.getAccount().userId)) {
                                        status = sc.getAccount()
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                    }
                }
            } else if ("exception".equals(notify.getEventType(), true)) {
                // Exception events never fill status or notifyType, so only the Tidal case below,
                // which hands the error to TidalHelper.showPlayError, has any effect; other
                // sources are ignored.
                val info = notify.getRealPayload(PlayQueueExceptionBean::class.java)
                if (info != null) {
                    when (info.getSource()) {
                        "Tidal" -> {
                            // Maps the generic exception fields onto Tidal's play-error shape: the
                            // exception type becomes the error type and errorCode the status. A
                            // missing exceptionInfo gives a sub status of 0 and a null user
                            // message.
                            val bean = NewTidalPlayErrorInfo()
                            bean.setErrorType(info.getExceptionType())
                            val playLoad = NewTidalPlayErrorInfo.PlayLoadBean()
                            playLoad.setStatus(info.getErrorCode())
                            playLoad.setSubStatus(info.getExceptionInfo()?.getSubErrorCode() ?: 0)
                            playLoad.setUserMessage(info.getExceptionInfo()?.getErrorDescription())
                            bean.setPlayLoad(playLoad)
                            TidalHelper.showPlayError(bean)
                        }
                        else -> {}
                    }
                }
            }
            // The TidalNotifier message is posted even when no account status exists, for example
            // on a Deezer or Rhapsody logout.
            if (tidalNotifier != null) {
                TidalNotifier.getInstance().notifyItemUpdated(tidalNotifier)
            }
            // Both values are required: the exception path sets neither, and an accountChange
            // whose user is unchanged leaves status null. The uuid is taken from lnr.devStatus
            // rather than from the lnr.uuid checked at the top.
            if (status != null && notifyType != null) {
                LPDeviceObserverManager.getInstance().notifyAccountStatusObserver(
                    LPNotification
                        .NotifiyBuilder()
                        .setType(notifyType)
                        .setPayload(GsonUtils.toJson2(status))
                        .setUuid(lnr.devStatus.uuid)
                        .build()
                )
            }
        }

        // The online block runs after the info block in the same call, unless a branch above has
        // already returned. "online" names the source and "userinfo" carries the text that comes
        // with it.
        val source = lastChanges["online"]
        if (source != null) {
            val datainfo = lastChanges["userinfo"]
            // The "userinfo" value is passed through TextEncoder.decode; a null result skips the whole online
            // block, even when a source is named.
            val info = TextEncoder.decode(datainfo)
            if (info != null) {
                val player = WAApplication.applicationInstance.currentDevice
                // Only the application's current device may change account state through this
                // block. Reports from other devices stop here, and since this block is last, that
                // ends the method.
                if (lnr.uuid != player?.uuid) return
                // Defaults to logout; a branch switches it to change only after finding a user
                // other than the one stored.
                var notifyType = MUSIC_SOURCE_ACCOUNT_LOGOUT
                var status: LPAccount? = null
                // Branches are chosen by case-sensitive substring, and the first match wins, so
                // order matters. A source "tidal" matches here, while "Tidal" matches none of the
                // branches.
                if (source.contains("tidal", false)) {
                    val tidalNotifier = MessageItem(MessageType.Type_Tidal_Login_Status)
                    val en = TidalMessageData()
                    // The notice goes out before the account work below. Its flag is false
                    // whenever the text contains "logout" anywhere, and the raw text is attached
                    // either way.
                    en.flag = !info.contains("logout", false)
                    en.text = info
                    tidalNotifier.setMessage(en)
                    TidalNotifier.getInstance().notifyItemUpdated(tidalNotifier)
                    if (info.contains("logout", false)) {
                        TidalSessionManager.clearCachedAccount()
                        status = TidalManager.getInstance().account
                    } else {
                        val objAct = GsonUtils.fromJson(info, TidalUserInfo::class.java)
                        if (objAct != null) {
                            if (!TextUtils.isEmpty(objAct.getAccess_token())) {
                                val cid = TidalManager.getInstance().account.userId
                                if (!TextUtils.isEmpty(cid)) {
                                    val id = objAct.getUser()?.userId?.toString()
                                    if (!TextUtils.equals(id, TidalManager.getInstance().account.userId)) {
                                        notifyType = MUSIC_SOURCE_ACCOUNT_CHANGE
                                        status = TidalManager.getInstance().account
                                    }
                                }
                            }
                        }
                    }
                    // When neither a logout nor a new user produced an account, the same text is
                    // tried as a Tidal play-error payload and shown if it parses.
                    if (status == null) {
                        val objAct = GsonUtils.fromJson(info, NewTidalPlayErrorInfo::class.java)
                        if (objAct != null) {
                            TidalHelper.showPlayError(objAct)
                        }
                    }

                } else if (source.contains("ZentaliaSpotify", false)) {
                    // Only the Spotify user id is recorded; this source produces no notice and no
                    // account status.
                    val spotifyBean = GsonUtils.fromJson(info, SpotifyUserinfoBean::class.java)
                    if (spotifyBean != null) {
                        SpotifyHelper.setUserId(spotifyBean.getUserid())
                    }
                } else if (source.contains("ixsavex", false)) {
                    // Here IxsaVex needs an exact "logout", while ElmeTec, SoundCloud and
                    // Deezer2 accept any text that contains it.
                    if (info == "logout") {
                        IxsaVexAccountStore.clearUserInfo()
                        status = IxsaVexManager.getInstance().account
                    } else {
                        val bean = GsonUtils.fromJson(info, IxsaVexUserInfo::class.java)
                        if (bean != null) {
                            if (!TextUtils.isEmpty(bean.getAccess_token())) {
                                val cid = IxsaVexManager.getInstance().account.userId
                                if (!TextUtils.isEmpty(cid)) {
                                    val id = bean.getId()
                                    if (!TextUtils.equals(id, IxsaVexManager.getInstance().account.userId)) {
                                        notifyType = MUSIC_SOURCE_ACCOUNT_CHANGE
                                        status = IxsaVexManager.getInstance().account
                                    }
                                }
                            }
                        }
                        // With no account change, the raw text is forwarded to data observers as a
                        // passthrough message tagged with the source name, with no device uuid
                        // set. A payload that does not parse also ends up here.
                        if (status == null) {
                            val mAccount = LPMSNotifyBase()
                            mAccount.setSource("IxsaVex")
                            mAccount.setPayload(info)
                            LPDeviceObserverManager.getInstance().notifyDataObserver(
                                LPNotification
                                    .NotifiyBuilder()
                                    .setType(PASSTHROUGH_MESSAGE_CHANGED)
                                    .setPayload(GsonUtils.toJson2(mAccount))
                                    .build()
                            )
                        }
                    }
                } else if (source.contains("ElmeTec", false)) {
                    // Any text containing "logout" counts, for example "user logout"; the check is
                    // case-sensitive.
                    if (info.contains("logout", false)) {
                        ElmeTecAccountHelper.clearUserInfo()
                        status = ElmeTecService.getInstance().buildAccount()
                    } else {
                        val bean = GsonUtils.fromJson(info, ElmeTecUserInfo::class.java)
                        if (bean != null) {
                            if (!TextUtils.isEmpty(bean.getAccessToken())) {
                                val cid = ElmeTecService.getInstance().buildAccount().userId
                                if (!TextUtils.isEmpty(cid)) {
                                    val id = bean.getUserName()
                                    if (!TextUtils.equals(id, ElmeTecService.getInstance().buildAccount().userId)) {
                                        notifyType = MUSIC_SOURCE_ACCOUNT_CHANGE
                                        status = ElmeTecService.getInstance().buildAccount()
                                    }
                                }
                            }
                        }
                        if (status == null) {
                            val mAccount = LPMSNotifyBase()
                            mAccount.setSource("ElmeTec")
                            mAccount.setPayload(info)
                            LPDeviceObserverManager.getInstance().notifyDataObserver(
                                LPNotification
                                    .NotifiyBuilder()
                                    .setType(PASSTHROUGH_MESSAGE_CHANGED)
                                    .setPayload(GsonUtils.toJson2(mAccount))
                                    .build()
                            )
                        }
                    }
                } else if (source.contains("SoundCloud", false)) {
                    // Reversed layout compared with ElmeTec: the non-logout path comes first, and
                    // the logout clear is in the else.
                    if (!info.contains("logout", false)) {
                        val bean = GsonUtils.fromJson(info, SoundCloudUserInfo::class.java)
                        if (bean != null) {
                            val sc = SoundCloudManager
                            if (!TextUtils.isEmpty(bean.getAccessToken())) {
                                val cid = sc.getAccount().userId
                                if (!TextUtils.isEmpty(cid)) {
                                    val id = bean.getUserId()
                                    if (!TextUtils.equals(id, sc.getAccount().userId)) {
                                        notifyType = MUSIC_SOURCE_ACCOUNT_CHANGE
                                        status = sc.getAccount()
                                    }
                                }
                            }
                        }
                        if (status == null) {
                            val mAccount = LPMSNotifyBase()
                            mAccount.setSource("SoundCloud")
                            mAccount.setPayload(info)
                            LPDeviceObserverManager.getInstance().notifyDataObserver(
                                LPNotification
                                    .NotifiyBuilder()
                                    .setType(PASSTHROUGH_MESSAGE_CHANGED)
                                    .setPayload(GsonUtils.toJson2(mAccount))
                                    .build()
                            )
                        }
                    } else {
                        LPSoundCloudTokenManager.clearAccount()
                        status = SoundCloudManager.getAccount()
                    }
                } else if (source.contains("aldilife", false)) {
                    // Only the exact text "logout" posts flag false; any other text posts flag
                    // true, and no stored state is changed.
                    val tidalNotifier = MessageItem(MessageType.Type_AldiLife_Login_Status)
                    val en = TidalMessageData()
                    en.flag = info != "logout"
                    tidalNotifier.setMessage(en)
                    TidalNotifier.getInstance().notifyItemUpdated(tidalNotifier)
                } else if (source.contains("rhapsody", false)) {
                    // Only two exact texts are acted on; any other text for this source does
                    // nothing.
                    if (info == "logout") {
                        UserLoginStore.getInstance().saveLoginCredentials(null, "", "Rhapsody")
                        val tidalNotifier = MessageItem(MessageType.Type_Napster_Login_Status)
                        val en = TidalMessageData()
                        en.flag = false
                        tidalNotifier.setMessage(en)
                        TidalNotifier.getInstance().notifyItemUpdated(tidalNotifier)
                    } else if (info == "account is in use in another location.") {
                        LogManager.e("MUZO-UI", "Rhapsody account is in use in another location.")
                        val tidalNotifier = MessageItem(MessageType.Type_Napster_Account_Is_In_Use_In_Another_Location)
                        TidalNotifier.getInstance().notifyItemUpdated(tidalNotifier)
                    }
                } else if (source.contains("iheartradio", false)) {
                    // A non-logout text posts flag true even when parseUserInfo returns null. With
                    // a session id, an empty stored id or an unchanged user name returns from
                    // handleLastChanges before any notice is posted.
                    val tidalNotifier = MessageItem(MessageType.Type_iHeartRadio_Login_Status)
                    val en = TidalMessageData()
                    if (info == "logout") {
                        IHeartRadioAccountStore.getInstance().saveUserInfo(null, "")
                        en.flag = false
                    } else {
                        val userItem = IHeartRadioApi.parseUserInfo(info)
                        if (userItem != null) {
                            if (!TextUtils.isEmpty(userItem.sessionId)) {
                                val cid = IHeartRadioRequestAction.createLpAccount().userId
                                if (TextUtils.isEmpty(cid)) {
                                    return
                                }
                                val id = userItem.name
                                if (TextUtils.equals(id, IHeartRadioRequestAction.createLpAccount().userId)) {
                                    return
                                }
                            }
                        }
                        en.flag = true
                    }

                    tidalNotifier.setMessage(en)
                    TidalNotifier.getInstance().notifyItemUpdated(tidalNotifier)
                } else if (source.contains("Deezer2", false)) {
                    if (!info.contains("logout", false)) {
                        val bean = GsonUtils.fromJson(info, DeezerUserInfo::class.java)
                        if (bean != null) {
                            val deezerAccount = DeezerRepository
                            if (!TextUtils.isEmpty(bean.getUserId())) {
                                val cid = deezerAccount.buildAccount().userId
                                if (!TextUtils.isEmpty(cid)) {
                                    val id = bean.getUserId()
                                    if (!TextUtils.equals(id, deezerAccount.buildAccount().userId)) {
                                        notifyType = MUSIC_SOURCE_ACCOUNT_CHANGE
                                        status = deezerAccount.buildAccount()
                                    }
                                }
                            }
                        }
                        if (status == null) {
                            val mAccount = LPMSNotifyBase()
                            mAccount.setSource("Deezer2")
                            mAccount.setPayload(info)
                            LPDeviceObserverManager.getInstance().notifyDataObserver(
                                LPNotification
                                    .NotifiyBuilder()
                                    .setType(PASSTHROUGH_MESSAGE_CHANGED)
                                    .setPayload(GsonUtils.toJson2(mAccount))
                                    .build()
                            )
                        }
                    } else {
                        // Logout clears the Deezer2 user info and reads back the account, which is
                        // sent with the default logout type.
                        DeezerAccountManager.clearUserInfo()
                        status = DeezerRepository.buildAccount()
                    }
                } else if (source.contains("deezer", false)) {
                    val tidalNotifier = MessageItem(MessageType.Type_Deezer_Login_Status)
                    val en = TidalMessageData()
                    if (info == "logout") {
                        DeezerUserInfoStore.getInstance().saveUserInfo(null)
                        en.flag = false
                    } else {
                        // flag becomes true only when the text parses; an unparsable text leaves
                        // flag at TidalMessageData's default but still attaches the text.
                        val userItem = DeezerUserManager.parseLoginUserInfo(info)
                        if (userItem != null) {
                            if (!TextUtils.isEmpty(userItem.access_token)) {
                                val cid = DeezerRequestAction.buildAccount().userId
                                if (TextUtils.isEmpty(cid)) {
                                    return
                                }
                                val id = userItem.user_name
                                if (TextUtils.equals(id, DeezerRequestAction.buildAccount().userId)) {
                                    return
                                }
                            }
                            en.flag = true
                        }
                        en.text = info
                    }

                    tidalNotifier.setMessage(en)
                    TidalNotifier.getInstance().notifyItemUpdated(tidalNotifier)
                } else if (source.contains("qobuz", false)) {
                    // A text without an auth token still posts. bLogin is set to true only when
                    // parsing succeeds; otherwise it keeps QobuzDataItem's default. The logout
                    // path matches the info-block Qobuz case, including the ignoreLoginStatus
                    // early return.
                    val qobuzTidalNotifier = QobuzMsgMessageItem(QobuzMsgType.Type_Login_Status)
                    val qobuzInfoItem = QobuzDataItem()
                    if (info == "logout") {
                        QobuzSessionManager.getInstance().setUserInfo(null)
                        if (FragQobuzBase.ignoreLoginStatus) {
                            FragQobuzBase.ignoreLoginStatus = false
                            return
                        }
                        qobuzInfoItem.bLogin = false
                    } else {
                        val userItem = QobuzManager.parseUserInfo(deviceUuid, info)
                        if (userItem != null) {
                            if (!TextUtils.isEmpty(userItem.auth_token)) {
                                val cid = QobuzAlbumLoader.getAccount().getUserId()
                                if (TextUtils.isEmpty(cid)) {
                                    return
                                }
                                val id = userItem.id
                                if (TextUtils.equals(id, QobuzAlbumLoader.getAccount().getUserId())) {
                                    return
                                }
                            }
                            qobuzInfoItem.bLogin = true
                        }
                    }
                    qobuzTidalNotifier.setMessage(qobuzInfoItem)
                    QobuzObervableInstaller.me().notifyQobuzStatus(qobuzTidalNotifier)
                } else if (source.contains("quaravia", false)) {
                    // Logout here repeats the steps of the info block's "Prime" case: call
                    // primeGetInfoEx on the device helper, then, only with enableQuaraVia on,
                    // broadcast, clear the session and build the account.
                    if (info == "logout") {
                        DevManager.getInstance().getDlnaHelper(deviceUuid)?.primeGetInfoEx();
                        if (FeatureFlags.enableQuaraVia) {
                            EventBroadcaster.getInstance().broadcast("QUARAVIA_LOGOUT");
                            AmazonAuthStore.clearSession();
                            status = AmazonMusicManager.getInstance().buildAccount();
                        }
                    } else {
                        // A non-logout payload is broadcast with the "QUARAVIA" prefix added in
                        // front of it, for example "PRIMEMUSICxyz".
                        if (FeatureFlags.enableQuaraVia) EventBroadcaster.getInstance().broadcast("QUARAVIA$info");
                    }
                } else if (source.contains("tunein", false)) {
                    // The exact text "207", with enableTuneIn on, is reported to analytics as
                    // "newTuneIn207". The checks below are independent, so a text containing both
                    // "logout" and "refresh_token" runs both.
                    if (info == "207" && FeatureFlags.enableTuneIn) Analytics.getInstance().notifyState("newTuneIn$info")
                    if (info.contains("logout", false)) {
                        Analytics.getInstance().notifyState("TuneIn_Account_Logout");
                        TuneInTokens.clearTokens();
                        status = TuneInManager.getInstance().buildAccount()
                    }

                    if (info.contains("refresh_token", false) && FeatureFlags.enableTuneIn) {
                        val tokenInfo = GsonUtils.fromJson(info, DeviceTokenInfo::class.java)
                        if (tokenInfo != null) {
                            // Stored user info is updated when present; otherwise a fresh
                            // LPTuneInUserInfo is filled. Either way, fields not set here keep
                            // what the object already held before it is saved.
                            var userInfo = TuneInTokens.getUserInfo()
                            if (userInfo == null) {
                                userInfo = LPTuneInUserInfo()
                            }
                            // Both tokens pass through LPStringUtils.encodeToken with the device
                            // uuid and MusicManager.context before they are stored.
                            userInfo.access_token = LPStringUtils.encodeToken(deviceUuid, tokenInfo.getToken(), MusicManager.context)
                            userInfo.refresh_token = LPStringUtils.encodeToken(deviceUuid, tokenInfo.getRefresh_token(), MusicManager.context)
                            // expires_in arrives as text: "3600" becomes 3600, while a null or
                            // non-numeric value such as "abc" becomes 0.
                            userInfo.expires = tokenInfo.getExpires_in()?.toLongOrNull() ?: 0L
                            TuneInTokens.saveTokenInfo(userInfo)
                        }
                        // Reported whenever the text contains "refresh_token" and the flag is on,
                        // even when parsing returned null and nothing was saved.
                        Analytics.getInstance().notifyState("TuneIn_Account_Changed");
                    }
                }

                // notifyType is never null here, so status alone decides. The Spotify, AldiLife,
                // Rhapsody, iHeartRadio, deezer and qobuz branches never set status, so their
                // changes reach listeners only through their own notifiers.
                if (status != null) {
                    LPDeviceObserverManager.getInstance().notifyAccountStatusObserver(
                        LPNotification
                            .NotifiyBuilder()
                            .setType(notifyType)
                            .setPayload(GsonUtils.toJson2(status))
                            .setUuid(lnr.devStatus.uuid)
                            .build()
                    )
                }

            }
        }

    }

    @JvmStatic
    fun isVersionSupported(version: String): Boolean {
        // Picks lastDevice once MusicManager is ready and currentDevice before that. With no
        // device, or with no servicesCapability version, the answer is false.
        val lnr = if (MusicManager.ready) {
            WAApplication.applicationInstance.lastDevice
        } else {
            WAApplication.applicationInstance.currentDevice
        }

        val curVersion = lnr?.servicesCapability?.version
        if (curVersion != null) {
            // The device's version string is wrapped in SemanticVersion, and its satisfies result
            // for the given version is returned directly.
            return SemanticVersion(curVersion).satisfies(version)
        }
        return false
    }
}

/*
 * Checks the user's login on a target device for each named streaming service and, once every
 * check has reported back, either builds a play queue there or asks the user to log in again.
 * Every check ends in checkDone whether it passed or failed. A failed check first records its
 * service name in failedServices. checkDone counts pendingCount down under the object lock and
 * runs completeChecks when it reaches zero or below. completeChecks then sends the stored list XML
 * to createQueue, or shows ChangeAccountPopup for the first failed service with a LoginCallback
 * that resumes the flow after login.
 */
package com.galsaza.action.accountcheck

import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.k.util.UiUtils
import com.belverel.listener.ResultListener
import com.k.state.MusicManager
import com.player.service.TidalManager
import com.ixsavex.IxsaVexManager
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmdpkit.utils.LPStringUtils
import com.zentalia.lpmssoundmachine.bean.IxsaVexUserInfo
import com.zentalia.lpmstidal.bean.TidalUserInfo
import com.galsaza.Stream.R
import com.galsaza.action.account.popup.ChangeAccountPopup
import com.galsaza.action.deezer.DeezerUserManager
import com.galsaza.action.iheartradio.IHeartRadioApi
import com.galsaza.action.log.LogManager
import com.galsaza.action.lpmslib.amazonmusic.bean.AmazonMusicUserInfoBean
import com.galsaza.action.qobuz.manager.QobuzManager
import com.galsaza.action.rhapsody.RhapsodyLoginManager
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.model.deezer.DeezerUserInfoItem
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem
import com.galsaza.model.rightfrag_obervable.MenuRightFragNotifier
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.service.callback.ResultCallback

/**
 * 独立的账户校验器，处理 Tidal, Prime, IxsaVex 等多服务账户校验的逻辑
 */
class ServiceAccountChecker(
    private val fragment: Fragment?,
    private val deviceItem: DeviceItem?,
    private val serviceNames: ArrayList<String>?,
    private val playMusicLists: ArrayList<LPPlayMusicList>?,
    private val playlistName: String?,
    private val listInfoXml: String?,
    private val startIndex: Int
) {
    /**
     * Names of the services whose check failed, in order of failure. Index 0 is the service the
     * login popup is shown for, and LoginCallback removes entries from the front as logins
     * succeed.
     */
    private val failedServices = ArrayList<String>()
    /**
     * Starts at the number of names, counting duplicates and unknown names. Each name must lead to
     * exactly one checkDone call, or the loading state never completes.
     */
    private var pendingCount = serviceNames?.size ?: 0

    /**
     * Does nothing for a null list and leaves the loading indicator hidden. Otherwise it shows
     * loading with a 10000 ms timeout and starts one asynchronous check per name.
     */
    fun checkAccounts() {
        if (serviceNames == null) return
        
        UiUtils.showLoading(fragment?.getActivity(), 10000L)
        // With no names, pendingCount is 0 and checkDone takes it to -1. That still meets the <= 0
        // test, so the queue is created without any check.
        if (serviceNames.isEmpty()) checkDone()

        for (serviceName in serviceNames) {
            // Unknown names count as passed and are not added to failedServices. For ["Tidal",
            // "Foo"], pendingCount starts at 2, "Foo" takes it to 1 and Tidal's callback takes it
            // to 0.
            when (serviceName) {
                "Deezer" -> checkDeezerAccount()
                "Prime" -> checkPrimeAccount()
                "Qobuz" -> checkQobuzAccount()
                "Rhapsody" -> checkRhapsodyAccount()
                "IxsaVex" -> checkIxsaVexAccount()
                "Tidal" -> checkTidalAccount()
                "iHeartRadio" -> checkIHeartRadioAccount()
                else -> checkDone()
            }
        }
    }

    /**
     * Receives the result of the ChangeAccountPopup login for the account stored in list, and
     * feeds it back into the checker that opened the popup.
     */
    private class LoginCallback(
        private val list: LPPlayMusicList,
        private val checker: ServiceAccountChecker
    ) : ResultListener {
        override fun onError(exception: Exception?) {
            // A failed login abandons this queue. It clears the ready flag and notifies the menu
            // to play on the application's current device rather than deviceItem.
            MusicManager.ready = false
            MenuRightFragNotifier.getInstance().notifyPlayOnAnotherDevice(WAApplication.applicationInstance.currentDevice)
        }

        override fun onSuccess() {
            // Reads failedServices[0] before the emptiness check below. If the account for that
            // service matches the one the popup was built for, the service is dropped and
            // completeChecks runs again. That shows the popup for the next failed service, or
            // creates the queue once none remain.
            if (PlaylistBuilder.getAccountForSource(checker.failedServices[0]).userId == list.account?.userId) {
                if (checker.failedServices.isNotEmpty()) {
                    checker.failedServices.removeAt(0)
                }
                checker.completeChecks()
            } else {
                // A login with a different user is handled like a failed login, after a toast that
                // names the expected user.
                LPStringUtils.showToast(MusicManager.context, "The account you just logged in is not same as ${list.account?.getUserName()}")
                MusicManager.ready = false
                MenuRightFragNotifier.getInstance().notifyPlayOnAnotherDevice(WAApplication.applicationInstance.currentDevice)
            }
        }
    }

    /**
     * Prime passes when the Result entry parses as an AmazonMusicUserInfoBean with a non-empty
     * token. No user id is compared for Prime.
     */
    private fun checkPrimeAccount() {
        val helper = DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceItem?.uuid)
        // Without a helper for the device, the check fails at once but still calls checkDone, so
        // the count stays in step.
        if (helper == null) {
            failedServices.add("Prime")
            checkDone()
            return
        }
        helper.setQueueName("Prime", object : ResultCallback {
            override fun onFailure(exception: Throwable) {
                failedServices.add("Prime")
                checkDone()
            }

            override fun onSuccess(map: Map<*, *>?) {
                if (map != null) {
                    val resultObj = map["Result"]
                    if (resultObj != null) {
                        LogManager.log("LPMSAmazonMusic", "getUserInfo: result = $resultObj")
                        val amazonMusicUserInfoBean = GsonUtils.fromJson(resultObj.toString(), AmazonMusicUserInfoBean::class.java)
                        if (amazonMusicUserInfoBean != null && !TextUtils.isEmpty(amazonMusicUserInfoBean.token)) {
                            checkDone()
                            return
                        }
                    }
                }
                // A missing map, a missing Result, a failed parse or an empty token all fall
                // through here. The service is then recorded as failed and counted exactly once.
                onFailure(Exception("null result"))
            }
        })
    }

    /**
     * Deezer passes only when msg is "Auto_Define" and the stored Deezer account's userId equals
     * the reported user_name.
     */
    private fun checkDeezerAccount() {
        val helper = DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceItem?.uuid)
        if (helper == null) {
            failedServices.add("Deezer")
            checkDone()
            return
        }
        DeezerUserManager.getInstance().requestUserInfo("Deezer", helper, object : DeezerUserManager.UserInfoListener {
            override fun onSuccess(userInfo: DeezerUserInfoItem?) {
                if (userInfo != null && userInfo.msg == "Auto_Define" && PlaylistBuilder.getAccountForSource("Deezer").userId == userInfo.user_name) {
                    checkDone()
                } else {
                    onError(Exception("null result"))
                }
            }
            override fun onError(t: Throwable) {
                failedServices.add("Deezer")
                checkDone()
            }
        })
    }

    /**
     * No helper lookup is made here, because deviceItem goes straight to IHeartRadioApi. The
     * stored userId is compared with the reported name.
     */
    private fun checkIHeartRadioAccount() {
        IHeartRadioApi.getInstance().fetchUserInfo(deviceItem, "iHeartRadio", object : IHeartRadioApi.UserInfoCallback {
            override fun onSuccess(data: NIHeartRadioGetUserInfoItem?) {
                if (data != null && data.msg == "Auto_Define" && PlaylistBuilder.getAccountForSource("iHeartRadio").userId == data.name) {
                    checkDone()
                } else {
                    onFailure(Exception("null result"))
                }
            }
            override fun onFailure(t: Throwable) {
                failedServices.add("iHeartRadio")
                checkDone()
            }
        })
    }

    /**
     * Rhapsody passes the device uuid and compares the stored userId with the reported guid.
     */
    private fun checkRhapsodyAccount() {
        RhapsodyLoginManager.getInstance().fetchUserInfo(deviceItem?.uuid, "Rhapsody", object : RhapsodyLoginManager.UserInfoCallback {
            override fun onSuccess(data: RhapsodyGetUserInfoItem?) {
                if (data != null && data.msg == "Auto_Define" && PlaylistBuilder.getAccountForSource("Rhapsody").userId == data.guid) {
                    checkDone()
                } else {
                    onError(Exception("null result"))
                }
            }
            override fun onError(t: Throwable) {
                failedServices.add("Rhapsody")
                checkDone()
            }
        })
    }

    /**
     * Qobuz passes unless msg is "not login", and only when the id parsed for this device's uuid
     * equals the stored Qobuz userId.
     */
    private fun checkQobuzAccount() {
        val helper = DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceItem?.uuid)
        if (helper == null) {
            failedServices.add("Qobuz")
            checkDone()
            return
        }
        helper.setQueueName("Qobuz", object : ResultCallback {
            override fun onFailure(exception: Throwable?) {
                LogManager.log("MUZO-UI", "getQobuzUserInfo  onFailure: " + exception?.localizedMessage)
                failedServices.add("Qobuz")
                checkDone()
            }

            override fun onSuccess(map: Map<*, *>?) {
                if (map != null) {
                    val resultObj = map["Result"]
                    if (resultObj != null) {
                        LogManager.log("MUZO-UI", "getQobuzUserInfo: result = $resultObj")
                        val qobuzGetUserInfoItem = QobuzManager.parseUserInfo(deviceItem?.devStatus?.uuid, resultObj.toString())
                        if (qobuzGetUserInfoItem != null && qobuzGetUserInfoItem.msg != "not login" && PlaylistBuilder.getAccountForSource("Qobuz").userId == qobuzGetUserInfoItem.id) {
                            checkDone()
                            return
                        }
                    }
                }
                onFailure(Exception("null result"))
            }
        })
    }

    /**
     * Unlike most other services, the reference id comes from IxsaVexManager's account rather than
     * PlaylistBuilder.
     */
    private fun checkIxsaVexAccount() {
        val helper = DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceItem?.uuid)
        if (helper == null) {
            failedServices.add("IxsaVex")
            checkDone()
            return
        }
        helper.setQueueRepeat("IxsaVex", false, object : ResultCallback {
            override fun onFailure(exception: Throwable?) {
                LogManager.log("LPMSIxsaVexUI", "getUserInfo  onFailure: " + exception?.localizedMessage)
                failedServices.add("IxsaVex")
                checkDone()
            }

            override fun onSuccess(map: Map<*, *>?) {
                if (map != null) {
                    val resultObj = map["Result"]
                    if (resultObj != null) {
                        LogManager.log("LPMSIxsaVexUI", "getUserInfo: result = $resultObj")
                        val ixsaVexUserInfo = GsonUtils.fromJson(resultObj.toString(), IxsaVexUserInfo::class.java)
                        if (ixsaVexUserInfo != null) {
                            val account = IxsaVexManager.getInstance().account
                            // The device's IxsaVex user id must equal the id from
                            // IxsaVexManager's account. A null on both sides counts as equal
                            // under TextUtils.equals.
                            if (TextUtils.equals(account.userId, ixsaVexUserInfo.id)) {
                                checkDone()
                                return
                            }
                        }
                    }
                }
                onFailure(Exception("null result"))
            }
        })
    }

    /**
     * Tidal needs a non-empty access_token, and the TidalManager account id must match the user id
     * in the response.
     */
    private fun checkTidalAccount() {
        val helper = DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceItem?.uuid)
        if (helper == null) {
            failedServices.add("Tidal")
            checkDone()
            return
        }
        helper.renameQueue("Tidal", "2", object : ResultCallback {
            override fun onFailure(exception: Throwable) {
                failedServices.add("Tidal")
                checkDone()
            }

            override fun onSuccess(map: Map<*, *>?) {
                if (map != null) {
                    val resultObj = map["Result"]
                    if (resultObj != null) {
                        LogManager.log("LPMSAmazonMusic", "getUserInfo: result = $resultObj")
                        val tidalUserInfo = GsonUtils.fromJson(resultObj.toString(), TidalUserInfo::class.java)
                        if (tidalUserInfo != null && !TextUtils.isEmpty(tidalUserInfo.access_token)) {
                            val accountIdentity = TidalManager.getInstance().account?.userId
                            // The numeric user id is turned into a string so it can be compared by
                            // equality, so 12345 becomes "12345". A missing user or id gives null,
                            // which matches only a null account id.
                            val userInfoIdentity = tidalUserInfo.user?.userId?.toString()
                            if (accountIdentity == userInfoIdentity) {
                                checkDone()
                                return
                            }
                        }
                    }
                }
                onFailure(Exception("null result"))
            }
        })
    }

    /**
     * Holds this checker's lock, so callbacks finishing at the same time cannot lose a decrement
     * or run completeChecks twice from here.
     */
    @Synchronized
    private fun checkDone() {
        // For three services, the third call takes the count from 1 to 0 and finishes the flow.
        // Any later call only drives the count further below zero.
        pendingCount--
        if (pendingCount <= 0) {
            UiUtils.dismissLoading(fragment?.getActivity())
            // The ready flag is set true before completeChecks, which sets it false again when it
            // builds the queue.
            WAApplication.applicationInstance.lastDevice = deviceItem
            MusicManager.ready = true
            completeChecks()
        }
    }

    private fun completeChecks() {
        // Locks the failedServices list itself, which is a different lock from the one checkDone
        // holds.
        synchronized(failedServices) {
            if (failedServices.isEmpty()) {
                MusicManager.ready = false
                val helper = DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceItem?.uuid)
                if (helper != null) {
                    // The position comes from the application's current device tick time, not from
                    // deviceItem.
                    val lastPlayPos = "<LastPlayPos>${WAApplication.applicationInstance.currentDevice.devInfoExt.dlnaTickTime}</LastPlayPos>"
                    LogManager.log("PlayQueue", "LastPlayPos = $lastPlayPos")
                    val provider = WAApplication.applicationInstance.currentServiceProvider
                    provider?.stop()
                    // The LastPlayPos element is placed on the line after every <ListInfo> opening
                    // tag. A null listInfoXml gives a null xml.
                    val xml = listInfoXml?.replace("<ListInfo>", "<ListInfo>\n$lastPlayPos", false)
                    // The playback on the current provider is stopped first. startIndex is passed
                    // plus one, so 0 becomes 1.
                    helper.createQueue(xml, "", playlistName, startIndex + 1)
                    MenuRightFragNotifier.getInstance().notifyPlayOnAnotherDevice(deviceItem)
                }
            } else {
                // Only the first failed service gets a popup. Each later one is reached through
                // LoginCallback after the previous login matches.
                val lpPlayMusicList = LPPlayMusicList()
                lpPlayMusicList.setAccount(PlaylistBuilder.getAccountForSource(failedServices[0]))
                ChangeAccountPopup.show(fragment?.view, lpPlayMusicList, fragment, R.id.lpms_page_container, false, LoginCallback(lpPlayMusicList, this))
            }
        }
    }
}

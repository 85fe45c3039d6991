/*
 * Gathers ElmeTec account and playback actions that run through the chosen device's DLNA helper.
 * login sends the user name and a password encrypted with the device uuid, and
 * ElmeTecLoginCallback reports the reply. loadUserInfo sets quality and bitrate-mapping options on
 * ElmeTecService before asking the device for its login state. Logout goes through a confirm
 * dialog and ElmeTecLogoutCallback, which reopens the login page. openLoginPage and
 * ElmeTecFlagResetTask share loginPageOpening to keep repeated opens apart. The play and alarm
 * methods build a SourceItemBase from an ElmeTecHeader.
 */
package com.galsaza.action.elmetec

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.version.compare.SemanticVersion
import com.k.util.UiUtils
import com.belverel.listener.StringPairListener
import com.app.playkit.callback.RequestCallback
import com.k.state.MusicManager
import com.elmetec.manager.ElmeTecService
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.LPStringUtils
import com.zentalia.lpmscalmradio.bean.ElmeTecHeader
import com.galsaza.Stream.R
import com.galsaza.action.prime.PrimeCommands
import com.galsaza.app.WAApplication
import com.galsaza.model.AlbumInfo
import com.galsaza.model.DeviceItem
import com.galsaza.model.SourceItemAlbums
import com.galsaza.model.alarm.AlarmContextItem
import com.galsaza.service.DlnaPlaybackHelper
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.view.alarm.AlarmMusicSelectActivity
import com.galsaza.view.pagesmsccontent.FragMenuContentCT
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase
import java.util.Collections

object ElmeTecManager {
    /** The object itself, under the name the Java callers use. */
    @JvmField
    val instance = this

    fun login(account: LPAccount, listener: StringPairListener?) {
        val item = if(MusicManager.ready) WAApplication.applicationInstance.lastDevice else WAApplication.applicationInstance.currentDevice
        // When getDlnaHelper gives null, nothing is sent and the listener never hears back.
        val helper = DlnaServiceProviderPool.getInstance().getDlnaHelper(item?.uuid)
        helper?.sendQueueItemWithParams("ElmeTec", account.userName, LPStringUtils.encryptPassword(item?.devStatus?.uuid, account.userPassword, MusicManager.context), "", ElmeTecLoginCallback(listener, item))
    }

    @JvmStatic
    fun loadUserInfo(item: DeviceItem?, repeat: Boolean, callback: RequestCallback?) {
        ElmeTecService.getInstance().setQualityOptions(item?.servicesCapability?.getQuality("ElmeTec"))
        // Bitrate mapping follows isVersionSupported, so it is off for devices below 1.1 or
        // without a reported version.
        ElmeTecService.getInstance().setUseBitrateMapping(isVersionSupported(item))
        val helper = DlnaServiceProviderPool.getInstance().getDlnaHelper(item?.uuid)
        // Unlike login, a missing helper is reported to the callback as an error.
        helper?.setQueueRepeat("ElmeTec", repeat, ElmeTecUserInfoCallback(repeat, callback, item)) ?: callback?.onError(Exception("null service provider"))
    }

    /**
     * True only when the device reports a ElmeTec stream service version of at least 1.1; any
     * missing piece gives false.
     */
    @JvmStatic
    fun isVersionSupported(item: DeviceItem?): Boolean {
        return if(item == null) false else {
            val service = item.servicesCapability
            if(service == null) false else {
                val version = service.getStreamServiceVersion("ElmeTec")
                // Example: "1.2" gives true and "1.0" gives false; how other strings compare is up
                // to SemanticVersion.
                if (version == null) false else SemanticVersion(version).isAtLeast("1.1")
            }
        }
    }

    fun showLogoutDialog(fragment: Fragment?) {
        val message = MusicManager.getStringRes(R.string.ElmeTec_Would_you_like_to_log_out_)
        val cancel = MusicManager.getStringRes(R.string.ElmeTec_Cancel)
        val confirm = MusicManager.getStringRes(R.string.ElmeTec_Logout)
        // The dialog has no title, and ElmeTecLogoutCallback handles both the confirm and cancel
        // choices.
        PrimeCommands.showDialog(fragment?.getActivity(), null, message, cancel, confirm, ElmeTecLogoutCallback(fragment))
    }

    fun openLoginPage(fragment: Fragment?) {
        // Repeated requests are ignored until the flag is reset one second later
        synchronized(loginPageOpening) {
            // Example: calls at 0 ms and 500 ms open one page, while a call after the reset at
            // 1000 ms opens another.
            if(!loginPageOpening) {
                loginPageOpening = true
                UiUtils.postOnMainDelayed(ElmeTecFlagResetTask, 1000L)
                UiUtils.postOnMain(ElmeTecLoginPageTask(fragment))
            }
        }
    }

    /**
     * Only lists whose header is a ElmeTecHeader are played; anything else is ignored.
     */
    fun playMusicList(activity: Activity?, list: LPPlayMusicList?) {
        val header = list?.header
        if(list != null && header is ElmeTecHeader) {
            val stationItem = SourceItemBase()
            stationItem.Name = header.headTitle
            stationItem.Source = "ElmeTec"
            stationItem.SearchUrl = header.searchUrl
            // The quality always goes into Quality here, while addToAlarm uses requestQuality on
            // devices at version 1.1 or later.
            stationItem.Quality = header.quality
            stationItem.userID = list.account?.userId
            DlnaPlaybackHelper.playStation(stationItem)
            FragMenuContentCT.setSlidingPanelExpanded(activity as FragmentActivity?, true)
        }
    }

    fun addToAlarm(fragment: Fragment?, list: LPPlayMusicList?) {
        val header = list?.header
        if(list != null && header is ElmeTecHeader) {
            val stationItem = SourceItemBase()
            stationItem.Name = header.headTitle
            stationItem.Source = "ElmeTec"
            stationItem.SearchUrl = header.searchUrl
            stationItem.isLogin = 1
            // The version is checked on lastDevice whatever MusicManager.ready says, unlike the
            // device choice in login.
            if(ElmeTecManager.isVersionSupported(WAApplication.applicationInstance.lastDevice)) {
                stationItem.requestQuality = header.quality
            } else {
                stationItem.Quality = header.quality
            }

            // The list index is stored as a string, so 3 becomes "3".
            stationItem.LastPlayIndex = list.index.toString()
            // The albums list holds a single empty AlbumInfo.
            val albums = SourceItemAlbums(stationItem, Collections.singletonList(AlbumInfo()))
            val contextItem = AlarmContextItem("ElmeTec", albums)
            contextItem.name = stationItem.Name
            val activity = fragment?.getActivity()
            // Only an AlarmMusicSelectActivity host saves the context and finishes; any other host
            // gets nothing.
            if(activity is AlarmMusicSelectActivity) {
                activity.saveContextAndFinish(contextItem)
            }
        }
    }

    /**
     * Set by openLoginPage and cleared by ElmeTecFlagResetTask.
     */
    internal var loginPageOpening = false
}

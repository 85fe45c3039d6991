/*
 * Polls the device that WAApplication's currentDevice points at, repeatedly and on a schedule. For
 * each requested TestTask, runTasks starts a java.util.Timer whose TimerTask calls one fetch
 * method every two seconds. Each fetch method queries the device, over UPnP or HTTP, or asks
 * music-service helpers for user info, and reduces the answer to a short "success" or "error"
 * string on a ResultCallback. The start methods add the device IP, the tag and a step label to
 * that string, log it, and pass it to the TestListener. Each task kind is scheduled at most once
 * until stopAll cancels and clears every timer and task, after which the kinds can be started
 * again.
 */
package com.galsaza.service

import com.app.playkit.callback.RequestCallback
import com.galsaza.action.command.DeviceCommands2
import com.galsaza.action.deezer.DeezerUserManager
import com.galsaza.action.iheartradio.IHeartRadioApi
import com.galsaza.action.log.LogManager
import com.galsaza.action.amazonmusic.AmazonMusicHelper
import com.galsaza.action.elmetec.ElmeTecManager
import com.galsaza.action.deezer.login.DeezerAccountManager
import com.galsaza.action.pandora2.PandoraAccountManager
import com.galsaza.action.qobuz.manager.QobuzManager
import com.galsaza.action.rhapsody2.RhapsodyPlayHelper
import com.galsaza.action.soundcloud.SoundCloudHelper
import com.galsaza.action.ixsavex.IxsaVexManager
import com.galsaza.action.tidal2.TidalHelper
import com.galsaza.action.musicsource.tunein2.TuneInManager
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceInfoParam
import com.galsaza.model.DeviceRegistry
import com.galsaza.model.deezer.DeezerUserInfoItem
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem
import com.galsaza.service.callback.ResultCallback as ActionCallback
import com.galsaza.service.m.preset.QueueCommands
import com.galsaza.service.m.transport.TransportControl
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.http.HttpClientBase
import com.galsaza.utils.http.HttpResult
import java.util.Timer
import java.util.TimerTask
import kotlin.LazyThreadSafetyMode
import org.teleal.cling.model.meta.Device

class TestUpnp {

    /**
     * Kinds of polling runTasks can start; each maps to one start method and through it to one
     * fetch method, e.g. GetStatusEx → startStatusEx → fetchStatusEx, GetCurrentQueue →
     * startCurrentQueue → browseCurrentQueue.
     */
    public enum class  TestTask {
        GetControlDeviceInfo,
        GetStatusEx,
        GetInfoEx,
        GetUserInfo,
        GetCurrentQueue
    }

    /**
     * Each task kind owns one Timer and one TimerTask field; every java.util.Timer runs its tasks
     * on its own background thread, so the kinds poll on separate threads and a long run of one
     * kind does not hold back another.
     */
    private var controlDeviceTimer: Timer? = null
    private var statusExTimer: Timer? = null
    private var infoExTimer: Timer? = null
    private var userInfoTimer: Timer? = null
    private var currentQueueTimer: Timer? = null
    /**
     * A non-null task field marks its kind as already scheduled; the start methods test it to
     * avoid scheduling twice, and stopAll sets it back to null.
     */
    private var currentQueueTask: TimerTask? = null
    private var infoExTask: TimerTask? = null
    private var controlDeviceTask: TimerTask? = null
    private var userInfoTask: TimerTask? = null
    private var statusExTask: TimerTask? = null
    /**
     * Middle part of every message the start methods build, e.g.
     * "<IP>:Test_UPNP:statusEx:success".
     */
    val tag = "Test_UPNP"

    /**
     * With both values at 2000 ms, a task started at t=0 first runs near t=2 s and then about 2 s
     * after each previous run began; schedule(task, delay, period) is fixed-delay, so a late run
     * pushes later runs back instead of bunching them up.
     */
    private val delayMs = 2000L
    private val periodMs = 2000L

    /**
     * Sends a status request over HTTP, not through the UPnP registry: the security scheme picks
     * the HTTP client, and the DeviceInfoParam carries the IP and scheme to
     * DeviceCommands2.getStatusEx, which builds the request. Only the outcome reaches the
     * listener: "success" for a response, or "error e" followed by the exception.
     */
    private fun queryDevice(ip: String, security: String, uuid: String, listener: ResultCallback) {
        val client = HttpClientBase.clientForScheme(security)

        val mDeviceInfo = DeviceInfoParam()
        mDeviceInfo.IP=ip
        mDeviceInfo.security=security

        val cmd = DeviceCommands2.getStatusEx(mDeviceInfo)
        client.get(
            cmd,
            object : EmptyCallback() {
                override fun onFailure(e: Exception) {
                    listener.onError("error e${e}")
                }

                override fun onSuccess(response: Any) {
                    super.onSuccess(response)
                    // The cast runs before the listener is told, so a response that is not an
                    // HttpResult throws here and the listener hears nothing for this poll.
                    val result = response as HttpResult
                    listener.onSuccess("success")
                }
            })

    }

    /**
     * Each item is checked against all five kinds, so list order only sets start order. An empty
     * list starts nothing. A repeated item, e.g. [GetStatusEx, GetStatusEx], is scheduled once,
     * because the second startStatusEx call finds statusExTask set and returns. The same listener
     * receives the messages of every kind started here.
     */
    fun runTasks(items:List<TestTask>, listener: TestListener) {
        for( tas in items) {
            if(tas==TestTask.GetControlDeviceInfo) {
                startControlDeviceInfo(listener)
            }
            if(tas==TestTask.GetStatusEx) {
                startStatusEx(listener)
            }
            if(tas==TestTask.GetInfoEx) {
                startInfoEx(listener)
            }
            if(tas==TestTask.GetUserInfo) {
                startUserInfo(listener)
            }
            if(tas==TestTask.GetCurrentQueue) {
                startCurrentQueue(listener)
            }
        }
    }

    /**
     * Creates the timer if needed, then builds and schedules the task only if none exists. Calling
     * it again while polling changes nothing, and that includes the listener: the one from the
     * first call stays in use until stopAll.
     */
    fun startCurrentQueue(listener: TestListener) {
        if(currentQueueTimer==null) {
            currentQueueTimer= Timer()
        }

        // The early return has to come before schedule. A TimerTask that is already scheduled
        // cannot be scheduled again, and Timer.schedule would throw IllegalStateException.
        if(currentQueueTask!=null) return
        if(currentQueueTask==null) {
            currentQueueTask=object :TimerTask() {
                override fun run() {
                    // Runs on the timer's thread. The IP is read from currentDevice inside each
                    // callback, so if the current device changes, later messages carry the new
                    // device's IP.
                    browseCurrentQueue(object :ResultCallback {
                        override fun onError(errormsg: String) {
                            // Logs under "ACME-UI" with the same text the listener then receives.
                            LogManager.Logger.e(
                                "ACME-UI",
                                "${WAApplication.applicationInstance.currentDevice.IP}:$tag:BrowseCurrentQueue:${errormsg}"
                            )
                            listener.onError("${WAApplication.applicationInstance.currentDevice.IP}:$tag:BrowseCurrentQueue:${errormsg}")
                        }

                        override fun onSuccess(msg: String) {
                            LogManager.Logger.e(
                                "ACME-UI",
                                "${WAApplication.applicationInstance.currentDevice.IP}:$tag:BrowseCurrentQueue:${msg}"
                            )
                            listener.onSuccess("${WAApplication.applicationInstance.currentDevice.IP}:$tag:BrowseCurrentQueue:${msg}")
                        }
                    })
                }

            }

        }
        // Repeats every periodMs after an initial delayMs
        currentQueueTimer?.schedule(currentQueueTask, delayMs, periodMs)
    }

    /**
     * Same pattern as startCurrentQueue, polling fetchInfoEx with the label "getInfoEx".
     */
    fun startInfoEx(listener: TestListener) {
        if(infoExTimer==null) {
            infoExTimer= Timer()
        }

        if(infoExTask!=null) return
        if(infoExTask==null) {
            infoExTask=object :TimerTask() {
                override fun run() {
                    fetchInfoEx(object :ResultCallback {
                        override fun onError(errormsg: String) {
                            LogManager.Logger.e(
                                "ACME-UI",
                                "${WAApplication.applicationInstance.currentDevice.IP}:$tag:getInfoEx:${errormsg}"
                            )
                            listener.onError("${WAApplication.applicationInstance.currentDevice.IP}:$tag:getInfoEx:${errormsg}")
                        }

                        override fun onSuccess(msg: String) {
                            LogManager.Logger.e(
                                "ACME-UI",
                                "${WAApplication.applicationInstance.currentDevice.IP}:$tag:getInfoEx:${msg}"
                            )
                            listener.onSuccess("${WAApplication.applicationInstance.currentDevice.IP}:$tag:getInfoEx:${msg}")
                        }
                    })
                }

            }

        }
        infoExTimer?.schedule(infoExTask, delayMs, periodMs)
    }

    /**
     * Same pattern, polling fetchUserInfo with the label "getuserinfo". Because fetchUserInfo
     * starts many separate requests, each service's reply arrives as its own message, with the
     * service label after "getuserinfo:".
     */
    fun startUserInfo(listener: TestListener) {
        if(userInfoTimer==null) {
            userInfoTimer= Timer()
        }

        if(userInfoTask!=null) return
        if(userInfoTask==null) {
            userInfoTask=object :TimerTask() {
                override fun run() {
                    fetchUserInfo(object :ResultCallback {
                        override fun onError(errormsg: String) {
                            LogManager.Logger.e(
                                "ACME-UI",
                                "${WAApplication.applicationInstance.currentDevice.IP}:$tag:getuserinfo:${errormsg}"
                            )
                            listener.onError("${WAApplication.applicationInstance.currentDevice.IP}:$tag:getuserinfo:${errormsg}")
                        }

                        override fun onSuccess(msg: String) {
                            LogManager.Logger.e(
                                "ACME-UI",
                                "${WAApplication.applicationInstance.currentDevice.IP}:$tag:getuserinfo:${msg}"
                            )
                            listener.onSuccess("${WAApplication.applicationInstance.currentDevice.IP}:$tag:getuserinfo:${msg}")
                        }
                    })
                }

            }

        }
        userInfoTimer?.schedule(userInfoTask, delayMs, periodMs)
    }

    /**
     * Same pattern with the label "getcontrolDeviceInfo"; here the listener is told before the log
     * entry is written, not after.
     */
    fun startControlDeviceInfo(listener: TestListener) {
        if(controlDeviceTimer==null) {
            controlDeviceTimer= Timer()
        }
        if(controlDeviceTask!=null) return
        if(controlDeviceTask==null) {
            controlDeviceTask=object :TimerTask() {
                override fun run() {
                    fetchControlDeviceInfo(object :ResultCallback {
                        override fun onError(errormsg: String) {
                            LogManager.Logger.e(
                                "ACME-UI",
                                "${WAApplication.applicationInstance.currentDevice.IP}:$tag:getcontrolDeviceInfo:${errormsg}"
                            )
                            listener.onError("${WAApplication.applicationInstance.currentDevice.IP}:$tag:getcontrolDeviceInfo:${errormsg}")
                        }

                        override fun onSuccess(msg: String) {
                            listener.onSuccess("${WAApplication.applicationInstance.currentDevice.IP}:$tag:getcontrolDeviceInfo:${msg}")
                            LogManager.Logger.e(
                                "ACME-UI",
                                "${WAApplication.applicationInstance.currentDevice.IP}:$tag:getcontrolDeviceInfo:${msg}"
                            )
                        }
                    })
                }

            }

        }
        controlDeviceTimer?.schedule(controlDeviceTask, delayMs, periodMs)
    }

    /**
     * Same pattern with the label "statusEx". fetchStatusEx can skip a poll without calling back,
     * so a device not yet in DiscoveryRecords produces no message at all, not an error.
     */
    fun startStatusEx(listener: TestListener) {
        if(statusExTimer==null) {
            statusExTimer= Timer()
        }
        if(statusExTask!=null) return
        if(statusExTask==null) {
            statusExTask=object :TimerTask() {
                override fun run() {
                    fetchStatusEx(object :ResultCallback {
                        override fun onError(errormsg: String) {
                            LogManager.Logger.e(
                                "ACME-UI",
                                "${WAApplication.applicationInstance.currentDevice.IP}:$tag:statusEx:${errormsg}"
                            )
                            listener.onError("${WAApplication.applicationInstance.currentDevice.IP}:$tag:statusEx:${errormsg}")
                        }

                        override fun onSuccess(msg: String) {
                            LogManager.Logger.e(
                                "ACME-UI",
                                "${WAApplication.applicationInstance.currentDevice.IP}:$tag:statusEx:${msg}"
                            )
                            listener.onSuccess("${WAApplication.applicationInstance.currentDevice.IP}:$tag:statusEx:${msg}")
                        }
                    })
                }

            }

        }
        statusExTimer?.schedule(statusExTask, delayMs, periodMs)
    }

    /**
     * Stops polling for all kinds at once. Cancelling a Timer discards its scheduled tasks and
     * ends its thread after any running task finishes; cancelling a TimerTask stops its further
     * runs. Clearing the fields is required: a cancelled Timer or TimerTask cannot be scheduled
     * again, and a non-null task would make every start method return early. Replies to requests
     * already sent may still reach the listener afterwards.
     */
    fun stopAll() {
        controlDeviceTimer?.cancel()
        controlDeviceTimer=null
        controlDeviceTask?.cancel()
        controlDeviceTask=null
        statusExTimer?.cancel()
        statusExTimer=null
        statusExTask?.cancel()
        statusExTask=null
        infoExTimer?.cancel()
        infoExTimer=null
        infoExTask?.cancel()
        infoExTask=null
        userInfoTimer?.cancel()
        userInfoTimer=null
        userInfoTask?.cancel()
        userInfoTask=null
        currentQueueTimer?.cancel()
        currentQueueTimer=null
        currentQueueTask?.cancel()
        currentQueueTask=null
    }

    /**
     * Looks up the current device in DeviceRegistry by uuid and asks QueueCommands to browse the
     * queue named "CurrentQueue". The returned map is ignored; only success or failure is
     * reported. ActionCallback is the aliased import, needed because the nested ResultCallback
     * takes that simple name inside this class.
     */
    fun browseCurrentQueue(listener: ResultCallback) {
        // Declaring the type non-null means a failed lookup ends the call with an exception
        // instead of passing null on. Inside a TimerTask, an uncaught exception ends that Timer's
        // thread, and with it all later polls of that kind until stopAll.
        val mUpNpDevice: Device = DeviceRegistry.getInstance()
            .findDevice(WAApplication.applicationInstance.currentDevice.uuid)
        QueueCommands.browseQueue(
            mUpNpDevice,
            "CurrentQueue",
            object : ActionCallback {
                override fun onSuccess(map: MutableMap<Any?, Any?>?) {
                    listener.onSuccess("success")
                }

                override fun onFailure(ex: Throwable?) {
                    listener.onError("error e:${ex}")
                }
            })
    }

    /**
     * Same device lookup as browseCurrentQueue, then DlnaServiceProvider.fetchDeviceInfo; only the
     * outcome is reported, as "success" or "error e:" plus the throwable.
     */
    fun fetchControlDeviceInfo(listener: ResultCallback) {
        val mUpNpDevice: Device = DeviceRegistry.getInstance()
            .findDevice(WAApplication.applicationInstance.currentDevice.uuid)
        DlnaServiceProvider.fetchDeviceInfo(
            mUpNpDevice,
            object : ActionCallback {
                override fun onSuccess(map: MutableMap<Any?, Any?>?) {
                    listener.onSuccess("success")
                }

                override fun onFailure(ex: Throwable?) {
                    listener.onError("error e:${ex}")
                }
            })
    }

    /**
     * Same device lookup, then TransportControl.getInfoEx; the result map is discarded.
     */
    fun fetchInfoEx(listener: ResultCallback) {
        val mUpNpDevice: Device = DeviceRegistry.getInstance()
            .findDevice(WAApplication.applicationInstance.currentDevice.uuid)
        TransportControl.getInfoEx(
            mUpNpDevice,
            object : ActionCallback {
                override fun onSuccess(map: MutableMap<Any?, Any?>?) {
                    listener.onSuccess("success")
                }

                override fun onFailure(ex: Throwable?) {
                    listener.onError("error e:${ex}")
                }
            })
    }

    /**
     * Unlike the other fetches, this reads the security scheme from DiscoveryRecords by uuid and
     * goes through queryDevice over HTTP, using the IP held on currentDevice.
     */
    fun fetchStatusEx(listener: ResultCallback) {
        val mDevice = WAApplication.applicationInstance.currentDevice
        val deviceUUID = mDevice.uuid
        // When there is no record for the uuid, the listener gets no callback at all for this
        // poll, neither success nor error.
        val device = org.teleal.cling.protocol.DiscoveryRecords.getInstance().get(deviceUUID)
        // Nothing is queried when the device is not known yet
        if (device != null) {
            val scheme = device.getSecurity()
            queryDevice(mDevice.IP, scheme, mDevice.uuid, listener)

        }
    }

    /**
     * Starts twelve user-info requests for the current device in sequence, each with its own
     * callback that reports to the same listener. The label in front of "success" or "error" names
     * the source, which is the only way to tell the replies apart.
     */
    fun fetchUserInfo(listener: ResultCallback) {
        AmazonMusicHelper.initForDevice(WAApplication.applicationInstance.currentDevice,
            object : RequestCallback {
                override fun onError(e: Exception?) {
                    listener.onError("AmazonMusic error e:${e}")
                }

                override fun onFailure(s: String?) {
                    listener.onSuccess("AmazonMusic success")
                }

                override fun onSuccess(s: String?) {
                    listener.onSuccess(" AmazonMusic success")
                }
            })
        TidalHelper.getUserInfo(WAApplication.applicationInstance.currentDevice,
            object : RequestCallback {
                override fun onError(e: Exception?) {
                    listener.onError("Tidal error e:${e}")
                }

                override fun onFailure(s: String?) {
                    listener.onSuccess("Tidal success")
                }

                override fun onSuccess(s: String?) {
                    listener.onSuccess("Tidal success")
                }
            })
        TuneInManager.fetchUserInfo(WAApplication.applicationInstance.currentDevice,
            object : RequestCallback {
                override fun onError(e: Exception?) {
                    listener.onError("TuneIn error e:${e}")
                }

                override fun onFailure(s: String?) {
                    listener.onSuccess("TuneIn success")
                }

                override fun onSuccess(s: String?) {
                    listener.onSuccess("TuneIn success")
                }
            })
        IxsaVexManager.requestUserInfo(WAApplication.applicationInstance.currentDevice,
            false,
            object : RequestCallback {
                override fun onError(e: Exception?) {
                    listener.onError("IxsaVex error e:${e}")
                }

                override fun onFailure(s: String?) {
                    listener.onSuccess("IxsaVex success")
                }

                override fun onSuccess(s: String?) {
                    listener.onSuccess("IxsaVex success")
                }
            })

        ElmeTecManager.loadUserInfo(WAApplication.applicationInstance.currentDevice,
            false,
            object : RequestCallback {
                override fun onError(e: Exception?) {
                    listener.onError("ElmeTec error e:${e}")
                }

                override fun onFailure(s: String?) {
                    listener.onSuccess("ElmeTec success")
                }

                override fun onSuccess(s: String?) {
                    listener.onSuccess("ElmeTec success")
                }
            })

        SoundCloudHelper.fetchUserInfo(WAApplication.applicationInstance.currentDevice,
            false,
            object : RequestCallback {
                override fun onError(e: Exception?) {
                    listener.onError("SoundCloud error e:${e}")
                }

                override fun onFailure(s: String?) {
                    listener.onSuccess("SoundCloud success")
                }

                override fun onSuccess(s: String?) {
                    listener.onSuccess("SoundCloud success")
                }
            })
        RhapsodyPlayHelper
            .loadUserInfo(WAApplication.applicationInstance.currentDevice,
                object : RequestCallback {
                    override fun onError(e: Exception?) {
                        listener.onError("Napster error e:${e}")
                    }

                    override fun onFailure(s: String?) {
                        listener.onSuccess("Napster success")
                    }

                    override fun onSuccess(s: String?) {
                        listener.onSuccess("Napster success")
                    }
                })
        QobuzManager.fetchUserInfo(WAApplication.applicationInstance.currentDevice,
            object : RequestCallback {
                override fun onError(e: Exception?) {
                    listener.onError("Qobuz error e:${e}")
                }

                override fun onFailure(s: String?) {
                    listener.onSuccess("Qobuz success")
                }

                override fun onSuccess(s: String?) {
                    listener.onSuccess("Qobuz success")
                }
            })
        DeezerAccountManager
            .logout(WAApplication.applicationInstance.currentDevice,
                object : RequestCallback {
                    override fun onError(e: Exception?) {
                        listener.onError("Deezer2 error e:${e}")
                    }

                    override fun onFailure(s: String?) {
                        listener.onSuccess("Deezer2 success")
                    }

                    override fun onSuccess(s: String?) {
                        listener.onSuccess("Deezer2 success")
                    }
                })
        PandoraAccountManager.fetchUserInfo(WAApplication.applicationInstance.currentDevice,
            object : RequestCallback {
                override fun onError(e: Exception?) {
                    listener.onError("Pandora error e:${e}")
                }

                override fun onFailure(s: String?) {
                    listener.onSuccess("Pandora success")
                }

                override fun onSuccess(s: String?) {
                    listener.onSuccess("Pandora success")
                }
            })
        // IHeartRadioApi and DeezerUserManager use their own callback types, each with one failure
        // and one success method, mapped to listener.onError and listener.onSuccess.
        IHeartRadioApi.getInstance()
            .fetchUserInfo(WAApplication.applicationInstance.currentDevice, "iHeartRadio",
                object : IHeartRadioApi.UserInfoCallback {
                    override fun onFailure(e: Throwable?) {
                        listener.onError("IHeartRadio error e:${e}")
                    }

                    override fun onSuccess(item: NIHeartRadioGetUserInfoItem?) {
                        listener.onSuccess("IHeartRadio success")
                    }
                })
        // Unlike the other requests, this one is not given the current device; only the "Deezer"
        // name is passed.
        DeezerUserManager.getInstance()
            .fetchUserInfo("Deezer", object : DeezerUserManager.UserInfoListener {
                override fun onError(e: Throwable?) {
                    listener.onError("Deezer error e:${e}")
                }

                override fun onSuccess(item: DeezerUserInfoItem?) {
                    listener.onSuccess("Deezer success")
                }
            })
    }

    companion object {
        /**
         * SYNCHRONIZED ensures that the first access from any thread builds exactly one TestUpnp,
         * so every caller of instance shares the same timers and task fields. The public
         * constructor still allows separate instances, each with its own state.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TestUpnp() }

        val instance : TestUpnp by instanceLazy
    }

    /**
     * Receives the fully prefixed messages from the start methods, on a timer thread or on
     * whatever thread the underlying callback uses.
     */
    interface TestListener {
        fun onSuccess(msg:String)
        fun onError(errormsg:String)
    }

    /**
     * Internal result channel from the fetch methods to the start methods. It carries the bare
     * outcome ("success", "error e:…", or a service-labelled string), which the start methods then
     * prefix.
     */
    interface ResultCallback {
        fun onSuccess(msg:String)
        fun onError(errormsg:String)
    }
}

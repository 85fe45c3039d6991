/*
 * Sends a multiroom exit command and reports success only once the slave device is found in the
 * device list again. join picks the route from MrmUtils.supportsMrm. One route sends LeaveGroup to
 * the slave and polls; the other sends a key command through the master's client, then both
 * listens on the RxBus and polls. Each wait runs on the IO scheduler and ends with onComplete
 * receiving the slave's uuid, or with onError on an HTTP failure or timeout. The disposables,
 * longTimeout and shortTimeout members come from MultiRoomMRMTask.
 */
package com.zentalia.rxevents

import android.os.SystemClock
import com.galsaza.action.command.DeviceCommands
import com.galsaza.action.log.LogManager
import com.galsaza.model.DeviceInfoParam
import com.galsaza.model.DeviceItem
import com.galsaza.model.MRMNotifyBean
import com.galsaza.service.DeviceManager
import com.galsaza.utils.LanguageTagUtils
import com.galsaza.utils.device.DeviceIdUtils
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.http.HttpClientBase as HttpRequestUtils
import com.galsaza.utils.rxjava.RxBus
import com.galsaza.utils.rxjava.RxBusEventType
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class MultiRoomExitTask (master: DeviceItem, slave: DeviceItem) : MultiRoomMRMTask(master, slave) {
    /**
     * Route used when the master lacks MRM support: the request goes through the master's HTTP
     * client, and the `!!` throws before any request is sent if no client exists for the master.
     */
    private fun exitA31(master: DeviceItem, slave: DeviceItem, onComplete: (String) -> Unit, onError: (Throwable)-> Unit) {
        val httpClient = HttpRequestUtils.clientForItem(master)!!
        val url = DeviceCommands.buildKeyCommand(master, slave.IP)
        LogManager.logger.e("ZentaliaMRM", "a31Exit url :$url")
        val headers = mutableListOf<HttpRequestUtils.Header>()
        // Only the language tag is added as a header; the URL itself comes from DeviceCommands
        // using the master and the slave's IP.
        headers.add(HttpRequestUtils.Header("Accept-Language", LanguageTagUtils.getLanguageTag()))
        httpClient.getWithHeaders(headers, url, object : EmptyCallback() {
            override fun onError5(e: Exception) {
                onError(Throwable("${describe()} exit command failed:${e.localizedMessage}"))
            }

            override fun onSuccess32(response: Any) {
                // Wait for the slave to come back, either via a DEVICE_ADD event or by polling the device list
                Single.create<String> { emitter ->
                    val start = SystemClock.elapsedRealtime()
                    // Shared by the bus subscriber and the polling loop below; whichever finds the
                    // slave first sets it to false so the loop stops.
                    var waiting = true
                    // Kept in the inherited disposables so that each clear() below also stops this
                    // bus subscription once a result or timeout has been emitted.
                    disposables.add(
                        RxBus.getInstance().observeEvents()
                            .filter (MultiRoomEventFilter.instance)
                            .subscribe {
                                when (it.eventType) {
                                    RxBusEventType.DEVICE_ADD -> {
                                        (it.eventObject as DeviceItem).let { dev ->
                                            if (DeviceIdUtils.getInstance().isSameDevice(dev.uuid, slave.uuid)) {
                                                LogManager.logger.e("ZentaliaMRM", "${describe()} DEVICE_ADD:${dev.Name}")
                                                // Drops the bus subscription before emitting, so a
                                                // later DEVICE_ADD cannot try to emit a second
                                                // result.
                                                disposables.clear()
                                                emitter.onSuccess(dev.uuid)
                                                waiting = false
                                            }
                                        }
                                    }

                                    // SLAVE_RM is only logged here and does not end the wait.
                                    RxBusEventType.SLAVE_RM -> {
                                        (it.eventObject as MRMNotifyBean).apply {
                                            val masterUuid = this.masterUuid
                                            val slaveUuid = this.slaveUuid
                                            LogManager.logger.e("ZentaliaMRM", "${describe()} SLAVE_RM masterUuid:$masterUuid  slaveUuid:$slaveUuid")
                                        }
                                    }

                                    else -> {
                                    }
                                }
                            }
                    )

                    // Checks first and then sleeps 2 s, so the checks fall at about 0, 2, 4 and 6
                    // s; a slave that reappears at 5 s is found by the 6 s check.
                    while (waiting) {
                        if (SystemClock.elapsedRealtime() - start < longTimeout) {
                            DeviceManager.getInstance().getDeviceByUuid(slave.uuid)?.let {
                                emitter.onSuccess(it.uuid)
                                disposables.clear()
                                waiting = false
                            } ?: run {
                                // sleep 2 seconds
                                Thread.sleep(2000)
                            }
                        } else {
                            // The elapsed time is only read before each check, so the timeout can
                            // fire up to one 2 s sleep after longTimeout has passed.
                            emitter.onError(Throwable("${describe()} timeout"))
                            disposables.clear()
                            waiting = false
                        }
                    }
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe( {
                        LogManager.logger.e("ZentaliaMRM", "${describe()} 成功")
                        onComplete.invoke(it)
                    }, {
                        onError.invoke(it)
                    })
            }
        })
    }

    /**
     * Route used when both devices support MRM: LeaveGroup is sent to the slave itself, not to the
     * master, and no bus events are watched.
     */
    private fun exitA98(master: DeviceItem, slave: DeviceItem, onComplete: (String) -> Unit, onError: (Throwable)-> Unit) {
        // Only the slave's IP and security setting are copied; baseUrlForDevice builds the address
        // from these.
        val targetDevice = DeviceInfoParam().apply {
            IP = slave.IP
            security = slave.devStatus.security
        }
        val httpClient = HttpRequestUtils.clientForItem(slave)
        val baseUrl = HttpRequestUtils.baseUrlForDevice(targetDevice)
        val url = "${baseUrl}multiroom:LeaveGroup"
        LogManager.logger.e("ZentaliaMRM", "a98Exit url :$url")
        httpClient.get(url, object : EmptyCallback() {
            override fun onError5(e: Exception) {
                onError(Throwable("${describe()} exit command failed:${e.localizedMessage}"))
            }

            override fun onSuccess32(response: Any) {
                // Poll the device list until the slave shows up again
                Single.create<String> { emitter ->
                    val start = SystemClock.elapsedRealtime()
                    // Unlike the A31 loop, this one sleeps before each check, so the first check
                    // comes about 2 s after the request. A slave back at 3 s is found at about 4
                    // s, and the limit here is shortTimeout.
                    while (true) {
                        if (SystemClock.elapsedRealtime() - start < shortTimeout) {
                            // sleep 2 seconds
                            Thread.sleep(2000)
                            val device = DeviceManager.getInstance().getDeviceByUuid(slave.uuid)
                            if (device != null) {
                                emitter.onSuccess(device.uuid)
                                break
                            }
                        } else {
                            // break exits the loop right after the single error is emitted, just
                            // as it does after a success.
                            emitter.onError(Throwable("${describe()} timeout"))
                            break
                        }
                    }

                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe({
                        LogManager.logger.e("ZentaliaMRM", "${describe()} 成功")
                        onComplete(it)
                    }, {
                        onError(it)
                    })
            }
        })
    }

    /**
     * Performs the exit despite its name. A master with MRM and a slave without it fails at once
     * with no request sent, both with MRM go to exitA98, and a master without MRM always goes to
     * exitA31 whatever the slave supports.
     */
    override fun join(onComplete: (String) -> Unit, onError: (Throwable)-> Unit) {
        LogManager.logger.e("ZentaliaMRM", describe())
        val masterSupportsMrm = MrmUtils.supportsMrm(master)
        if (masterSupportsMrm && ! MrmUtils.supportsMrm(slave)) {
            onError(Throwable("A31 can not exit from A98!!!"))
            return
        }
        if (masterSupportsMrm) {
            exitA98(master, slave, onComplete, onError)
        } else {
            exitA31(master, slave, onComplete, onError)
        }
    }

    /**
     * Used as the prefix of every log line and error message above, so failures name both devices.
     */
    fun describe(): String = "MultiRoomExitTask ${slave.Name} 退出 ${master.Name}"

}

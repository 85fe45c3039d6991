/*
 * Removes a slave device from a multi-room group led by a master: join sends a key command, built
 * from the master and the slave's IP, to the master over HTTP with an Accept-Language header. On a
 * successful reply it starts a Single on the io scheduler. That Single listens on the RxBus for
 * SLAVE_RM events naming this pair and resets the slave's grouping fields. It also polls
 * DeviceManager every two seconds until the slave's uuid is found or longTimeout passes. The
 * caller hears back through onComplete with "0" or through onError with the HTTP failure or the
 * timeout.
 */
package com.zentalia.rxevents

import android.os.SystemClock
import com.galsaza.action.command.DeviceCommands
import com.galsaza.action.log.LogManager
import com.galsaza.model.DeviceItem
import com.galsaza.model.MRMNotifyBean
import com.galsaza.service.DeviceManager
import com.galsaza.utils.LanguageTagUtils
import com.galsaza.utils.device.DeviceIdUtils
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.http.HttpClientBase
import com.galsaza.utils.rxjava.RxBus
import com.galsaza.utils.rxjava.RxBusEvent
import com.galsaza.utils.rxjava.RxBusEventType
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers

/**
 * getLabel names this master and slave pair in every log line and error message.
 */
class ProtocolExitTask(
        master: DeviceItem,
        slave: DeviceItem
) : MultiRoomMRMTask(master, slave) {

    /**
     * Both callbacks fire later, from the HTTP callback or an io thread, never before join
     * returns.
     */
    override fun join(onComplete: (String) -> Unit, onError: (Throwable) -> Unit) {
        LogManager.logger.e("ZentaliaMRM", getLabel())
        // Checks whether the master is an A98 device; the result is not used
        master.devStatus.isA98()
        sendExitCommand(master, slave, onComplete, onError)
    }
    // Asks the master to drop the slave, then waits for the slave to appear as a standalone device
    private fun sendExitCommand(master: DeviceItem, slave: DeviceItem, onComplete: (String) -> Unit, onError: (Throwable) -> Unit) {
        // The request goes to the master, which is the device told to drop the slave.
        val httpBase = HttpClientBase.clientForItem(master)
        // The slave is named to the master by IP, while later matching uses uuids.
        val commandUrl = DeviceCommands.buildKeyCommand(master, slave.IP)
        LogManager.logger.e("ZentaliaMRM", "a98Exit url :" + commandUrl)
        val header: MutableList<HttpClientBase.Header> = ArrayList()
        header.add(HttpClientBase.Header("Accept-Language", LanguageTagUtils.getLanguageTag()))
        httpBase.getWithHeaders(header,commandUrl, object : EmptyCallback() {
            override fun onFailure(e: Exception) {
                // An HTTP failure ends the task here, before any listener or poll is started.
                onError.invoke(Throwable(getLabel() + " exit command failed:" + e.localizedMessage))
            }

            override fun onSuccess(response: Any) {
                // The body blocks in a sleep loop, so it is subscribed on Schedulers.io instead of
                // running on the HTTP callback thread.
                Single.create<String> { emitter: SingleEmitter<String> ->
                    // Observe slave's notification
                    val startTime = SystemClock.elapsedRealtime()
                    // Subscribing before polling lets a SLAVE_RM event that arrives during the
                    // wait be seen; clearing disposables at either exit ends this subscription.
                    disposables.add(RxBus.getInstance().observeEvents()
                            .filter(SlaveRmFilter)
                            .subscribe { event: RxBusEvent ->
                                when (event.eventType) {
                                    RxBusEventType.SLAVE_RM -> {
                                        val notify = event.eventObject as MRMNotifyBean
                                        val masterUuid = notify.masterUuid
                                        val slaveUuid = notify.slaveUuid
                                        LogManager.logger.e(
                                            "ZentaliaMRM",
                                            getLabel() + " SLAVE_RM masterUuid:" + masterUuid + "  slaveUuid:" + slaveUuid)
                                        // Both uuids must match, so removal notices for other
                                        // master and slave pairs leave this slave unchanged.
                                        if (DeviceIdUtils.getInstance().isSameUuid(masterUuid, master.uuid) && DeviceIdUtils.getInstance().isSameUuid(slaveUuid, slave.uuid)) {
                                            // Update the slave's device status
                                            slave.devStatus.group=0
                                            slave.Router=""
                                            slave.devStatus.master_uuid=""
                                            slave.pendSlave="master"
                                            // Re-adding the slave under its uuid makes it visible
                                            // to the poll below.
                                            DeviceManager.getInstance().addDeviceItemByUuid(slaveUuid, slave)
                                        }
                                    }
                                    else -> {
                                    }
                                }
                            })
                    // Poll until the slave is listed as a device of its own, or time out
                    while (SystemClock.elapsedRealtime() - startTime < longTimeout) {
                        val updatedSlave = DeviceManager.getInstance().getDeviceByUuid(slave.uuid)
                        // With a longTimeout of 10000 ms, lookups run near 0, 2, 4, 6 and 8 s; if
                        // all of them return null, the loop falls through to the timeout error.
                        if (updatedSlave != null) {
                            emitter.onSuccess(updatedSlave.uuid)
                            disposables.clear()
                            return@create
                        }
                        Thread.sleep(2000)
                    }
                    emitter.onError(Throwable(getLabel() + " timeout"))
                    disposables.clear()
                }
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe({ result: String ->
                            LogManager.logger.e("ZentaliaMRM", getLabel() + " 成功")
                            // The uuid result is only logged, and the caller receives "0".
                            onComplete.invoke("0")
                        }, { throwable: Throwable ->
                            onError.invoke(throwable)
                        }) }

        })
    }

    fun getLabel(): String {
        // Both error messages begin with this text, so each failure names the slave and the
        // master.
        return "MultiRoomMRM4ProtocolExitTask " + slave.Name + " 退出 " + master.Name
    }


}

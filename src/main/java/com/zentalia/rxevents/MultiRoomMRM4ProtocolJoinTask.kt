/*
 * Joins a slave speaker to a master's multiroom group over HTTP, by one of two flows that join
 * picks from the master's isA98 flag. For a non-A98 master, the master's password and secure mode
 * are fetched first, and the callback then sends a ConnectMasterAp command to the slave. For an
 * A98 master, a JoinGroup command goes straight to the slave. Once the slave accepts the command,
 * both flows block on an io thread. There they listen for SLAVE_ADD bus events and poll
 * SlaveListDeviceManager until the slave shows up or longTimeout passes. Their event subscriptions
 * live in the inherited disposables set, and success reports "0" to onComplete.
 */
package com.zentalia.rxevents

import android.os.SystemClock
import android.text.TextUtils
import com.galsaza.action.MuzoDeviceApi as DeviceApi
import com.galsaza.action.command.DeviceCommands
import com.galsaza.action.log.LogManager
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceInfoParam
import com.galsaza.model.DeviceItem
import com.galsaza.model.GetNetWorkItems
import com.galsaza.model.MRMNotifyBean
import com.galsaza.service.DeviceManager
import com.galsaza.service.SlaveListDeviceManager
import com.galsaza.utils.ByteIntConverter
import com.galsaza.utils.device.DeviceIdUtils
import com.galsaza.utils.device.IPUtils
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.http.HttpDefaults
import com.galsaza.utils.http.HttpClientBase as HttpRequestUtils
import com.galsaza.utils.rxjava.RxBus
import com.galsaza.utils.rxjava.RxBusEventType
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Handles one fixed master/slave pair, and both flows add to and clear the same inherited
 * disposables set.
 */
class MultiRoomMRM4ProtocolJoinTask(master: DeviceItem, slave: DeviceItem) :
    MultiRoomMRMTask(master, slave) {

    /**
     * Receives the master's network settings, builds the slave's connect command from them plus
     * the master's status, and sends it.
     */
    inner class PwdCommandCallback(private val master: DeviceItem, private val slave: DeviceItem, private val onComplete: (String) -> Unit, private val onError: (Throwable) -> Unit) : DeviceApi.WifiInfoCallback {

        override fun onFailure(t: Throwable) {
            // The failure is wrapped with describe() so the caller's error message names the slave
            // and master.
            onError(Throwable("${describe()} pwd command failed:${t.localizedMessage}"))
        }

        override fun onSuccess(workItems: GetNetWorkItems) {
            // The network counts as secured when secureMode is "1" or any password is present;
            // otherwise auth becomes OPEN and encry NONE.
            val key = workItems.secureMode == "1" || workItems.pwd.isNotEmpty()
            val devStatus = master.devStatus
            val ssid = devStatus.ssid
            // The SSID is sent as uppercase hex of its bytes in the platform default charset, so
            // "AB" becomes "4142".
            val ssidHex = ByteIntConverter.bytesToHexString(ssid.toByteArray()).toUpperCase()
            val auth = if (key) "WPA2PSK" else "OPEN"
            val encry = if (key) "AES" else "NONE"
            val pwd = workItems.pwd.toUpperCase()
            val channel = devStatus.WifiChannel
            val softapEnable = workItems.softap_enable
            // The ssid segment is left out only when softap_enable is exactly "0", giving
            // "ConnectMasterAp:ch=6:auth=..." instead of "ConnectMasterAp:ssid=4142:ch=6:...". The
            // eth, wifi and uuid values follow their labels with no "=".
            val cmd = "ConnectMasterAp:" + (if (TextUtils.equals(softapEnable, "0")) "" else "ssid=$ssidHex:") + "ch=$channel" + ":auth=" + auth + ":encry=" + encry + ":pwd=" + pwd + ":chext=0:JoinGroupMaster:eth" + devStatus.eth2 + ":wifi" + devStatus.apcli0 + ":uuid" + devStatus.uuid
            val client = HttpRequestUtils.clientForItem(slave)
            val url = DeviceCommands.buildSelectRequest(slave, cmd)
            // Only the logged copy has the password replaced by ***; the url actually sent still
            // carries it.
            val logCmd = if (pwd.isEmpty()) cmd else cmd.replace(":pwd=$pwd:", ":pwd=***:")
            LogManager.instance.e("ZentaliaMRM", "a31Join url :" + DeviceCommands.buildSelectRequest(slave, logCmd))
            client.getWithHeaders(HttpDefaults.defaultHeaderList(), url, object : EmptyCallback() {
                override fun onSuccess(response: Any) {
                    // The Single wraps a blocking sleep loop, so subscribeOn(io) keeps
                    // Thread.sleep off the thread that delivered the HTTP response.
                    Single.create<String> { emitter ->
                        val start = SystemClock.elapsedRealtime()
                        // Set to false by the SLAVE_ADD path after it emits, so the poll loop
                        // stops without emitting a second time.
                        var loop = true
                        // Acts only when both uuids in the event match this task's pair. It then
                        // reads the master's slave list to get the slave's full DeviceItem.
                        disposables.add(RxBus.getInstance().observeEvents().filter {
                            it.eventType == RxBusEventType.SLAVE_ADD
                        }.subscribe { event ->
                            when (event.eventType) {
                                RxBusEventType.SLAVE_ADD -> {
                                    val bean = event.eventObject as MRMNotifyBean
                                    val masterUuid = bean.masterUuid
                                    val slaveUuid = bean.slaveUuid
                                    if (DeviceIdUtils.getInstance().uuidEquals(masterUuid, master.uuid)) {
                                        if (DeviceIdUtils.getInstance().uuidEquals(slaveUuid, slave.uuid)) {
                                            LogManager.instance.e("ZentaliaMRM", "${describe()} SLAVE_ADD masterUuid:" + masterUuid + "  slaveUuid:" + slaveUuid)
                                            DeviceApi.getSlaveList(master, object : DeviceApi.SlaveListCallback {
                                                override fun onFailure(cause: Throwable?) {
                                                    // If the list request fails, only the event
                                                    // subscription is dropped, and polling continues
                                                    // until the slave appears or the timeout passes.
                                                    disposables.clear()
                                                }

                                                override fun onSuccess(devs: List<DeviceItem>) {
                                                    val item = devs.find {
                                                        DeviceIdUtils.getInstance().uuidEquals(it.uuid, slave.uuid)
                                                    }
                                                    // If the slave is missing from the list, nothing is
                                                    // emitted, and the subscription is still cleared
                                                    // below, leaving only polling.
                                                    item?.let {
                                                        LogManager.instance.e("ZentaliaMRM", "${describe()} getSlaveList uuid:" + it.uuid + "  " + it.Name)
                                                        val ip = it.IP
                                                        // The standalone copy of the slave is removed from
                                                        // DeviceManager when it shares the phone's subnet,
                                                        // and from deviceServiceManager otherwise.
                                                        if (IPUtils.isSameSubnetAsPhone(ip)) {
                                                            DeviceManager.getInstance().removeDeviceItemByUuid(slave.uuid)
                                                        } else {
                                                            WAApplication.deviceServiceManager.removeDevice(slave.uuid)
                                                        }
                                                        // The poll loop checks this same registry, so adding
                                                        // here also satisfies the loop's lookup.
                                                        SlaveListDeviceManager.getInstance().addDeviceItemByUuid(it.uuid, it)
                                                        loop = false
                                                        emitter.onSuccess(it.uuid)
                                                    }
                                                    disposables.clear()
                                                }
                                            })
                                        }
                                    }
                                }

                                else -> {}
                            }
                        })
                        // Poll until the slave shows up in the slave list or the timeout expires
                        while (loop) {
                            // The time is measured with elapsedRealtime. With longTimeout at 30000
                            // and a 2000 ms sleep, the registry is checked about 15 times before
                            // the timeout error.
                            if (SystemClock.elapsedRealtime() - start >= longTimeout) {
                                emitter.onError(Throwable("${describe()} timeout"))
                                disposables.clear()
                                break
                            } else {
                                val item = SlaveListDeviceManager.getInstance().getDeviceItem(slave.uuid)
                                if (item != null) {
                                    emitter.onSuccess(item.uuid)
                                    disposables.clear()
                                    break
                                }
                            }
                            // The sleep comes after the check, so the first lookup happens at
                            // once.
                            Thread.sleep(2000)
                        }
                    }.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe({
                        // The uuid emitted by the Single is not passed on; the caller always
                        // receives "0".
                        LogManager.instance.e("ZentaliaMRM", "${describe()} 成功")
                        onComplete("0")
                    }, {
                        onError(it)
                    })
                }

                override fun onFailure(e: Exception) {
                    onError(Throwable("${describe()} join command failed:" + e.localizedMessage))
                }
            })
        }
    }

    /**
     * The non-A98 path: the password request's callback drives the rest of the join.
     */
    private fun queryNetworkItems(master: DeviceItem, slave: DeviceItem, onComplete: (String) -> Unit, onError: (Throwable) -> Unit) {
        DeviceApi.getDevicePwdAndSecureMode(master, PwdCommandCallback(master, slave, onComplete, onError))
    }

    /**
     * The A98 path needs no password query. It tells the slave the master's IP and uuid and then
     * waits for the slave to register.
     */
    private fun sendJoinGroupCommand(master: DeviceItem, slave: DeviceItem, onComplete: (String) -> Unit, onError: (Throwable) -> Unit) {
        val masterIp = master.IP
        val masterUuid = master.devStatus.uuid
        // Only IP and security are filled in, enough for baseUrlForDevice to form the slave's
        // address.
        val param = DeviceInfoParam()
        param.IP = slave.IP
        param.security = slave.devStatus.security
        val baseUrl = HttpRequestUtils.baseUrlForDevice(param)
        val url = baseUrl + "multiroom:JoinGroup:IP=" + masterIp + ":uuid=" + masterUuid
        LogManager.instance.e("ZentaliaMRM", "joinGroup url :$url")
        val client = HttpRequestUtils.clientForItem(slave)
        client.get(url, object : EmptyCallback() {
            override fun onSuccess(response: Any) {
                Single.create<String> { emitter ->
                    val start = SystemClock.elapsedRealtime()
                    var loop = true
                    disposables.add(RxBus.getInstance().observeEvents().filter {
                        it.eventType == RxBusEventType.SLAVE_ADD
                    }.subscribe { event ->
                        when (event.eventType) {
                            RxBusEventType.SLAVE_ADD -> {
                                val bean = event.eventObject as MRMNotifyBean
                                val masterUuid = bean.masterUuid
                                val slaveUuid = bean.slaveUuid
                                if (DeviceIdUtils.getInstance().uuidEquals(masterUuid, master.uuid)) {
                                    if (DeviceIdUtils.getInstance().uuidEquals(slaveUuid, slave.uuid)) {
                                        LogManager.instance.e("ZentaliaMRM", "${describe()} SLAVE_ADD masterUuid:" + masterUuid + "  slaveUuid:" + slaveUuid)
                                        DeviceApi.getSlaveList(master, object : DeviceApi.SlaveListCallback {
                                            override fun onFailure(cause: Throwable?) {
                                                disposables.clear()
                                            }

                                            override fun onSuccess(devs: List<DeviceItem>) {
                                                val item = devs.find {
                                                    DeviceIdUtils.getInstance().uuidEquals(it.uuid, slave.uuid)
                                                }
                                                item?.let {
                                                    LogManager.instance.e("ZentaliaMRM", "${describe()} getSlaveList uuid:" + it.uuid + "  " + it.Name)
                                                    val ip = it.IP
                                                    // The IP prefix decides which registry loses its
                                                    // standalone copy of the slave; the check is the
                                                    // reverse of the subnet test in the other flow.
                                                    if (ip.startsWith("10.10.10")) {
                                                        WAApplication.deviceServiceManager.removeDevice(slave.uuid)
                                                    } else {
                                                        DeviceManager.getInstance().removeDeviceItemByUuid(slave.uuid)
                                                    }
                                                    // Mark the slave as grouped under the master
                                                    val groupMasterUuid = master.devStatus.uuid
                                                    val devStatus = it.devStatus
                                                    // Before storing, the slave is marked as grouped:
                                                    // group is set to 1, master_uuid and Router are set
                                                    // to the master's uuid, and pendSlave is set to
                                                    // "slave".
                                                    devStatus.group = 1
                                                    devStatus.master_uuid = groupMasterUuid
                                                    it.Router = groupMasterUuid
                                                    it.pendSlave = "slave"
                                                    SlaveListDeviceManager.getInstance().addDeviceItemByUuid(it.uuid, it)
                                                    loop = false
                                                    emitter.onSuccess(it.uuid)
                                                }
                                                disposables.clear()
                                            }
                                        })
                                    }
                                }
                            }

                            else -> {}
                        }
                    })
                    // Poll until the slave shows up in the slave list or the timeout expires
                    while (loop) {
                        if (SystemClock.elapsedRealtime() - start >= longTimeout) {
                            emitter.onError(Throwable("${describe()} timeout"))
                            disposables.clear()
                            break
                        }
                        // Here the sleep comes before the lookup, so the first check runs after
                        // 5000 ms. Against the 30000 ms timeout that allows about six checks.
                        Thread.sleep(5000)
                        val item = SlaveListDeviceManager.getInstance().getDeviceItem(slave.uuid)
                        if (item != null) {
                            emitter.onSuccess(item.uuid)
                            // This leaves the create lambda entirely, so the statement after the
                            // loop is skipped.
                            return@create
                        }
                    }
                    emitter.onError(Throwable("${describe()} timeout"))
                }.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe({
                    LogManager.instance.e("ZentaliaMRM", "${describe()} 成功")
                    onComplete("0")
                }, {
                    onError(it)
                })
            }

            override fun onFailure(e: Exception) {
                onError(Throwable("${describe()} join command failed:" + e.localizedMessage))
            }
        })
    }

    /**
     * The master's isA98 flag picks the flow, and both flows report through the same two
     * callbacks.
     */
    override fun join(onComplete: (String) -> Unit, onError: (Throwable) -> Unit) {
        LogManager.instance.e("ZentaliaMRM", describe())
        val devStatus = master.devStatus
        if (devStatus.isA98) {
            sendJoinGroupCommand(master, slave, onComplete, onError)
        } else {
            queryNetworkItems(master, slave, onComplete, onError)
        }
    }

    /**
     * This label prefixes every log line and error message from both flows.
     */
    fun describe(): String {
        return "MultiRoomMRM4ProtocolJoinTask " + slave.Name + " 加入 " + master.Name
    }
}
